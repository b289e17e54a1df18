/*
 * Binds the row TextView with id text into a ViewHolder's mText and clears it again on unbind.
 * Each binding can be unbound once.
 */
package com.valdavel.blsupport.ui.unactive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public class UnActiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnActiveAdapter.ViewHolder target;

  @UiThread
  public UnActiveAdapter$ViewHolder_ViewBinding(UnActiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the layout has no view with this id or it is
    // not a TextView.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnActiveAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
