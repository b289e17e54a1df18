/*
 * Connects the order detail activity to its layout. The constructor looks up each required view by
 * id under `source`, casts it and stores it in the activity's fields. Three buttons and the
 * price-detail view also get click listeners that all forward to the activity's single
 * `onViewClicked`, which must tell them apart by view id. The binder keeps its own references to
 * the clickable views so that `unbind` can detach their listeners after the activity's fields are
 * already null. Construct it once and unbind it once; a second `unbind` throws.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.utils.OrderDetailTopLayout;
import com.valdavel.basiclibrary.widgets.EmptyView;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.widget.RechagerOrderStatusLayout;

public class RechargeOrderDetailAc_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; null marks the bindings as cleared and makes any
   * later `unbind` throw.
   */
  private RechargeOrderDetailAc target;

  /**
   * Kept apart from `target.mTvBtn1` because `unbind` nulls that field before it removes this
   * view's click listener.
   */
  private View btn1View;

  private View btn2View;

  private View btn3View;

  /**
   * The price-detail view has no field in the activity, so this is its only reference for removing
   * the listener.
   */
  private View priceDetailView;

  /**
   * Searches the whole window by using the decor view as the root, so every id must exist
   * somewhere in the activity's content.
   */
  @UiThread
  public RechargeOrderDetailAc_ViewBinding(RechargeOrderDetailAc target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each `findRequired*` call throws when the id is missing or the view has the wrong type; the
   * quoted description only feeds that error message.
   */
  @UiThread
  public RechargeOrderDetailAc_ViewBinding(final RechargeOrderDetailAc target, View source) {
    this.target = target;

    target.mTlIdol = Utils.findRequiredViewAsType(source, R.id.tl_idol, "field 'mTlIdol'", TopbarLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", OrderDetailTopLayout.class);
    target.mViewOrderStatusLayout = Utils.findRequiredViewAsType(source, R.id.view_order_status_layout, "field 'mViewOrderStatusLayout'", RechagerOrderStatusLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'mTvOrderNo'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'mTvBtn1' and method 'onViewClicked'");
    target.mTvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'mTvBtn1'", TextView.class);
    btn1View = view;
    // `DebouncingOnClickListener` drops rapid repeat clicks before they reach `onViewClicked`, so
    // a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'mTvBtn2' and method 'onViewClicked'");
    target.mTvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'mTvBtn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn3, "field 'mTvBtn3' and method 'onViewClicked'");
    target.mTvBtn3 = Utils.castView(view, R.id.tv_btn3, "field 'mTvBtn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnLay = Utils.findRequiredViewAsType(source, R.id.btn_lay, "field 'mBtnLay'", LinearLayout.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvRechargeType = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type, "field 'mTvRechargeType'", TextView.class);
    target.mTvRechargeContent = Utils.findRequiredViewAsType(source, R.id.tv_recharge_content, "field 'mTvRechargeContent'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    // Bound as a plain `View` with no type check, so any view type in the layout under this id is
    // accepted.
    target.mScrollView = Utils.findRequiredView(source, R.id.nestedScrollView, "field 'mScrollView'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mLayout'", RelativeLayout.class);
    // Bound only for its click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_priceDetail, "method 'onViewClicked'");
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fails fast on a second call: `this.target` is nulled first, so a repeat call finds null and
   * throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeOrderDetailAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlIdol = null;
    target.mTopLayout = null;
    target.mViewOrderStatusLayout = null;
    target.mTvStatus = null;
    target.mTvPrice = null;
    target.mTvOrderNo = null;
    target.mTvBtn1 = null;
    target.mTvBtn2 = null;
    target.mTvBtn3 = null;
    target.mBtnLay = null;
    target.mTvOrderType = null;
    target.mTvPhoneNum = null;
    target.mTvRechargeType = null;
    target.mTvRechargeContent = null;
    target.mTvOrderDate = null;
    target.mScrollView = null;
    target.mEmptyView = null;
    target.mLayout = null;

    // The anonymous listeners hold `target`, so they must be removed through these saved views for
    // the activity to stop being reachable from its views.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
  }
}
