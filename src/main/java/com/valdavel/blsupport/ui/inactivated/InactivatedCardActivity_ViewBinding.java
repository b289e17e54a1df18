/*
 * Fills the activity's list field from its view hierarchy and clears it on unbind; the
 * single-argument constructor searches the whole window decor view.
 */
package com.valdavel.blsupport.ui.inactivated;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public final class InactivatedCardActivity_ViewBinding implements Unbinder {
  private InactivatedCardActivity target;

  @UiThread
  public InactivatedCardActivity_ViewBinding(InactivatedCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InactivatedCardActivity_ViewBinding(InactivatedCardActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InactivatedCardActivity target = this.target;
    // The guard makes unbind one-shot: the first call clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
