/*
 * Binds the amount row's two text views and root layout from the inflated row into the holder
 * fields. unbind releases them afterwards. Because unbind clears the stored target before the
 * fields, calling it a second time throws rather than repeating the work.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class OrderAmountAdapter$AmountHolder_ViewBinding implements Unbinder {
  private OrderAmountAdapter.AmountHolder target;

  @UiThread
  public OrderAmountAdapter$AmountHolder_ViewBinding(OrderAmountAdapter.AmountHolder target,
      View source) {
    this.target = target;

    // The field label is used only to build the error raised when this id is missing or not a
    // TextView.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_entertainment_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.item_entertainment_tv_money, "field 'mTvMoney'", TextView.class);
    target.mItemRoot = Utils.findRequiredViewAsType(source, R.id.item_entertainment_root, "field 'mItemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAmountAdapter.AmountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields is what makes a repeated call fail at the check.
    this.target = null;

    target.mTvTime = null;
    target.mTvMoney = null;
    target.mItemRoot = null;
  }
}
