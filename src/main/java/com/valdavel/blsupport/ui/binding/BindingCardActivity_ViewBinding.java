/*
 * Finds the back row, the card-number and password inputs and the bind button in a view tree and
 * assigns them to the activity's fields; unbind clears them again.
 */
package com.valdavel.blsupport.ui.binding;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;

public final class BindingCardActivity_ViewBinding implements Unbinder {
  private BindingCardActivity target;

  @UiThread
  public BindingCardActivity_ViewBinding(BindingCardActivity target) {
    // Searches the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingCardActivity_ViewBinding(BindingCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the tree, and the quoted field
    // name appears in that error.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBtnBack'", LinearLayout.class);
    target.mCardcode = Utils.findRequiredViewAsType(source, R.id.cardcode, "field 'mCardcode'", LoginRelativeLayout.class);
    target.mPsw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'mPsw'", LoginRelativeLayout.class);
    target.mBtnBinding = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'mBtnBinding'", Button.class);
  }

  @Override
  public void unbind() {
    BindingCardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mBtnBack = null;
    target.mCardcode = null;
    target.mPsw = null;
    target.mBtnBinding = null;
  }
}
