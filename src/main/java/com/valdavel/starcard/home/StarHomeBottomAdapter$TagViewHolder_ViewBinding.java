/*
 * Wires a header holder's single text field to its tv_tag view and nulls it on unbind. The
 * required lookup fails on a missing or wrongly typed view, and a second unbind throws.
 */
package com.valdavel.starcard.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class StarHomeBottomAdapter$TagViewHolder_ViewBinding implements Unbinder {
  private StarHomeBottomAdapter.TagViewHolder target;

  @UiThread
  public StarHomeBottomAdapter$TagViewHolder_ViewBinding(StarHomeBottomAdapter.TagViewHolder target,
      View source) {
    this.target = target;

    target.mTvtag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvtag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarHomeBottomAdapter.TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind hit the check above.
    this.target = null;

    target.mTvtag = null;
  }
}
