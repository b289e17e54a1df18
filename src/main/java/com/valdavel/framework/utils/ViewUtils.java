/*
 * Static view helpers whose only shared state is lastClickTime, which every caller in the process
 * reads and writes, so a click accepted on one screen also throttles clicks on another. Touch
 * expansion and tab spacing change the parent's delegate or the layout params in place, while
 * capture draws into a new bitmap.
 */
package com.valdavel.framework.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * view 工具类
 */

public final class ViewUtils {

    private static long lastClickTime;

    private ViewUtils() {
        throw new UnsupportedOperationException("工具类不能调用构造函数");
    }

    /**
     * 是否快速点击
     * @return true 快速点击 false 正常点击
     */
    public static boolean isFastDoubleClick() {
        return isFastClick(500);
    }

    /**
     * Only accepted clicks move lastClickTime; with a 500 ms interval, taps at 1000, 1300 and 1600
     * give false, true, false, because 1600 is measured from 1000.
     */
    public static boolean isFastClick(long timeInterval) {
        long time = System.currentTimeMillis();
        if (Math.abs(time - lastClickTime) < timeInterval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 扩大返回可触摸区域
     * @param view view
     * @param padding 扩大的可触摸尺寸
     */
    public static void expandClickArea(View view, int padding) {
        expandTouchArea(view, padding, padding, padding, padding);
    }

    /**
     * 扩大返回可触摸区域
     * @param view view
     * @param top 可触摸区域
     * @param bottom 可触摸区域
     * @param left 可触摸区域
     * @param right 可触摸区域
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // Without a View parent there is nothing to attach a TouchDelegate to, so the call does
        // nothing.
        if (!(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posting reads the hit rect later on the UI thread rather than at call time, when a newly
        // inflated view may still have zero bounds.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= left;
                bounds.top -= top;
                bounds.right += right;
                bounds.bottom += bottom;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // A parent holds a single TouchDelegate, so expanding a second child of the same
                // parent replaces the first child's expansion.
                parent.setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * 创建 view 镜像
     */
    public static Bitmap captureView(View v, @ColorInt int backgroundColor) throws Exception {
        // Uses the current size, so a view that has not been laid out (width or height 0) yields
        // null.
        if (v == null) {
            return null;
        }

        int width = v.getWidth();
        int height = v.getHeight();
        return createViewBitmap(v, backgroundColor, width, height);
    }

    public static Bitmap createViewBitmap(View v, @ColorInt int backgroundColor, int width, int height) throws Exception {
        if (v == null || width <= 0 || height <= 0) {
            return null;
        }

        // ARGB_8888 takes 4 bytes per pixel; for example, 1080x1920 needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(backgroundColor);
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return bitmap;
    }

    /**
     * Tablayout 设置间距
     * @param tabs TabLayout
     * @param edgeLeftRightMargin 首尾两侧的外边距
     * @param tabMargin tab 之间的间距
     */
    public static void setTabSpacing(TabLayout tabs, int edgeLeftRightMargin,int tabMargin){
        // Expects the first child to be the container holding one view per tab; if it is not a
        // ViewGroup, nothing changes.
        View tabLayout = tabs.getChildAt(0);
        if(tabLayout instanceof ViewGroup){
            ViewGroup tabContainer = (ViewGroup) tabLayout;
            int tabCount = tabContainer.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabContainer.getChildAt(i);
                //设置最小宽度为0
                tabView.setMinimumWidth(0);
                // 设置padding 为 0
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                // 设置间距
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                    // End tabs get edgeLeftRightMargin on their outer side and tabMargin on the
                    // inner side, so adjacent tabs end up 2*tabMargin apart; a lone tab takes the
                    // i==0 branch and gets tabMargin on its right.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    //第一个和最后一个
                    if(i==0){
                        setMargins(layoutParams, edgeLeftRightMargin, tabMargin);
                    }else if(i==tabCount-1){
                        setMargins(layoutParams, tabMargin, edgeLeftRightMargin);
                    }else{
                        setMargins(layoutParams, tabMargin, tabMargin);
                    }
                }
            }
            tabs.requestLayout();
        }
    }
    private static void setMargins(ViewGroup.MarginLayoutParams p, int left, int right) {
        // From API 17 start and end margins are set, so the layout mirrors in right-to-left
        // locales.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            p.setMarginStart(left);
            p.setMarginEnd(right);
        } else {
            p.leftMargin = left;
            p.rightMargin = right;
        }
    }

    /**
     * @return the activity window's decor view, or null when the activity has no window
     */
    @Nullable
    public static View getRootView(@Nullable Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }
}
