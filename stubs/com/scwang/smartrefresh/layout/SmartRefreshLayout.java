// Stand-in for SmartRefreshLayout 1.x (not served): a ViewGroup that holds one content view and an
// optional header child (a view implementing a.i). Pulling the content down past the header height
// (or autoRefresh) refreshes and calls the listener's b(l) = onRefresh; pulling up at the end of the
// content calls a(l) = onLoadMore when load-more is on. Shortened members as the callers use them:
// h(int) and o(int) = finishRefresh(delay), i(int) = finishLoadMore(delay), a(boolean) =
// setEnableLoadMore, a(c.d)/a(c.e) = set listener, d(float) = setHeaderHeight(dp).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.k;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends ViewGroup implements l, k {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private i header;
    private View content;
    private int headerHeight = com.scwang.smartrefresh.layout.d.c.a(100);
    private int spinner;
    private RefreshState state = RefreshState.None;

    private com.scwang.smartrefresh.layout.c.d refreshListener;
    private com.scwang.smartrefresh.layout.c.e loadMoreListener;
    private boolean enableLoadMore;
    private boolean loadMoreSetManually;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attrs are ignored here, so settings made in XML take no effect, while the library
        // reads its own srl attributes.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            // Only the first header view and the first other child get a role; a footer child is
            // not recognised, unlike in the library. With no header child none is added, whereas
            // the library supplies a default header.
            if (header == null && child instanceof i) {
                header = (i) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header != null) {
            header.a((k) this, headerHeight, extendHeight());
        }
    }

    private int extendHeight() {
        return (int) (headerHeight * (MAX_DRAG_RATE - 1));
    }

    // ---- shortened API used by the callers ----

    /** setHeaderHeight(dp) */
    public SmartRefreshLayout d(float heightDp) {
        headerHeight = com.scwang.smartrefresh.layout.d.c.a(heightDp);
        if (header != null) {
            header.a((k) this, headerHeight, extendHeight());
        }
        requestLayout();
        return this;
    }

    /** setEnableLoadMore */
    public SmartRefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSetManually = true;
        return this;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.d listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnRefreshLoadMoreListener: also turns load-more on unless it was set explicitly. */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.e listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        if (!loadMoreSetManually) {
            enableLoadMore = true;
        }
        return this;
    }

    /** finishRefresh(delay) */
    public SmartRefreshLayout h(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                int finishDelay = header != null ? header.a(SmartRefreshLayout.this, true) : 0;
                setState(RefreshState.RefreshFinish);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state == RefreshState.RefreshFinish) {
                            moveSpinner(0);
                            setState(RefreshState.None);
                        }
                    }
                }, Math.max(0, finishDelay));
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** RefreshLayout.finishRefresh(delay) */
    @Override
    public l o(int delayed) {
        return h(delayed);
    }

    /** finishLoadMore(delay) */
    public SmartRefreshLayout i(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.LoadFinish);
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Starts a refresh as if the content had been pulled past the header; false when busy. */
    public boolean autoRefresh() {
        if (state != RefreshState.None) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        // The refresh starts at once with no animation, while the library animates the spinner
        // down first.
        moveSpinner(headerHeight);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    public RefreshState getState() {
        return state;
    }

    // ---- state and spinner ----

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.a(this, old, newState);
        }
    }

    private void moveSpinner(int offset) {
        // The spinner jumps straight to the offset, while the library animates it. Offsets of 0 or
        // below are not reported to the header, and b (onReleasing) is never called in this stub.
        spinner = offset;
        if (offset > 0 && header != null) {
            header.a(offset / (float) headerHeight, offset, headerHeight, extendHeight());
        }
        requestLayout();
    }

    private void startRefresh() {
        moveSpinner(headerHeight);
        setState(RefreshState.RefreshReleased);
        if (header != null) {
            header.a((l) this, headerHeight, extendHeight());
            header.b(this, headerHeight, extendHeight());
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.b(this);
        }
    }

    private void startLoadMore() {
        // The spinner returns to 0 at once and no footer stays in view while loading, unlike the
        // library.
        moveSpinner(0);
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        }
    }

    private boolean isBusy() {
        return state == RefreshState.Refreshing || state == RefreshState.Loading
                || state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish
                || state == RefreshState.RefreshReleased;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    // ---- touch ----

    private boolean startsDrag(float dy) {
        if (isBusy() || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        if (dy > 0) {
            return !content.canScrollVertically(-1);
        }
        return canLoadMore() && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && startsDrag(dy)) {
                    dragging = true;
                }
                if (dragging) {
                    onDrag(dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDrag(float dy) {
        int max = headerHeight + extendHeight();
        int offset = (int) Math.max(-max, Math.min(max, dy * DRAG_RATE));
        if (offset > 0) {
            if (state != RefreshState.ReleaseToRefresh) {
                setState(RefreshState.PullDownToRefresh);
            }
            setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0 && canLoadMore()) {
            // The pull-up threshold here is the header height; the library measures the pull-up
            // against the footer.
            setState(offset <= -headerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            offset = 0;
        }
        moveSpinner(offset);
    }

    private void onRelease() {
        switch (state) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                startLoadMore();
                break;
            case PullDownToRefresh:
                setState(RefreshState.PullDownCanceled);
                moveSpinner(0);
                setState(RefreshState.None);
                break;
            case PullUpToLoad:
                setState(RefreshState.PullUpCanceled);
                moveSpinner(0);
                setState(RefreshState.None);
                break;
            default:
                moveSpinner(0);
                break;
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerW = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerH = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childH = header != null && child == header.getView() ? headerHeight : innerH;
            child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childH, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                // The header always sits just above the content and moves with it; getSpinnerStyle
                // is never consulted, while the library places the header according to its spinner
                // style.
                child.layout(left, top + spinner - h, left + w, top + spinner);
            } else if (child == content) {
                child.layout(left, top + spinner, left + w, top + spinner + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
    }
}
