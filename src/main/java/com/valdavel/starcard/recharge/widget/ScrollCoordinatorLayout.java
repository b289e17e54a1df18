/*
 * Coordinator layout that lets a behavior set the alpha of one registered view. setAlphaView must
 * be called first, otherwise setAlphaViewAlpha does nothing.
 */
package com.valdavel.starcard.recharge.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollCoordinatorLayout extends CoordinatorLayout {
    public ScrollCoordinatorLayout(Context context) {
        super(context);
    }

    public ScrollCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View alphaView;

    public void setAlphaView(View alphaView) {
        this.alphaView = alphaView;
    }

    public void setAlphaViewAlpha(float alpha) {
        // Skips the update when the value is unchanged; values above 1 are clamped, while values
        // below 0 are passed through unclamped.
        if (alphaView != null && alphaView.getAlpha() != alpha) {
            if (alpha > 1) {
                alpha = 1;
            }
            alphaView.setAlpha(alpha);
        }
    }
}
