/*
 * Connects StarHomeFragment's annotated fields to views found under a root view and routes clicks
 * on the scroll-to-top image to the fragment's click method. The constructor fills every field
 * with required lookups, which throw when an id is absent or has the wrong type. unbind reverses
 * this by nulling each field and detaching the click listener. It may run once per binding.
 */
package com.valdavel.starcard.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdavel.basiclibrary.widgets.ContentViewPager;
import com.valdavel.basiclibrary.widgets.banner.ConvenientBanner;
import com.valdavel.starcard.R;

public class StarHomeFragment_ViewBinding implements Unbinder {
  private StarHomeFragment target;

  /**
   * Kept so unbind can detach the click listener it sets.
   */
  private View scrollTopView;

  @UiThread
  public StarHomeFragment_ViewBinding(final StarHomeFragment target, View source) {
    this.target = target;

    target.mRvHomeTop = Utils.findRequiredViewAsType(source, R.id.rv_home_top, "field 'mRvHomeTop'", RecyclerView.class);
    target.mCvpHome = Utils.findRequiredViewAsType(source, R.id.cvp_home, "field 'mCvpHome'", ContentViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MyTabLayout.class);
    target.mvp_empty = Utils.findRequiredViewAsType(source, R.id.vp_empty, "field 'mvp_empty'", ViewPager.class);
    target.rv_bottom_recyclerview = Utils.findRequiredViewAsType(source, R.id.rv_bottom_recyclerview, "field 'rv_bottom_recyclerview'", RecyclerView.class);
    target.nest_view = Utils.findRequiredViewAsType(source, R.id.nest_view, "field 'nest_view'", NestedScrollView.class);
    target.tablayout_top = Utils.findRequiredViewAsType(source, R.id.tablayout_top, "field 'tablayout_top'", MyTabLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBannerView'", ConvenientBanner.class);
    target.bottomCurrentScrolled = Utils.findRequiredViewAsType(source, R.id.bottomCurrentScrolled, "field 'bottomCurrentScrolled'", TextView.class);
    target.mCardviewHome = Utils.findRequiredViewAsType(source, R.id.cardview_home, "field 'mCardviewHome'", CardView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.ll_indicator_container, "field 'mIndicatorContainer'", LinearLayout.class);
    // One lookup serves both the field and the click handler. The description string names both
    // for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'mIvScrollTop' and method 'click'");
    target.mIvScrollTop = Utils.castView(view, R.id.iv_scroll_top, "field 'mIvScrollTop'", ImageView.class);
    scrollTopView = view;
    // The debouncing listener drops clicks that follow another too quickly, so a burst of taps
    // starts one scroll to the top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarHomeFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHomeTop = null;
    target.mCvpHome = null;
    target.tablayout = null;
    target.mvp_empty = null;
    target.rv_bottom_recyclerview = null;
    target.nest_view = null;
    target.tablayout_top = null;
    target.mBannerView = null;
    target.bottomCurrentScrolled = null;
    target.mCardviewHome = null;
    target.refreshLayout = null;
    target.mIndicatorContainer = null;
    target.mIvScrollTop = null;

    // Detaching the listener stops further clicks from reaching a fragment whose views are already
    // nulled.
    scrollTopView.setOnClickListener(null);
    scrollTopView = null;
  }
}
