/*
 * Binds the icon, title and root layout of a recommendation row into CenterHolder's fields. Each
 * view is looked up by id and checked against its declared type, and unbind nulls all three
 * fields.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class RechargeRecommendAdapter$CenterHolder_ViewBinding implements Unbinder {
  private RechargeRecommendAdapter.CenterHolder target;

  @UiThread
  public RechargeRecommendAdapter$CenterHolder_ViewBinding(
      RechargeRecommendAdapter.CenterHolder target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.item_recommend_iv, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_recommend_tv, "field 'mTvTitle'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.item_recommend_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecommendAdapter.CenterHolder target = this.target;
    // After the first unbind the target is null, so calling unbind again throws instead of
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mLlRoot = null;
  }
}
