/*
 * Binds an order detail screen's views to an EntertainmentDetailActivity by looking each one up by
 * resource id and storing it in the activity's fields. It gives four of those views debounced
 * click listeners that all forward to the activity's onViewClicked method. The object keeps the
 * activity and those four clickable views until unbind runs. unbind clears the fields and detaches
 * the listeners, and it may run only once per binding.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.utils.OrderDetailTopLayout;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.widget.RechagerOrderStatusLayout;

public class EntertainmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private EntertainmentDetailActivity target;

  /**
   * The four clickable views are kept here as well as in the activity's fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View cancelView;

  private View chargeView;

  private View repayView;

  private View feeDetailView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups fail.
   */
  @UiThread
  public EntertainmentDetailActivity_ViewBinding(EntertainmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: with Butter Knife's Utils, a missing id or a view of the wrong class
   * throws instead of leaving a field null.
   */
  @UiThread
  public EntertainmentDetailActivity_ViewBinding(final EntertainmentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message and names the field that
    // failed.
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.item_detail_fee, "field 'mTvFee'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.item_detail_num, "field 'mTvNum'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.item_detail_account, "field 'mTvAccount'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.item_detail_pay, "field 'mTvPay'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_detail_time, "field 'mTvTime'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.entertainment_detail_top_bar, "field 'mTopBar'", TopbarLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.view_order_status_layout, "field 'mStatusLayout'", RechagerOrderStatusLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", OrderDetailTopLayout.class);
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.entertainment_detail_sv, "field 'mSvDetail'", NestedScrollView.class);
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.item_detail_rl_type, "field 'mRlType'", RelativeLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.item_detail_type, "field 'mTvType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_detail_title, "field 'mTvTitle'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.item_detail_ll, "field 'mLlRoot'", LinearLayout.class);
    // Lookup and cast are split here so the untyped view can be kept for its listener; the
    // description names both the field and the click method so either failure is reported clearly.
    view = Utils.findRequiredView(source, R.id.item_detail_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.item_detail_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Debouncing swallows rapid repeat clicks, so a double tap on cancel, charge, repay or fee
    // detail runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, so the activity has to tell the clicked view
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_detail_charge, "field 'mTvCharge' and method 'onViewClicked'");
    target.mTvCharge = Utils.castView(view, R.id.item_detail_charge, "field 'mTvCharge'", TextView.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_detail_repay, "field 'mTvRepay' and method 'onViewClicked'");
    target.mTvRepay = Utils.castView(view, R.id.item_detail_repay, "field 'mTvRepay'", TextView.class);
    repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The arrow image is bound without a listener; taps reach the fee detail row bound next
    // instead.
    target.mIvPriceArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'mIvPriceArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fee_detail, "field 'mRlFeeDetail' and method 'onViewClicked'");
    target.mRlFeeDetail = Utils.castView(view, R.id.rl_fee_detail, "field 'mRlFeeDetail'", RelativeLayout.class);
    feeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCouponFee = Utils.findRequiredViewAsType(source, R.id.tv_coupon_fee, "field 'mTvCouponFee'", TextView.class);
    target.mTvRechanrgeAmount = Utils.findRequiredViewAsType(source, R.id.tv_rechanrge_amount, "field 'mTvRechanrgeAmount'", TextView.class);
    target.mLlExpandFeeDetail = Utils.findRequiredViewAsType(source, R.id.ll_expand_fee_detail, "field 'mLlExpandFeeDetail'", LinearLayout.class);
    target.mRlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'mRlDiscount'", RelativeLayout.class);
    target.mRlDetailGold = Utils.findRequiredViewAsType(source, R.id.rl_detail_gold, "field 'mRlDetailGold'", RelativeLayout.class);
    target.mItemDetailGold = Utils.findRequiredViewAsType(source, R.id.item_detail_gold, "field 'mItemDetailGold'", TextView.class);
    // Last lookup; from here on every bound field of the activity is non-null.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mLayout'", LinearLayout.class);
  }

  /**
   * Call once, for example when the activity is destroyed. After this the activity's bound fields
   * read null, so code that touches them later must check for null first.
   */
  @Override
  @CallSuper
  public void unbind() {
    EntertainmentDetailActivity target = this.target;
    // Guards against a second call, which would otherwise dereference the already nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer keeps the activity reachable.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, so the views can be
    // collected even while the activity object lives on.
    target.mTvFee = null;
    target.mTvNum = null;
    target.mTvAccount = null;
    target.mTvPay = null;
    target.mTvTime = null;
    target.mTopBar = null;
    target.mStatusLayout = null;
    target.mTopLayout = null;
    target.mSvDetail = null;
    target.mRlType = null;
    target.mTvType = null;
    target.mTvTitle = null;
    target.mLlRoot = null;
    target.mTvCancel = null;
    target.mTvCharge = null;
    target.mTvRepay = null;
    target.mIvPriceArrow = null;
    target.mRlFeeDetail = null;
    target.mTvCouponFee = null;
    target.mTvRechanrgeAmount = null;
    target.mLlExpandFeeDetail = null;
    target.mRlDiscount = null;
    target.mRlDetailGold = null;
    target.mItemDetailGold = null;
    target.mLayout = null;

    // Each anonymous listener captures the activity, so it is removed from the kept view before
    // that reference is dropped; otherwise a view that lives on would still reach the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    repayView.setOnClickListener(null);
    repayView = null;
    feeDetailView.setOnClickListener(null);
    feeDetailView = null;
  }
}
