/*
 * Wires the passenger row's child views into the matching fields of a PassengerViewHolder when
 * constructed and clears those fields again on unbind. Construction and unbind form a pair, and
 * unbind may run only once per binding.
 */
package com.valdavel.tlcontact.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.tlcontact.R;

public class SelectPassengerAdapter$PassengerViewHolder_ViewBinding implements Unbinder {
  private SelectPassengerAdapter.PassengerViewHolder target;

  @UiThread
  public SelectPassengerAdapter$PassengerViewHolder_ViewBinding(
      SelectPassengerAdapter.PassengerViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is of another type; the
    // quoted field name is only used in that error message.
    target.cbPassenger = Utils.findRequiredViewAsType(source, R.id.cb_passenger, "field 'cbPassenger'", CheckBox.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvInfoComplete = Utils.findRequiredViewAsType(source, R.id.tv_info_complete, "field 'tvInfoComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPassengerAdapter.PassengerViewHolder target = this.target;
    // The target is nulled at the first unbind, so a second call fails here instead of clearing
    // fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPassenger = null;
    target.rlEdit = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.tvInfoComplete = null;
  }
}
