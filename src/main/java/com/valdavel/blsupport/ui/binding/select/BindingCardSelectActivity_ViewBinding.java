/*
 * Finds the bind and create button groups in a view tree, assigns them to the activity's fields,
 * and clears them again on unbind.
 */
package com.valdavel.blsupport.ui.binding.select;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public final class BindingCardSelectActivity_ViewBinding implements Unbinder {
  private BindingCardSelectActivity target;

  @UiThread
  public BindingCardSelectActivity_ViewBinding(BindingCardSelectActivity target) {
    // The decor view is the root searched for both buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardSelectActivity_ViewBinding(BindingCardSelectActivity target, View source) {
    this.target = target;

    // Throws when either id is missing from the tree, and the quoted field name appears in the
    // error.
    target.mBtnBinding = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'mBtnBinding'", ViewGroup.class);
    target.mBtnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'mBtnCreate'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BindingCardSelectActivity target = this.target;
    // A second unbind throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBinding = null;
    target.mBtnCreate = null;
  }
}
