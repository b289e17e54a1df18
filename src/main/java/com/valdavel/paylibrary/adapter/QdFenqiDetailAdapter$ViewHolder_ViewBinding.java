/*
 * Binds the four text views of an installment schedule row into QdFenqiDetailAdapter.ViewHolder.
 * unbind clears those fields and works only once.
 */
package com.valdavel.paylibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.paylibrary.R;

public class QdFenqiDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QdFenqiDetailAdapter.ViewHolder target;

  @UiThread
  public QdFenqiDetailAdapter$ViewHolder_ViewBinding(QdFenqiDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvQi = Utils.findRequiredViewAsType(source, R.id.tv_qi, "field 'tvQi'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Field tvAmount is bound to id tv_repay_amount, and tvAmountOld is bound to
    // tv_repay_amount_old. Each lookup throws IllegalStateException if its view is missing or not
    // a TextView.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tvAmount'", TextView.class);
    target.tvAmountOld = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount_old, "field 'tvAmountOld'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QdFenqiDetailAdapter.ViewHolder target = this.target;
    // Throws when called again after the first unbind has nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQi = null;
    target.tvDate = null;
    target.tvAmount = null;
    target.tvAmountOld = null;
  }
}
