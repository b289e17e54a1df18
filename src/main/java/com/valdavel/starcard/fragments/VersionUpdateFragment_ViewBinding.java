/*
 * Connects VersionUpdateFragment's @BindView fields and @OnClick handler to the views of its
 * inflated layout. ButterKnife.bind in the fragment constructs this class. The constructor looks
 * up each view by ID in the source view and assigns it to the fragment, and it routes clicks on
 * the three buttons to onViewClicked. The button views are also kept here so that unbind can later
 * detach their listeners and clear the fragment's fields.
 */
package com.valdavel.starcard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class VersionUpdateFragment_ViewBinding implements Unbinder {
  private VersionUpdateFragment target;

  /**
   * References to the three clickable views, kept only so unbind can remove their listeners.
   */
  private View updateView;
  private View btn1View;
  private View btn2View;

  @UiThread
  public VersionUpdateFragment_ViewBinding(final VersionUpdateFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw with the given field description if the ID is missing from the
    // layout or the view has another type.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tvVersionCode'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Found once and then cast, because the same view is both assigned to the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    updateView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, which
    // also runs its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onViewClicked'");
    target.tvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onViewClicked'");
    target.tvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;
    target.tvContent = null;
    target.tvUpdate = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.layBottom = null;
    target.rootView = null;

    // Removing the listeners stops the views from holding on to the fragment after unbinding.
    updateView.setOnClickListener(null);
    updateView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
