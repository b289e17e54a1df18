/*
 * Wires the icon, title and description fields of a bottom-list item holder to the views with
 * matching ids in its item layout. unbind clears them again and throws if called twice.
 */
package com.valdavel.starcard.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class StarHomeBottomAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StarHomeBottomAdapter.ItemViewHolder target;

  @UiThread
  public StarHomeBottomAdapter$ItemViewHolder_ViewBinding(StarHomeBottomAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each view is required and cast to the field's type. A missing or mismatched view fails with
    // the field name in the message.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_bottom_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_bottom_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarHomeBottomAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mDesc = null;
  }
}
