/*
 * Copies the four row views of an inactivated-card list item into the holder's fields when
 * constructed, and nulls those fields again on unbind. The holder reference is the only state this
 * binding keeps, so each instance can be unbound once.
 */
package com.valdavel.blsupport.ui.inactivated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public class InactivatedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InactivatedAdapter.ViewHolder target;

  @UiThread
  public InactivatedAdapter$ViewHolder_ViewBinding(InactivatedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the item view by id and casts the result to TextView; a missing view
    // fails here, and the field name goes into the error message.
    target.mTextNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'mTextNumber'", TextView.class);
    target.mTextMemberShip = Utils.findRequiredViewAsType(source, R.id.text_member_ship, "field 'mTextMemberShip'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mBtnActivation = Utils.findRequiredViewAsType(source, R.id.btn_activation, "field 'mBtnActivation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InactivatedAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNumber = null;
    target.mTextMemberShip = null;
    target.mTextTime = null;
    target.mBtnActivation = null;
  }
}
