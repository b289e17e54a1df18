/*
 * Binds the nine views of an order row into the holder's fields. Each view is looked up by id and
 * checked against the field's declared type. unbind nulls all nine fields and drops the target.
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

public class RechargeOrderListAdapter$OrderHolder_ViewBinding implements Unbinder {
  private RechargeOrderListAdapter.OrderHolder target;

  @UiThread
  public RechargeOrderListAdapter$OrderHolder_ViewBinding(
      RechargeOrderListAdapter.OrderHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail while the holder is being
    // built.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvV1 = Utils.findRequiredViewAsType(source, R.id.tv_v1, "field 'tvV1'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.ivCashBack = Utils.findRequiredViewAsType(source, R.id.iv_cashBack, "field 'ivCashBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeOrderListAdapter.OrderHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the two lists must stay in step when
    // a view is added or removed.
    target.btnDelete = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvGoodsType = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tvV1 = null;
    target.rootView = null;
    target.ivCashBack = null;
  }
}
