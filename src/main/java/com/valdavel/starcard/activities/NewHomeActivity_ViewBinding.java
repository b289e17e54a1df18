/*
 * Butter Knife-style binder for NewHomeActivity. The constructor looks up the container and the
 * three tab layouts in the source view and stores them on the activity's fields. It also attaches
 * debouncing click listeners that forward to the activity's click method. unbind reverses all of
 * this, clearing the fields and listeners exactly once.
 */
package com.valdavel.starcard.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class NewHomeActivity_ViewBinding implements Unbinder {
    private NewHomeActivity target;

    private View viewLlHomeTabStar;
    private View viewLlHomeTabOrder;
    private View viewLlHomeTabMine;

    @UiThread
    public NewHomeActivity_ViewBinding(NewHomeActivity target) {
        // With no explicit source, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewHomeActivity_ViewBinding(NewHomeActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent, so a layout missing any of these views
        // fails at bind time.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.home_view_fragment, "field 'mContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_home_tab_star, "field 'llHomeTabStar' and method 'click'");
        target.llHomeTabStar = Utils.castView(view, R.id.ll_home_tab_star, "field 'llHomeTabStar'", LinearLayout.class);
        // The clicked view is kept separately so unbind can remove its listener after the activity
        // field has been nulled.
        viewLlHomeTabStar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_tab_order, "field 'llHomeTabOrder' and method 'click'");
        target.llHomeTabOrder = Utils.castView(view, R.id.ll_home_tab_order, "field 'llHomeTabOrder'", LinearLayout.class);
        viewLlHomeTabOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_tab_mine, "field 'llHomeTabMine' and method 'click'");
        target.llHomeTabMine = Utils.castView(view, R.id.ll_home_tab_mine, "field 'llHomeTabMine'", LinearLayout.class);
        viewLlHomeTabMine = view;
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
        NewHomeActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, which makes any later unbind fail fast.
        this.target = null;

        target.mContainer = null;
        target.llHomeTabStar = null;
        target.llHomeTabOrder = null;
        target.llHomeTabMine = null;

        viewLlHomeTabStar.setOnClickListener(null);
        viewLlHomeTabStar = null;
        viewLlHomeTabOrder.setOnClickListener(null);
        viewLlHomeTabOrder = null;
        viewLlHomeTabMine.setOnClickListener(null);
        viewLlHomeTabMine = null;
    }
}
