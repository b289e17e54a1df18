/*
 * Binds a recharge item list fragment's views. The constructor looks up the list, the empty view
 * and the root layout in the source view and stores them in the fragment's fields, and unbind
 * clears them again.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valdavel.basiclibrary.widgets.EmptyView;
import com.valdavel.starcard.R;

public class RechargeItemListFragment_ViewBinding implements Unbinder {
  private RechargeItemListFragment target;

  @UiThread
  public RechargeItemListFragment_ViewBinding(RechargeItemListFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws at bind time
    // rather than leaving a null field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recharge_item_list_rv, "field 'mRvList'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeItemListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.mRvList = null;
    target.mEmptyView = null;
    target.mLayout = null;
  }
}
