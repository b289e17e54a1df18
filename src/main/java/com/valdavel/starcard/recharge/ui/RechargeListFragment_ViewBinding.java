/*
 * Binds the recharge list fragment's tab layout and view pager from the source view into its
 * fields, and unbind nulls them.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.view.tablayout.TabLayout;

public class RechargeListFragment_ViewBinding implements Unbinder {
  private RechargeListFragment target;

  @UiThread
  public RechargeListFragment_ViewBinding(RechargeListFragment target, View source) {
    this.target = target;

    // Required lookups throw at bind time if either id is absent or belongs to another view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.goods_list_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.goods_list_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes any later unbind call throw above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
