/*
 * Looks up the dialog's list, cancel button and activate button in the given root view and assigns
 * them to the fragment's fields. unbind nulls all three fields and may run only once, after which
 * further calls throw IllegalStateException.
 */
package com.valdavel.blsupport.ui.unactive;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public final class UnActiveDialogFragment_ViewBinding implements Unbinder {
  private UnActiveDialogFragment target;

  @UiThread
  public UnActiveDialogFragment_ViewBinding(UnActiveDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout or has a different view
    // type, so the fields are non-null once binding finishes.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", RecyclerView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    target.mBtnActive = Utils.findRequiredViewAsType(source, R.id.btn_active, "field 'mBtnActive'", TextView.class);
  }

  @Override
  public void unbind() {
    UnActiveDialogFragment target = this.target;
    // Clearing target before nulling the fields makes any later unbind take this throwing path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mBtnCancel = null;
    target.mBtnActive = null;
  }
}
