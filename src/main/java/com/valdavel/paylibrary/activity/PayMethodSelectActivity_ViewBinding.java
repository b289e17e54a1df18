/*
 * Binds the list, top bar and root view of PayMethodSelectActivity from a view tree and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that tree,
 * and each required lookup throws if its id is missing. unbind works only once; a second call
 * finds target null and throws IllegalStateException.
 */
package com.valdavel.paylibrary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.paylibrary.R;

public class PayMethodSelectActivity_ViewBinding implements Unbinder {
  private PayMethodSelectActivity target;

  @UiThread
  public PayMethodSelectActivity_ViewBinding(PayMethodSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodSelectActivity_ViewBinding(PayMethodSelectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopbarLayout.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTopBar = null;
    target.mRootView = null;
  }
}
