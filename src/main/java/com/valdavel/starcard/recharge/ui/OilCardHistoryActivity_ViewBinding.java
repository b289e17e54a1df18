/*
 * Binds the five views of OilCardHistoryActivity and routes clicks on oil_history_bt to
 * onViewClick through a DebouncingOnClickListener. The button is kept in a field, so unbind can
 * detach its listener after nulling the view fields. The one-argument constructor uses the
 * window's decor view. A second unbind throws.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;

public class OilCardHistoryActivity_ViewBinding implements Unbinder {
  private OilCardHistoryActivity target;

  /**
   * Held only so unbind can remove the click listener. The activity has no field for this button.
   */
  private View historyButton;

  @UiThread
  public OilCardHistoryActivity_ViewBinding(OilCardHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardHistoryActivity_ViewBinding(final OilCardHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.oil_history_top_bar, "field 'mTopBar'", TopbarLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.oil_history_title, "field 'mTvTitle'", TextView.class);
    target.mEtHistory = Utils.findRequiredViewAsType(source, R.id.oil_history_et, "field 'mEtHistory'", EditText.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.oil_history_rv, "field 'mRvHistory'", RecyclerView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.oil_history_tv, "field 'mTvSub'", TextView.class);
    // The description string names the method, so a missing button is reported as a failure to
    // bind onViewClick.
    view = Utils.findRequiredView(source, R.id.oil_history_bt, "method 'onViewClick'");
    historyButton = view;
    // DebouncingOnClickListener only passes on a click when it does not come right after another,
    // which keeps double taps from calling onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvTitle = null;
    target.mEtHistory = null;
    target.mRvHistory = null;
    target.mTvSub = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it keeps
    // through the final target parameter.
    historyButton.setOnClickListener(null);
    historyButton = null;
  }
}
