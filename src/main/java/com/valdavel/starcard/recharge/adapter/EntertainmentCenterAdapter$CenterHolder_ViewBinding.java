/*
 * Connects a CenterHolder's three view fields to the views with matching ids in an entertainment
 * item layout, and clears them again. The constructor stores the holder and fills each field;
 * unbind may run only once, since a second call finds the stored holder already null and throws.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class EntertainmentCenterAdapter$CenterHolder_ViewBinding implements Unbinder {
  private EntertainmentCenterAdapter.CenterHolder target;

  @UiThread
  public EntertainmentCenterAdapter$CenterHolder_ViewBinding(EntertainmentCenterAdapter.CenterHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with a message naming the field, so the
    // layout must contain all three ids.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.item_entertainment_iv, "field 'mIvIcon'", ImageView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.item_entertainment_tv, "field 'mTvDescription'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.item_entertainment_root, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentCenterAdapter.CenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvDescription = null;
    target.mLlRoot = null;
  }
}
