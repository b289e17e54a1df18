/*
 * Finds the history row's root layout and its number and name text views in the inflated row and
 * stores them in the holder's fields. unbind reverses this by nulling those fields, so it must
 * come after the constructor and may run only once.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class OilCardHistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private OilCardHistoryAdapter.HistoryHolder target;

  @UiThread
  public OilCardHistoryAdapter$HistoryHolder_ViewBinding(OilCardHistoryAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // The quoted field text is the label used in the error if the view is missing or has the wrong
    // type.
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.item_oil_history_root, "field 'mLlHistory'", LinearLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.item_oil_history_num, "field 'mTvNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_oil_history_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardHistoryAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind hits the null
    // check and throws instead of clearing twice.
    this.target = null;

    target.mLlHistory = null;
    target.mTvNum = null;
    target.mTvName = null;
  }
}
