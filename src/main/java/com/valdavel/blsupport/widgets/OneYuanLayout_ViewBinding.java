/*
 * Looks up each bound view of OneYuanLayout inside the layout itself, attaches the explain icon's
 * click handler, and undoes both on unbind. Every lookup is required, so a missing id or wrong
 * view type fails at bind time with the field name in the message. The explain view is kept in its
 * own field because unbind must detach its listener after the target's fields have been cleared.
 */
package com.valdavel.blsupport.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.NumChoiceLinear;
import com.valdavel.blsupport.R;

public class OneYuanLayout_ViewBinding implements Unbinder {
  private OneYuanLayout target;

  private View explainView;

  @UiThread
  public OneYuanLayout_ViewBinding(OneYuanLayout target) {
    this(target, target);
  }

  @UiThread
  public OneYuanLayout_ViewBinding(final OneYuanLayout target, View source) {
    this.target = target;

    View view;
    target.mSbEnable = Utils.findRequiredViewAsType(source, R.id.free_switch_button, "field 'mSbEnable'", SwitchButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_name, "field 'mTvTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_free_explain, "field 'mIvExplain' and method 'onButterKnifeBtnClick'");
    target.mIvExplain = Utils.castView(view, R.id.iv_free_explain, "field 'mIvExplain'", ImageView.class);
    explainView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
    // double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButterKnifeBtnClick();
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_free_explain, "field 'mTvPrice'", TextView.class);
    target.mNclCount = Utils.findRequiredViewAsType(source, R.id.ncl_count, "field 'mNclCount'", NumChoiceLinear.class);
    target.vEnableVisible = Utils.findRequiredView(source, R.id.rl_enable_visible, "field 'vEnableVisible'");
    target.mDivide = Utils.findRequiredView(source, R.id.view_line, "field 'mDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OneYuanLayout target = this.target;
    // Throws on a second call, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSbEnable = null;
    target.mTvTitle = null;
    target.mDesc = null;
    target.mIvExplain = null;
    target.mTvPrice = null;
    target.mNclCount = null;
    target.vEnableVisible = null;
    target.mDivide = null;

    explainView.setOnClickListener(null);
    explainView = null;
  }
}
