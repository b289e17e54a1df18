/*
 * Looks up the four views of an oil-card row by id, stores them in an
 * OilCardCenterAdapter.CenterHolder, and nulls them again in unbind. mTvValue is read from
 * item_oil_center_des and mIvAttr from item_oil_center_iv.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class OilCardCenterAdapter$CenterHolder_ViewBinding implements Unbinder {
  private OilCardCenterAdapter.CenterHolder target;

  @UiThread
  public OilCardCenterAdapter$CenterHolder_ViewBinding(OilCardCenterAdapter.CenterHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with a message naming the field.
    target.mIvAttr = Utils.findRequiredViewAsType(source, R.id.item_oil_center_iv, "field 'mIvAttr'", ImageView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.item_oil_center_des, "field 'mTvValue'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_oil_center_name, "field 'mTvName'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.item_oil_center_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardCenterAdapter.CenterHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAttr = null;
    target.mTvValue = null;
    target.mTvName = null;
    target.mRlRoot = null;
  }
}
