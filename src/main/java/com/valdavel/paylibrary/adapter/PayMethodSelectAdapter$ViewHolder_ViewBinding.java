/*
 * Binds the views of one pay-method list row into the fields of PayMethodSelectAdapter.ViewHolder,
 * and clears those fields again on unbind. It attaches no click handlers, because the holder
 * registers its own listeners after binding.
 */
package com.valdavel.paylibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.paylibrary.R;

public class PayMethodSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayMethodSelectAdapter.ViewHolder target;

  @UiThread
  public PayMethodSelectAdapter$ViewHolder_ViewBinding(PayMethodSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field ivLogo is bound to R.id.iv_icon. Each lookup throws IllegalStateException if its
    // id is missing from the row layout or the view has another class.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Plain findRequiredView returns an untyped View, which is all the holder needs for views it
    // only shows, hides or clicks.
    target.bindLayout = Utils.findRequiredView(source, R.id.ll_bind_card_layout, "field 'bindLayout'");
    target.payMethodView = Utils.findRequiredView(source, R.id.rl_pay_method_select, "field 'payMethodView'");
    target.tvTuiJ = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuiJ'", TextView.class);
    target.viewHeight = Utils.findRequiredView(source, R.id.view_height, "field 'viewHeight'");
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivide'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.viewCashierTips = Utils.findRequiredView(source, R.id.view_cashier_tips, "field 'viewCashierTips'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodSelectAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
    target.tvTips = null;
    target.bindLayout = null;
    target.payMethodView = null;
    target.tvTuiJ = null;
    target.viewHeight = null;
    target.viewDivide = null;
    target.ivSelect = null;
    target.viewCashierTips = null;
  }
}
