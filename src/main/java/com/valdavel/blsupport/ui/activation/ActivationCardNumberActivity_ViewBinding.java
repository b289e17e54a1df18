/*
 * Binds the activity's five view fields to their layout ids and clears them on unbind.
 * findRequiredViewAsType fails if a view is missing or of another type.
 */
package com.valdavel.blsupport.ui.activation;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public final class ActivationCardNumberActivity_ViewBinding implements Unbinder {
  private ActivationCardNumberActivity target;

  @UiThread
  public ActivationCardNumberActivity_ViewBinding(ActivationCardNumberActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationCardNumberActivity_ViewBinding(ActivationCardNumberActivity target,
      View source) {
    this.target = target;

    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", TextView.class);
    target.mBtnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'mBtnVideo'", ViewGroup.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTextTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivationCardNumberActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so they no longer point at the old views.
    target.mEditCode = null;
    target.mBtnSend = null;
    target.mBtnVideo = null;
    target.mBtnConfirm = null;
    target.mTextTips = null;
  }
}
