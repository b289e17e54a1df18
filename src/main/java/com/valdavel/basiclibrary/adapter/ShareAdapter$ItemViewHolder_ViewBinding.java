/*
 * ButterKnife binding for ShareAdapter.ItemViewHolder: the constructor fills ivPic and tvTitle
 * from the row view by id, and unbind sets them back to null.
 */
package com.valdavel.basiclibrary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.R;

public class ShareAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ItemViewHolder target;

  @UiThread
  public ShareAdapter$ItemViewHolder_ViewBinding(ShareAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type; the string
    // names the field in that message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
  }
}
