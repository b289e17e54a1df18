/*
 * Wires CashierSetActivity's view fields and its switch click handler to the views of its layout,
 * and undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it. unbind clears the fields and the listener, and may run only once.
 */
package com.valdavel.paylibrary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.paylibrary.R;

public class CashierSetActivity_ViewBinding implements Unbinder {
  private CashierSetActivity target;

  private View switchView;

  @UiThread
  public CashierSetActivity_ViewBinding(CashierSetActivity target) {
    // The single-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierSetActivity_ViewBinding(final CashierSetActivity target, View source) {
    this.target = target;

    View view;
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    // findRequiredView throws IllegalStateException naming this field if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity's field is nulled.
    switchView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a double tap does not toggle the switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSetPrice = Utils.findRequiredViewAsType(source, R.id.tv_set_price, "field 'tvSetPrice'", TextView.class);
    target.tvSetPriceWithUnit = Utils.findRequiredViewAsType(source, R.id.tv_set_price_with_unit, "field 'tvSetPriceWithUnit'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierSetActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mIvSwitch = null;
    target.tvSetPrice = null;
    target.tvSetPriceWithUnit = null;
    target.topBar = null;

    switchView.setOnClickListener(null);
    switchView = null;
  }
}
