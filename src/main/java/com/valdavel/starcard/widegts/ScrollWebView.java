/*
 * Extends the com.tencent.smtt WebView to report vertical scroll changes to one optional listener.
 * Every constructor passes straight to the matching SDK super constructor.
 */
package com.valdavel.starcard.widegts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class ScrollWebView extends WebView {
    private ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScrollWebView(Context context,
                         AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @SuppressLint("NewApi")
    public ScrollWebView(Context context,
                         AttributeSet attributeSet, int i, boolean b) {
        super(context, attributeSet, i, b);
    }

    public ScrollWebView(Context context,
                         AttributeSet attributeSet, int i, Map<String, Object> stringObjectMap, boolean b) {
        super(context, attributeSet, i, stringObjectMap, b);
    }

    //重写onScrollChanged，利用接口暴露滚动状态
    @SuppressLint("NewApi")
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the scroll first. The listener then gets only the vertical
        // offsets, with the previous one first.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(oldt, t);
        }
    }

    /**
     * Holds a single listener; a later call replaces it, and null turns reporting off.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Scrolling content from offset 0 down to 120 calls onScrolled(0, 120), so a t greater than
     * oldT means the page moved toward its end.
     */
    public interface ScrollListener {
        void onScrolled(int oldT, int t);
    }
}
