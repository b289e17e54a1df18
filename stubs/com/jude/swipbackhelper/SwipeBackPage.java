// Stand-in for SwipeBackHelper (not served): the per-activity swipe-back settings returned by
// SwipeBackHelper.getCurrentPage. This stand-in keeps the settings and listeners; it attaches no
// edge-swipe gesture, so an activity is never closed by swiping.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackPage {

    final Activity activity;
    private boolean swipeBackEnable = true;
    private boolean disallowInterceptTouchEvent;
    private float edgePercent;
    private float sensitivity = 1f;
    private int scrimColor;
    private final List<SwipeListener> listeners = new ArrayList<>();

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        disallowInterceptTouchEvent = disallow;
        return this;
    }

    public boolean isDisallowInterceptTouchEvent() {
        return disallowInterceptTouchEvent;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        edgePercent = percent;
        return this;
    }

    public float getSwipeEdgePercent() {
        return edgePercent;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    public float getSwipeSensitivity() {
        return sensitivity;
    }

    public SwipeBackPage setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    public int getScrimColor() {
        return scrimColor;
    }

    /**
     * Listeners are only stored and this stub never calls them, while the library calls onScroll,
     * onEdgeTouch and onScrollToClose as the user swipes.
     */
    public SwipeBackPage addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    public List<SwipeListener> getListeners() {
        return listeners;
    }
}
