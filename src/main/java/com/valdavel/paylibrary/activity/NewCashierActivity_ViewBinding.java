/*
 * Connects NewCashierActivity's view fields to the layout and sends commit clicks to
 * onViewClicked. The constructor looks up each view in source by id, and ButterKnife throws when a
 * view is missing or has the wrong type. It keeps the commit view so unbind can detach its
 * listener. unbind nulls every bound field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.valdavel.paylibrary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.paylibrary.R;
import com.valdavel.basiclibrary.widgets.CountDownLayout;

public class NewCashierActivity_ViewBinding implements Unbinder {
  private NewCashierActivity target;

  private View commitView;

  @UiThread
  public NewCashierActivity_ViewBinding(NewCashierActivity target) {
    // This form binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCashierActivity_ViewBinding(final NewCashierActivity target, View source) {
    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", TopbarLayout.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLayCountDown = Utils.findRequiredViewAsType(source, R.id.lay_count_down, "field 'mLayCountDown'", CountDownLayout.class);
    target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The commit view is both a bound field and a click target, so it is found once and cast
    // separately, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been delivered,
    // so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    target.mLlCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'mLlCountDown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCashierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the check above.
    this.target = null;

    target.mTopbar = null;
    target.mTvPayMoney = null;
    target.mTvTime = null;
    target.mLayCountDown = null;
    target.mTvGoods = null;
    target.mRecyclerView = null;
    target.mTvCommit = null;
    target.mRootView = null;
    target.mLlCountDown = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
