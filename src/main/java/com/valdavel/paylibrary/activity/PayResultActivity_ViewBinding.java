/*
 * Binds the result text and order-detail view of PayResultActivity, and sends clicks on the
 * order-detail view to onViewClicked through Butter Knife's debouncing listener. The clicked view
 * is kept in viewOrderDetail so that unbind can remove its listener. unbind also clears the bound
 * fields and throws IllegalStateException on a second call.
 */
package com.valdavel.paylibrary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.paylibrary.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View viewOrderDetail;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_detail, "field 'mOrderDetail' and method 'onViewClicked'");
    // castView checks that the view found by this id is a TextView and names the field if it is
    // not.
    target.mOrderDetail = Utils.castView(view, R.id.order_detail, "field 'mOrderDetail'", TextView.class);
    viewOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.mOrderDetail = null;

    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;
  }
}
