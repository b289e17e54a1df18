/*
 * Connects the activity's view fields to the views in its layout and sends taps on the order
 * button and the coupon row to onViewClick, which tells them apart by view id. The constructor
 * fills every field. unbind nulls the fields, detaches both click listeners, and may be called
 * only once.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class EntertainmentOrderActivity_ViewBinding implements Unbinder {
  private EntertainmentOrderActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewEntertainmentOrderBt;

  private View viewRlCoupon;

  @UiThread
  public EntertainmentOrderActivity_ViewBinding(EntertainmentOrderActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentOrderActivity_ViewBinding(final EntertainmentOrderActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.entertainment_order_bt, "field 'mBtOrder' and method 'onViewClick'");
    target.mBtOrder = Utils.castView(view, R.id.entertainment_order_bt, "field 'mBtOrder'", Button.class);
    viewEntertainmentOrderBt = view;
    // Butter Knife's debouncing listener drops a second click posted before the first is handled,
    // on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEtOrder = Utils.findRequiredViewAsType(source, R.id.entertainment_order_et, "field 'mEtOrder'", EditText.class);
    target.mRvAmount = Utils.findRequiredViewAsType(source, R.id.entertainment_order_rv_amount, "field 'mRvAmount'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.entertainment_order_rv_type, "field 'mRvType'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.entertainment_order_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'mRlCoupon' and method 'onViewClick'");
    target.mRlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    viewRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtOrder = null;
    target.mEtOrder = null;
    target.mRvAmount = null;
    target.mRvType = null;
    target.mTvTitle = null;
    target.mRlCoupon = null;
    target.tvCoupon = null;
    target.mLayout = null;

    viewEntertainmentOrderBt.setOnClickListener(null);
    viewEntertainmentOrderBt = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
  }
}
