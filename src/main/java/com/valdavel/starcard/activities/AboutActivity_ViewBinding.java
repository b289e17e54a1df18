/*
 * Connects AboutActivity's layout to its version field and its click handler. The constructor
 * looks up both views under the given root, or under the decor view when none is given, and keeps
 * the back row so unbind can detach its listener. unbind clears the field and the listener and may
 * run only once; a second call throws IllegalStateException because target is already null.
 */
package com.valdavel.starcard.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View llBackView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    llBackView = view;
    // A debouncing listener forwards each accepted tap to AboutActivity.click with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
