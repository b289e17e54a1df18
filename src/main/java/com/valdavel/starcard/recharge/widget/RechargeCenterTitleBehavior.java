/*
 * Ties a title TextView to an AppBarLayout in a CoordinatorLayout. The title is laid out after any
 * AppBarLayout sibling and reports a change on every move of it, without altering the title
 * itself.
 */
package com.valdavel.starcard.recharge.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.DisplayUtils;

public class RechargeCenterTitleBehavior extends CoordinatorLayout.Behavior<TextView> {
    private final int titleOffset;

    {
        titleOffset = DisplayUtils.getScreenWidth() * 120 / 375 + DisplayUtils.dpToPx(40);
    }


    public RechargeCenterTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependsOnAppBar(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        return shouldUpdateTitle(parent, child, dependency);
    }

    /**
     * Public hook behind layoutDependsOn; a subclass that overrides it changes which siblings
     * trigger onDependentViewChanged.
     */
    public boolean dependsOnAppBar(CoordinatorLayout parent, TextView titleView, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Always returns true, which tells the CoordinatorLayout the title changed on each dependency
     * change; a subclass can move the title here.
     */
    public boolean shouldUpdateTitle(CoordinatorLayout parent, TextView titleView, View dependency) {
        return true;
    }
}
