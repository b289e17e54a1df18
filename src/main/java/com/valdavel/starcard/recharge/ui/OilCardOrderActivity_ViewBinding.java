/*
 * Connects OilCardOrderActivity's view fields to the views in its layout and sends clicks on the
 * order button to onViewClick; unbind clears those fields and the listener. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. Every
 * lookup is required, so a missing id or a wrong view type throws while binding.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;

public class OilCardOrderActivity_ViewBinding implements Unbinder {
  private OilCardOrderActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View orderButton;

  @UiThread
  public OilCardOrderActivity_ViewBinding(OilCardOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardOrderActivity_ViewBinding(final OilCardOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.oil_order_top_bar, "field 'mTopBar'", TopbarLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.oil_order_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.oil_order_name, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.oil_order_num, "field 'mTvNum'", TextView.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.oil_order_rv, "field 'mRvHistory'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.oil_order_bt, "method 'onViewClick'");
    orderButton = view;
    // The debouncing listener drops repeat clicks arriving at once, on top of onViewClick's own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardOrderActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvNum = null;
    target.mRvHistory = null;
    target.rootView = null;

    orderButton.setOnClickListener(null);
    orderButton = null;
  }
}
