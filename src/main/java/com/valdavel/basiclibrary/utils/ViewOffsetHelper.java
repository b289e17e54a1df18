/*
 * Keeps a view shifted by target offsets from the position its last layout gave it. onViewLayout
 * must run after each layout pass, because layout resets the view's position and the offset has to
 * be recorded again and reapplied.
 */
package com.valdavel.basiclibrary.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewOffsetHelper {

    private final View view;

    private int layoutTop;
    private int layoutLeft;
    private int targetTop;
    private int targetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        layoutTop = this.view.getTop();
        layoutLeft = this.view.getLeft();

        applyOffsets();
    }

    private void applyOffsets() {
        // Moves only by the gap between the target and the current shift. For example, with
        // layoutTop 100, current top 110 and target 30, it offsets by 30 - 10 = 20, so top ends at
        // 130.
        ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, targetLeft - ((view.getLeft() - layoutLeft)));

    }

    public boolean setTopAndBottomOffset(int offset) {
        // An unchanged offset returns false without moving the view.
        if (targetTop != offset) {
            targetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (targetLeft != offset) {
            targetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return targetTop;
    }

    public int getLeftAndRightOffset() {
        return targetLeft;
    }

    public int getLayoutTop() {
        return layoutTop;
    }

    public int getLayoutLeft() {
        return layoutLeft;
    }
}
