// Stand-in for SwipeBackHelper (not served): listener told about a swipe-back gesture.
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
