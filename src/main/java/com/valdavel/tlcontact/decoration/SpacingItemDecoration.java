/*
 * Adds vertical space between RecyclerView items. Every item gets a bottom offset, the first item
 * can also get a top offset, and the last item can skip its bottom offset.
 */
package com.valdavel.tlcontact.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdavel.basiclibrary.utils.DisplayUtils;

/**
 * 间距装饰类
 */

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Stored in pixels; the constructor converts it once from dp.
     */
    private int spacing;
    private boolean includeFirst;
    private boolean excludeLast = false;

    /**
     * @param spacing    间距 单位:dp
     * @param includeFirst 是否包含列表的头部第一个控件
     *
     */
    public SpacingItemDecoration(Context context,float spacing, boolean includeFirst) {
        this.spacing = DisplayUtils.dp2px(spacing);
        this.includeFirst = includeFirst;
    }
    public SpacingItemDecoration(Context context,float spacing, boolean includeFirst,boolean excludeLast) {
        this.spacing = DisplayUtils.dp2px(spacing);
        this.includeFirst = includeFirst;
        this.excludeLast = excludeLast;
    }

    public SpacingItemDecoration(Context context, int spacing) {
        // The int widens to float and is still read as dp, with top spacing on the first item
        // turned on.
        this(context,spacing, true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (includeFirst) {
            // 第一个控件顶部添加间隔
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
        // With 5 items, position 4 returns here and gets no bottom offset; a single item with
        // includeFirst set gets only the top offset.
        if(excludeLast && parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1){
            return;
        }
        // 每个控件底部添加间隔
        outRect.bottom = spacing;
    }
}
