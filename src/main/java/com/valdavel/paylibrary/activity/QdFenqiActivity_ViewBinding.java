/*
 * Binds a QdFenqiActivity's views into its fields by id and sends clicks on the coupon row and the
 * pay-confirm button to the activity's onViewClick. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor searches any given root. Each lookup fails
 * fast when a required view is missing or has the wrong class. unbind undoes the work by clearing
 * every field it set and detaching both click listeners. It works only once, because a second call
 * throws IllegalStateException.
 */
package com.valdavel.paylibrary.activity;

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
import com.valdavel.paylibrary.R;

public class QdFenqiActivity_ViewBinding implements Unbinder {
  private QdFenqiActivity target;

  /**
   * Held so that unbind can detach the coupon row's click listener. The same view is also given to
   * the activity as rl_coupon.
   */
  private View couponView;

  /**
   * The pay-confirm button has no field on the activity, so this reference is the only way unbind
   * can reach it.
   */
  private View payConfirmView;

  @UiThread
  public QdFenqiActivity_ViewBinding(QdFenqiActivity target) {
    // The decor view is the root of the whole window, so lookups from it reach every view in the
    // content layout. This constructor therefore needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QdFenqiActivity_ViewBinding(final QdFenqiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in quotes, when the id
    // is absent or the view is not the given class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvTotalLxi = Utils.findRequiredViewAsType(source, R.id.tv_total_lixi, "field 'tvTotalLxi'", TextView.class);
    target.tvJianmLxi = Utils.findRequiredViewAsType(source, R.id.tv_jianm_lixi, "field 'tvJianmLxi'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
    target.tvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tvRepayAmount'", TextView.class);
    target.tv_coupon_desc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'", TextView.class);
    target.tv_coupon_money = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tv_coupon_money'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // One lookup serves both the rl_coupon field and the click handler, so the view is found first
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onViewClick'");
    target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    couponView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so a quick double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.planView = Utils.findRequiredView(source, R.id.ll_plan, "field 'planView'");
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_pay_confirm, "method 'onViewClick'");
    payConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QdFenqiActivity target = this.target;
    // this.target was nulled by the first unbind, so reaching here again means the bindings are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
    target.rvDetail = null;
    target.tvOrderName = null;
    target.tvOrderAmount = null;
    target.tvTotalLxi = null;
    target.tvJianmLxi = null;
    target.tvTotalCost = null;
    target.tvRepayAmount = null;
    target.tv_coupon_desc = null;
    target.tv_coupon_money = null;
    target.tv_tip = null;
    target.rl_coupon = null;
    target.planView = null;
    target.rootView = null;
    target.view = null;

    // Removing the listeners releases the anonymous handlers that capture the activity.
    couponView.setOnClickListener(null);
    couponView = null;
    payConfirmView.setOnClickListener(null);
    payConfirmView = null;
  }
}
