/*
 * Horizontal scroll view that snaps between pages, where each page is a child of its single
 * ViewGroup child. After every measure, updatePages records the left edge of each page. When a
 * touch is released, onTouchEvent compares the drag distance with a quarter of the view width and
 * moves to the previous, next or current page. currentPage is the index shared by the swipe
 * handling and by the public page methods.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class PageSwitcherView extends HorizontalScrollView {

    private int pageCount = 0;
    private ViewGroup contentView = null;
    private int touchDownX = 0;
    private int currentPage = 0;
    /**
     * This holds the left edges of children with a width above zero, in child order, and is the
     * scroll target for each page index.
     */
    private ArrayList<Integer> pageOffsets = new ArrayList<Integer>();

    public PageSwitcherView(Context context) {
        super(context);
        initView();
    }

    public PageSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PageSwitcherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Offsets are collected after every measure pass and replace the existing list.
        updatePages();
    }

    public void updatePages() {
        pageOffsets.clear();
        contentView = (ViewGroup) getChildAt(0);
        if (contentView != null) {
            pageCount = contentView.getChildCount();
            for (int i = 0; i < pageCount; i++) {
                // Children with zero width get no offset entry.
                if (contentView.getChildAt(i).getWidth() > 0) {
                    pageOffsets.add(contentView.getChildAt(i).getLeft());
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a width of 1080 the threshold is 270. A 300 px drag to the right goes to
                // the previous page, a 300 px drag to the left goes to the next, and a 200 px drag
                // snaps back. Up and cancel return true without calling super, so the scroll
                // view's own release handling does not run.
                if (Math.abs(ev.getX() - touchDownX) > getWidth() / 4) {
                    if (ev.getX() - touchDownX > 0) {
                        scrollToPrevious();
                    } else {
                        scrollToNext();
                    }
                } else {
                    scrollToCurrent();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void scrollToCurrent() {
        // The empty check keeps a release before any page offsets are recorded from indexing an
        // empty list.
        if (pageOffsets != null && !pageOffsets.isEmpty() && currentPage >= 0) {
            smoothScrollTo(pageOffsets.get(currentPage), 0);
        }
    }

    private void scrollToNext() {
        // At the last page this does nothing. Otherwise the index moves first and the view scrolls
        // to that page's recorded offset.
        if (currentPage < pageCount - 1) {
            currentPage++;
            smoothScrollTo(pageOffsets.get(currentPage), 0);
        }
    }

    private void scrollToPrevious() {
        if (currentPage > 0) {
            currentPage--;
            smoothScrollTo(pageOffsets.get(currentPage), 0);
        }
    }

    public void showNextPage() {
        scrollToNext();
    }

    public void showPreviousPage() {
        scrollToPrevious();
    }

    public boolean scrollToPage(int page) {
        // Only pages from the first to the last are accepted. With 5 pages, that is 0
        // to 4. Anything else returns false without scrolling.
        if (page >= 0 && page < pageCount) {
            smoothScrollTo(pageOffsets.get(page), 0);
            // Storing the page means a later swipe or showNext/PreviousPage continues from it.
            currentPage = page;
            return true;
        }
        return false;
    }
}
