/*
 * Fades the alpha view of a ScrollCoordinatorLayout according to the scroll offset of the
 * AppBarLayout it depends on. The standard scrolling-view layout comes unchanged from the
 * superclass.
 */
package com.valdavel.starcard.recharge.widget;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.valdavel.basiclibrary.utils.DisplayUtils;

public class RechargeCenterBehavior extends AppBarLayout.ScrollingViewBehavior {
    private final float scrollThreshold;

    {
        // The fade distance is 70/375 of the screen width; on a 1080-pixel-wide screen that is
        // about 201 pixels.
        scrollThreshold = DisplayUtils.getScreenWidth() * 70 / 375;
    }

    public RechargeCenterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (parent instanceof ScrollCoordinatorLayout) {
            ScrollCoordinatorLayout coordinatorLayout = (ScrollCoordinatorLayout) parent;
            float y = dependency.getY();
            float scale = Math.abs(y);
            if (scale > scrollThreshold) {
                scale = scrollThreshold;
            }
            // A FloatEvaluator from 0 to 1 returns the fraction itself. With a threshold of 200
            // and y = -100, alpha is 0.5; offsets at or past the threshold give 1.
            float alpha = (float) new FloatEvaluator().evaluate(scale / scrollThreshold, 0, 1);
            coordinatorLayout.setAlphaViewAlpha(alpha);
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
