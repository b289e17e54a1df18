/*
 * Connects a SelectCertActivity to its layout. The constructor finds the topbar and nine
 * checkboxes by resource id under a root view and stores them in the activity's fields, and unbind
 * sets those fields back to null. The activity uses these fields in onCreate, so the lookup must
 * have run before then. unbind works once per instance; a second call throws because the stored
 * target is already null.
 */
package com.valdavel.tlcontact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.tlcontact.R;

public class SelectCertActivity_ViewBinding implements Unbinder {
  private SelectCertActivity target;

  @UiThread
  public SelectCertActivity_ViewBinding(SelectCertActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCertActivity_ViewBinding(SelectCertActivity target, View source) {
    this.target = target;

    target.mAirTopbar = Utils.findRequiredViewAsType(source, R.id.air_topbar, "field 'mAirTopbar'", TopbarLayout.class);
    // All nine checkboxes are required, cb_4 included, so the layout must contain each id as a
    // CheckBox, or construction throws.
    target.mCb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'mCb1'", CheckBox.class);
    target.mCb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'mCb2'", CheckBox.class);
    target.mCb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'mCb3'", CheckBox.class);
    target.mCb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'mCb4'", CheckBox.class);
    target.mCb5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'mCb5'", CheckBox.class);
    target.mCb6 = Utils.findRequiredViewAsType(source, R.id.cb_6, "field 'mCb6'", CheckBox.class);
    target.mCb7 = Utils.findRequiredViewAsType(source, R.id.cb_7, "field 'mCb7'", CheckBox.class);
    target.mCb8 = Utils.findRequiredViewAsType(source, R.id.cb_8, "field 'mCb8'", CheckBox.class);
    target.mCb9 = Utils.findRequiredViewAsType(source, R.id.cb_9, "field 'mCb9'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAirTopbar = null;
    target.mCb1 = null;
    target.mCb2 = null;
    target.mCb3 = null;
    target.mCb4 = null;
    target.mCb5 = null;
    target.mCb6 = null;
    target.mCb7 = null;
    target.mCb8 = null;
    target.mCb9 = null;
  }
}
