/*
 * Binds the single product RecyclerView of OilCardCenterActivity from the source view and clears
 * it on unbind. The one-argument constructor uses the window's decor view. Calling unbind twice
 * throws IllegalStateException.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class OilCardCenterActivity_ViewBinding implements Unbinder {
  private OilCardCenterActivity target;

  @UiThread
  public OilCardCenterActivity_ViewBinding(OilCardCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardCenterActivity_ViewBinding(OilCardCenterActivity target, View source) {
    this.target = target;

    // Throws at construction if oil_center_rv is missing from the layout or is not a RecyclerView.
    target.mRvCenter = Utils.findRequiredViewAsType(source, R.id.oil_center_rv, "field 'mRvCenter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCenter = null;
  }
}
