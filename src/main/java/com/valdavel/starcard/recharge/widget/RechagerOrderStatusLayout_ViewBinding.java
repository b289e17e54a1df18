/*
 * Connects the @BindView fields of RechagerOrderStatusLayout to the views inflated inside it, and
 * clears them again. ButterKnife.bind(this) in the layout's constructor reaches the
 * single-argument constructor here, which searches the layout itself. unbind nulls every field and
 * can run only once per binding.
 */
package com.valdavel.starcard.recharge.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.OrderStatusAnimView;
import com.valdavel.starcard.R;

public class RechagerOrderStatusLayout_ViewBinding implements Unbinder {
  private RechagerOrderStatusLayout target;

  @UiThread
  public RechagerOrderStatusLayout_ViewBinding(RechagerOrderStatusLayout target) {
    // Uses the layout as both the owner of the fields and the view root to search, since its
    // children were inflated into it.
    this(target, target);
  }

  @UiThread
  public RechagerOrderStatusLayout_ViewBinding(RechagerOrderStatusLayout target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the inflated
    // layout or the view has an incompatible type. A renamed id therefore breaks binding at
    // construction, not on first use.
    target.orsAnim = Utils.findRequiredViewAsType(source, R.id.ors_anim, "field 'orsAnim'", OrderStatusAnimView.class);
    target.ivRemind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    target.tvStatusStr = Utils.findRequiredViewAsType(source, R.id.tv_status_str, "field 'tvStatusStr'", TextView.class);
    target.ivOval1 = Utils.findRequiredViewAsType(source, R.id.iv_oval_1, "field 'ivOval1'", ImageView.class);
    // The line views are bound as plain View, so no type check or cast is made.
    target.ivLine1 = Utils.findRequiredView(source, R.id.iv_line_1, "field 'ivLine1'");
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
    target.ivOval2 = Utils.findRequiredViewAsType(source, R.id.iv_oval_2, "field 'ivOval2'", ImageView.class);
    target.ivLine2 = Utils.findRequiredView(source, R.id.iv_line_2, "field 'ivLine2'");
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
    target.ivOval3 = Utils.findRequiredViewAsType(source, R.id.iv_oval_3, "field 'ivOval3'", ImageView.class);
    target.ivLine3 = Utils.findRequiredView(source, R.id.iv_line_3, "field 'ivLine3'");
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tvText3'", TextView.class);
    target.ivOval4 = Utils.findRequiredViewAsType(source, R.id.iv_oval_4, "field 'ivOval4'", ImageView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text_4, "field 'tvText4'", TextView.class);
    target.rlProcess = Utils.findRequiredViewAsType(source, R.id.rl_process, "field 'rlProcess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechagerOrderStatusLayout target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled, any later setProcessUi or setTopAnim on the layout would hit
    // null fields.
    target.orsAnim = null;
    target.ivRemind = null;
    target.tvStatusStr = null;
    target.ivOval1 = null;
    target.ivLine1 = null;
    target.tvText1 = null;
    target.ivOval2 = null;
    target.ivLine2 = null;
    target.tvText2 = null;
    target.ivOval3 = null;
    target.ivLine3 = null;
    target.tvText3 = null;
    target.ivOval4 = null;
    target.tvText4 = null;
    target.rlProcess = null;
  }
}
