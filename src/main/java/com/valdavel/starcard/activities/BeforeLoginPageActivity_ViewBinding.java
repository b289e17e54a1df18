/*
 * Connects BeforeLoginPageActivity's layout to its two TextView fields and its login click
 * handler. The constructor resolves the login button, keeps it for unbind and attaches a
 * debouncing listener that calls onViewClicked, then resolves the tips view. Lookups use the decor
 * view when no root is given. unbind clears both fields and the listener, and throws
 * IllegalStateException if the bindings were already cleared.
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

public class BeforeLoginPageActivity_ViewBinding implements Unbinder {
  private BeforeLoginPageActivity target;

  private View tvLoginView;

  @UiThread
  public BeforeLoginPageActivity_ViewBinding(BeforeLoginPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeLoginPageActivity_ViewBinding(final BeforeLoginPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    // The same view serves as both field and click source, so it is looked up once and then cast
    // to TextView.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeforeLoginPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tvTips = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
