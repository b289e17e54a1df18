/*
 * Binds the order list fragment's recycler view, empty view and root layout by id under the
 * fragment's view, and nulls them again in `unbind`. It attaches no click listeners, so there is
 * nothing else to detach.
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

public class RechargeOrderListFragment_ViewBinding implements Unbinder {
  private RechargeOrderListFragment target;

  /**
   * Takes the view root from the caller, since a fragment's views live under its own view rather
   * than the window.
   */
  @UiThread
  public RechargeOrderListFragment_ViewBinding(RechargeOrderListFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mLayout'", RelativeLayout.class);
  }

  /**
   * Can run only once; a second call finds `target` null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.mEmptyView = null;
    target.mLayout = null;
  }
}
