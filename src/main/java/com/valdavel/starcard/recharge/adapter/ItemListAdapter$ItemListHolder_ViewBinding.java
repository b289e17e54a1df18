/*
 * Fills the nine view fields of an ItemListHolder from the order-row layout by id, and nulls them
 * on unbind. Several fields take ids unlike their names: mTvSub comes from tv_goods_type, mTvLook
 * from tv_v1, mTvLevel from tv_goods_level, mRlRoot from rootView and mTvDelete from btn_delete.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class ItemListAdapter$ItemListHolder_ViewBinding implements Unbinder {
  private ItemListAdapter.ItemListHolder target;

  @UiThread
  public ItemListAdapter$ItemListHolder_ViewBinding(ItemListAdapter.ItemListHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view is not the requested TextView or
    // RelativeLayout, so the layout must carry all nine ids.
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mTvDelete'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'mTvSub'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvLook = Utils.findRequiredViewAsType(source, R.id.tv_v1, "field 'mTvLook'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_goods_level, "field 'mTvLevel'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemListAdapter.ItemListHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDelete = null;
    target.mTvStatus = null;
    target.mTvName = null;
    target.mTvSub = null;
    target.mTvPrice = null;
    target.mTvPay = null;
    target.mTvLook = null;
    target.mTvLevel = null;
    target.mRlRoot = null;
  }
}
