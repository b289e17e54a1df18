/*
 * Binds PayPhoneBillFragment's recyclerView and scrollview fields to views found in the given
 * source view, and unbind sets them to null. Both lookups are required, so a missing id or a wrong
 * type throws. Calling unbind a second time throws IllegalStateException because target has
 * already been cleared.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.RecyclerViewInScrollView;
import com.valdavel.starcard.R;

public class PayPhoneBillFragment_ViewBinding implements Unbinder {
  private PayPhoneBillFragment target;

  @UiThread
  public PayPhoneBillFragment_ViewBinding(PayPhoneBillFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewInScrollView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPhoneBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mScrollview = null;
  }
}
