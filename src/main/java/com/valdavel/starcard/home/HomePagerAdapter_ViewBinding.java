/*
 * Connects the ten slot fields of a HomePagerAdapter to views found by id inside one inflated
 * page, and later clears them. The constructor looks up each required view and casts it to
 * StarHomeLoopLayout. unbind nulls the fields and can run only once per binding.
 */
package com.valdavel.starcard.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;
import com.valdavel.starcard.widegts.StarHomeLoopLayout;

public class HomePagerAdapter_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private HomePagerAdapter target;

  @UiThread
  public HomePagerAdapter_ViewBinding(HomePagerAdapter target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with the field
    // name in the error text.
    target.starHomeLayout1 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout1, "field 'starHomeLayout1'", StarHomeLoopLayout.class);
    target.starHomeLayout2 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout2, "field 'starHomeLayout2'", StarHomeLoopLayout.class);
    target.starHomeLayout3 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout3, "field 'starHomeLayout3'", StarHomeLoopLayout.class);
    target.starHomeLayout4 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout4, "field 'starHomeLayout4'", StarHomeLoopLayout.class);
    target.starHomeLayout5 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout5, "field 'starHomeLayout5'", StarHomeLoopLayout.class);
    target.starHomeLayout6 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout6, "field 'starHomeLayout6'", StarHomeLoopLayout.class);
    target.starHomeLayout7 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout7, "field 'starHomeLayout7'", StarHomeLoopLayout.class);
    target.starHomeLayout8 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout8, "field 'starHomeLayout8'", StarHomeLoopLayout.class);
    target.starHomeLayout9 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout9, "field 'starHomeLayout9'", StarHomeLoopLayout.class);
    target.starHomeLayout10 = Utils.findRequiredViewAsType(source, R.id.starHomeLayout10, "field 'starHomeLayout10'", StarHomeLoopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePagerAdapter target = this.target;
    // A second unbind on the same binding throws rather than doing nothing. The target reference
    // is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starHomeLayout1 = null;
    target.starHomeLayout2 = null;
    target.starHomeLayout3 = null;
    target.starHomeLayout4 = null;
    target.starHomeLayout5 = null;
    target.starHomeLayout6 = null;
    target.starHomeLayout7 = null;
    target.starHomeLayout8 = null;
    target.starHomeLayout9 = null;
    target.starHomeLayout10 = null;
  }
}
