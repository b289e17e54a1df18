/*
 * Binds and clears the view references of one card-list row holder. The constructor looks up five
 * child views in the row view and assigns them to the holder's fields. It fails if any view is
 * missing or has the wrong type. unbind nulls those fields again.
 */
package com.valdavel.blsupport.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public class LoginCardInfoAdapter$TypeHolder_ViewBinding implements Unbinder {
  private LoginCardInfoAdapter.TypeHolder target;

  @UiThread
  public LoginCardInfoAdapter$TypeHolder_ViewBinding(LoginCardInfoAdapter.TypeHolder target,
      View source) {
    this.target = target;

    target.tvCb = Utils.findRequiredViewAsType(source, R.id.tv_cb, "field 'tvCb'", CheckedTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCardInfoAdapter.TypeHolder target = this.target;
    // unbind may run only once per binding: the first call nulls the stored target, so a second
    // call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCb = null;
    target.tvNum = null;
    target.ivMark = null;
    target.tvStatus = null;
    target.mTextTime = null;
  }
}
