/*
 * Butter Knife binding that finds the three views by id and assigns them to the activity's fields,
 * throwing if any is missing or of the wrong type. unbind nulls those fields and may run only
 * once.
 */
package com.valdavel.tlcontact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.tlcontact.R;

public class SelectPassengerActivity_ViewBinding implements Unbinder {
  private SelectPassengerActivity target;

  @UiThread
  public SelectPassengerActivity_ViewBinding(SelectPassengerActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPassengerActivity_ViewBinding(SelectPassengerActivity target, View source) {
    this.target = target;

    target.mAirTopbar = Utils.findRequiredViewAsType(source, R.id.air_topbar, "field 'mAirTopbar'", TopbarLayout.class);
    target.mRlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'mRlAdd'", RelativeLayout.class);
    target.mRcyAir = Utils.findRequiredViewAsType(source, R.id.rcy_air, "field 'mRcyAir'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPassengerActivity target = this.target;
    // A second call throws, because the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAirTopbar = null;
    target.mRlAdd = null;
    target.mRcyAir = null;
  }
}
