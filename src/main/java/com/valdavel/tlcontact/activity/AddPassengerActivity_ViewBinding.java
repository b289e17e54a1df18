/*
 * Connects an AddPassengerActivity to the views of its layout. The constructor finds each view by
 * resource id under a root view and stores it in a field of the activity, and unbind sets those
 * same fields back to null. The single-argument constructor uses the window's decor view as that
 * root, so the activity's content view has to be set before it runs. One binding instance serves
 * one activity, and unbind may be called on it only once.
 */
package com.valdavel.tlcontact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.tlcontact.R;

public class AddPassengerActivity_ViewBinding implements Unbinder {
  private AddPassengerActivity target;

  /**
   * Searches the whole window, so every id listed below must already be present in the content
   * view when this constructor is called.
   */
  @UiThread
  public AddPassengerActivity_ViewBinding(AddPassengerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPassengerActivity_ViewBinding(AddPassengerActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not of the given class, throws, and
    // the quoted field name appears in that error message so the failing field can be identified.
    target.mAirTopbar = Utils.findRequiredViewAsType(source, R.id.air_topbar, "field 'mAirTopbar'", TopbarLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTlCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'mTlCertType'", TextView.class);
    target.mEtCertNo = Utils.findRequiredViewAsType(source, R.id.et_cert_no, "field 'mEtCertNo'", EditText.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mEtPhone'", TextView.class);
    target.mRlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
    target.mRlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'mRlDelete'", RelativeLayout.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    target.mRlSuname = Utils.findRequiredViewAsType(source, R.id.rl_surname, "field 'mRlSuname'", RelativeLayout.class);
    target.mEtSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'mEtSurname'", EditText.class);
    target.mRlGivename = Utils.findRequiredViewAsType(source, R.id.rl_givename, "field 'mRlGivename'", RelativeLayout.class);
    target.mEtGivenname = Utils.findRequiredViewAsType(source, R.id.et_givename, "field 'mEtGivenname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPassengerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is copied to a local and then nulled before the fields are cleared, a second
    // unbind hits the exception above instead of clearing twice, and this binding stops holding a
    // reference to the activity.
    this.target = null;

    // Clears exactly the thirteen fields set in the constructor, so a field added there needs a
    // matching line here.
    target.mAirTopbar = null;
    target.mEtName = null;
    target.mTlCertType = null;
    target.mEtCertNo = null;
    target.mTvBirthday = null;
    target.mEtPhone = null;
    target.mRlBirthday = null;
    target.mRlDelete = null;
    target.mRlName = null;
    target.mRlSuname = null;
    target.mEtSurname = null;
    target.mRlGivename = null;
    target.mEtGivenname = null;
  }
}
