/*
 * ButterKnife binding for a TopViewHolder: on construction it looks up the image and title views
 * in the item view by id and puts them in the holder's fields, failing if a view is missing or of
 * the wrong type. unbind sets those fields back to null.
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

public class StarHomeTopAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private StarHomeTopAdapter.TopViewHolder target;

  @UiThread
  public StarHomeTopAdapter$TopViewHolder_ViewBinding(StarHomeTopAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarHomeTopAdapter.TopViewHolder target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvTitle = null;
  }
}
