/*
 * Binds the one checkbox that OrderTypeHolder needs from its inflated row and clears it again on
 * unbind. The lookup fails if the row has no view with that id or the view is not a CheckBox.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class OrderTypeAdapter$OrderTypeHolder_ViewBinding implements Unbinder {
  private OrderTypeAdapter.OrderTypeHolder target;

  @UiThread
  public OrderTypeAdapter$OrderTypeHolder_ViewBinding(OrderTypeAdapter.OrderTypeHolder target,
      View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.item_entertainment_tv, "field 'mTvValue'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeAdapter.OrderTypeHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValue = null;
  }
}
