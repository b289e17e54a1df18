/*
 * Binds SettingPwdActivity's nine view fields to their layout ids through ButterKnife and clears
 * them again on unbind. The constructor fills every field from the given root view, and unbind can
 * run only once.
 */
package com.valdavel.blsupport.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public final class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    // With no root view given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source or the view has a
    // different type, so a layout change that drops or retypes one of these views fails here at
    // bind time.
    target.mLayoutPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mLayoutPwd'", ViewGroup.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    target.mEditPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'mEditPwdAgain'", EditText.class);
    target.mLayoutAgain = Utils.findRequiredViewAsType(source, R.id.layout_again, "field 'mLayoutAgain'", ViewGroup.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mBtnVisibilityAgain = Utils.findRequiredViewAsType(source, R.id.btn_visibility_again, "field 'mBtnVisibilityAgain'", ImageView.class);
    target.mBtnVisibility = Utils.findRequiredViewAsType(source, R.id.btn_visibility, "field 'mBtnVisibility'", ImageView.class);
    target.mBtnClearTextAgain = Utils.findRequiredViewAsType(source, R.id.btn_clear_text_again, "field 'mBtnClearTextAgain'", ImageView.class);
    target.mBtnClearText = Utils.findRequiredViewAsType(source, R.id.btn_clear_text, "field 'mBtnClearText'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    // A second unbind throws rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so any listener that still runs and touches these
    // views would hit a NullPointerException.
    target.mLayoutPwd = null;
    target.mEditPwd = null;
    target.mEditPwdAgain = null;
    target.mLayoutAgain = null;
    target.mBtnConfirm = null;
    target.mBtnVisibilityAgain = null;
    target.mBtnVisibility = null;
    target.mBtnClearTextAgain = null;
    target.mBtnClearText = null;
  }
}
