/*
 * Binds six views of the pay-success activity by id and gives the "to order" and "return" views
 * debounced click listeners that both call `onViewClicked`, which branches on the view id. It
 * keeps those two views so that `unbind` can detach their listeners after nulling the activity's
 * fields.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;

public class RechargePaySuccessAc_ViewBinding implements Unbinder {
  private RechargePaySuccessAc target;

  /**
   * Held only so `unbind` can remove this view's listener, since the activity has no field for it.
   */
  private View toOrderView;

  private View returnView;

  /**
   * Uses the window's decor view, so the ids are searched across the whole activity.
   */
  @UiThread
  public RechargePaySuccessAc_ViewBinding(RechargePaySuccessAc target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargePaySuccessAc_ViewBinding(final RechargePaySuccessAc target, View source) {
    this.target = target;

    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvVorcheType = Utils.findRequiredViewAsType(source, R.id.tv_vorchetype, "field 'mTvVorcheType'", TextView.class);
    target.mTlIdol = Utils.findRequiredViewAsType(source, R.id.tl_idol, "field 'mTlIdol'", TopbarLayout.class);
    View view;
    // Any missing id makes `findRequiredView` throw during binding.
    view = Utils.findRequiredView(source, R.id.tv_to_order, "method 'onViewClicked'");
    toOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * One-shot: the first call nulls `target`, so a later call throws. The listeners are then
   * cleared so the views no longer reach the activity through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargePaySuccessAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvOrderType = null;
    target.mTvPhoneNum = null;
    target.mTvContent = null;
    target.mTvVorcheType = null;
    target.mTlIdol = null;

    toOrderView.setOnClickListener(null);
    toOrderView = null;
    returnView.setOnClickListener(null);
    returnView = null;
  }
}
