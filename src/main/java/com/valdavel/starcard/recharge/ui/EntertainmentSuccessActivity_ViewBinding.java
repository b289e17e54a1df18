/*
 * Binds the activity's three views, the top bar, the recommendation root and the recommendation
 * list, from a source view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the source. A required view that is missing or of the wrong type makes
 * construction throw, and a second unbind throws because target is already null.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;

public class EntertainmentSuccessActivity_ViewBinding implements Unbinder {
  private EntertainmentSuccessActivity target;

  @UiThread
  public EntertainmentSuccessActivity_ViewBinding(EntertainmentSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntertainmentSuccessActivity_ViewBinding(EntertainmentSuccessActivity target,
      View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.entertainment_order_top_bar, "field 'mTopBar'", TopbarLayout.class);
    target.mLlRecommend = Utils.findRequiredViewAsType(source, R.id.recommend_ll_root, "field 'mLlRecommend'", LinearLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.entertainment_success_rv, "field 'mRvRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind fail fast at the check above.
    this.target = null;

    target.mTopBar = null;
    target.mLlRecommend = null;
    target.mRvRecommend = null;
  }
}
