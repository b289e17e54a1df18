/*
 * Pulls the key and value text views out of the inflated detail row into the holder's fields.
 * unbind nulls them, and it fails on a second call because the stored target is cleared first.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class OrderDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.DetailHolder target;

  @UiThread
  public OrderDetailAdapter$DetailHolder_ViewBinding(OrderDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    // The quoted label only names the field in the error raised if the view cannot be found or
    // cast.
    target.mTvKey = Utils.findRequiredViewAsType(source, R.id.item_detail_key, "field 'mTvKey'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.item_detail_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.DetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes the null check catch repeated calls.
    this.target = null;

    target.mTvKey = null;
    target.mTvValue = null;
  }
}
