/*
 * Connects CommonAlertDialog's view fields to the views in its window and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so it works only after
 * the content view has been set. Every lookup is required, so a missing or wrongly typed view
 * fails at bind time and names the field.
 */
package com.valdavel.blsupport.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public class CommonAlertDialog_ViewBinding implements Unbinder {
  private CommonAlertDialog target;

  @UiThread
  public CommonAlertDialog_ViewBinding(CommonAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAlertDialog_ViewBinding(CommonAlertDialog target, View source) {
    this.target = target;

    target.txwDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'txwDesc'", TextView.class);
    target.txwPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'txwPositive'", TextView.class);
    target.txwNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'txwNegative'", TextView.class);
    target.txwTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txwTitle'", TextView.class);
    target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAlertDialog target = this.target;
    // A second unbind throws instead of doing nothing, because target is set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txwDesc = null;
    target.txwPositive = null;
    target.txwNegative = null;
    target.txwTitle = null;
    target.vDivide = null;
  }
}
