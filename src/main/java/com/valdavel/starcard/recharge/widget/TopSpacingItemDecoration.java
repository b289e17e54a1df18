/*
 * Adds topSpace pixels above every RecyclerView item whose adapter position is greater than
 * skipPosition.
 */
package com.valdavel.starcard.recharge.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TopSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpace;
    private int skipPosition;

    public TopSpacingItemDecoration(int skipPosition, int topSpace) {
        this.topSpace = topSpace;
        this.skipPosition = skipPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Strictly greater: with skipPosition 0, item 0 gets no gap and items 1 onward get
        // topSpace.
        if (parent.getChildAdapterPosition(view) > skipPosition) {
            outRect.top = topSpace;
        }
    }
}
