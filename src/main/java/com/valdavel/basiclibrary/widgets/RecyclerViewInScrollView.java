/*
 * RecyclerView whose height spec is replaced by a very large AT_MOST limit, so it lays out every
 * item at full height and leaves the scrolling to the parent.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView for use inside a ScrollView: it measures all its items at full height instead
 * of scrolling itself, so the outer view does the scrolling.
 */
public class RecyclerViewInScrollView extends RecyclerView {

    public RecyclerViewInScrollView(Context context) {
        super(context);
    }

    public RecyclerViewInScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewInScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting right by 2 keeps the size within MeasureSpec's 30-bit size field, whose top two
        // bits hold the mode; AT_MOST lets the list end at its content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
