/*
 * Binds the three views of PayPhoneFlowFragment from its layout into the fragment's fields, and
 * clears them again on unbind.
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

public class PayPhoneFlowFragment_ViewBinding implements Unbinder {
  private PayPhoneFlowFragment target;

  @UiThread
  public PayPhoneFlowFragment_ViewBinding(PayPhoneFlowFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here instead of leaving a field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerViewInScrollView.class);
    target.mConfigRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'mConfigRecyclerView'", RecyclerViewInScrollView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPhoneFlowFragment target = this.target;
    // A second unbind throws; target is cleared first so the fragment's fields are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mConfigRecyclerView = null;
    target.mScrollview = null;
  }
}
