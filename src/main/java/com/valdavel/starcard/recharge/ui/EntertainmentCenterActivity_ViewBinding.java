/*
 * Connects EntertainmentCenterActivity's three view fields to views looked up by id, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. findRequiredViewAsType throws if an id is missing or its view
 * has the wrong type.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class EntertainmentCenterActivity_ViewBinding implements Unbinder {
  private EntertainmentCenterActivity target;

  @UiThread
  public EntertainmentCenterActivity_ViewBinding(EntertainmentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentCenterActivity_ViewBinding(EntertainmentCenterActivity target, View source) {
    this.target = target;

    target.mRvCenter = Utils.findRequiredViewAsType(source, R.id.entertainment_center_rv, "field 'mRvCenter'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.entertainment_center_tv = Utils.findRequiredViewAsType(source, R.id.entertainment_center_tv, "field 'entertainment_center_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentCenterActivity target = this.target;
    // unbind works only once: the target is cleared first, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCenter = null;
    target.rl_empty = null;
    target.entertainment_center_tv = null;
  }
}
