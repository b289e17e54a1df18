/*
 * Shows a banner pager that can loop endlessly, turn pages on a timer and paint a row of page
 * indicators over its pages. Looping comes from WrapperPagerAdapter, which puts a copy of the last
 * page before the first and a copy of the first page after the last. The overridden setCurrentItem
 * and getCurrentItem and the PageChangeDispatcher translate between these padded positions and
 * real ones, so callers and listeners see real positions. When scrolling comes to rest on a copy,
 * the dispatcher jumps without animation to the matching real page. A main-thread Handler drives
 * auto play, which touch pauses and resumes; setAdapter accepts only a WrapperPagerAdapter.
 */
package com.valdavel.framework.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valdavel.framework.R;
import com.valdavel.basiclibrary.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent only ever sees padded wrapper positions while looping; every position passed in or
 * out through this class's public methods is a real position, except during the calls that set
 * wrapperPositionCall.
 */
public final class BannerViewPager extends WrapContentViewPager {
    /**
     * Posts MSG_SCROLL to itself: each handled message queues the next one delayMillis later while
     * autoPlaying stays true, so startAutoPlay starts a single chain and removing the message ends
     * it.
     */
    private final Handler handler;
    /**
     * Added through addOnPageChangeListener on attach, so it gets real positions from the
     * dispatcher and redraws the indicators when a page is selected.
     */
    private final ViewPager.SimpleOnPageChangeListener internalPageListener;
    /**
     * Created by the first addOnPageChangeListener call and registered with the parent once; it
     * holds every outside listener.
     */
    private PageChangeDispatcher pageChangeDispatcher;
    /**
     * The same object that is handed to the parent; while it is null, position translation falls
     * back to the parent's own positions.
     */
    private WrapperPagerAdapter wrapperAdapter;
    /**
     * Set only when a touch down stopped a running auto play, so that touch up or cancel restarts
     * it; touching a banner that was not playing leaves it stopped.
     */
    private boolean pausedByTouch;
    /**
     * Keeps startAutoPlay from queuing a second chain and is checked by the handler before each
     * turn.
     */
    private boolean autoPlaying;
    // Set while ViewPager's own key and accessibility handling passes wrapper positions.
    private boolean wrapperPositionCall;
    //配置
    private boolean loopEnabled = true;
    /**
     * Gap between automatic page turns after the first one.
     */
    private int delayMillis = DEFAULT_DELAY_MILLIS;
    /**
     * Wait before the first automatic turn after each startAutoPlay, including a restart after
     * touch.
     */
    private int autoStartDelayMillis = DEFAULT_AUTO_START_DELAY_MILLIS;
    /**
     * Read only by setAdapter and onAttachedToWindow when deciding to start auto play.
     */
    private boolean autoStart = true;
    //指示器配置
    private IndicatorStyle indicatorStyle = IndicatorStyle.RECTANGLE;
    private boolean hasIndicator = true;
    private int indicatorColor = Color.LTGRAY;
    private int indicatorSelectColor = Color.WHITE;
    /**
     * Reused for every bar; drawRectIndicator sets it to width by height at the origin of the
     * translated canvas.
     */
    private final RectF indicatorRect = new RectF();
    /**
     * Circle radius; each circle takes twice this width in the row layout.
     */
    private float indicatorRadius = DEFAULT_INDICATOR_SIZE;
    private float indicatorWidth = DEFAULT_INDICATOR_SIZE;
    private float indicatorHeight = DEFAULT_INDICATOR_SIZE;
    /**
     * Shared paint whose color is switched for each indicator between the normal and selected
     * colors.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float indicatorSpace = DisplayUtils.dp2px(10.0F);
    /**
     * Only the vertical part (TOP, BOTTOM, CENTER_VERTICAL) and the horizontal part (LEFT, RIGHT,
     * CENTER_HORIZONTAL) are read; the default BOTTOM | CENTER masks to BOTTOM and
     * CENTER_HORIZONTAL, giving a bottom-centered row.
     */
    private int indicatorGravity = Gravity.BOTTOM | Gravity.CENTER;
    /**
     * Distance from the chosen edge for TOP, BOTTOM, LEFT and RIGHT; centering ignores it.
     */
    private float indicatorMargin = DisplayUtils.dp2px(10.0F);

    private static final int MSG_SCROLL = 0;
    private static final float DEFAULT_INDICATOR_SIZE = DisplayUtils.dp2px(10.0F);
    private static final int DEFAULT_DELAY_MILLIS = 3000;
    private static final int DEFAULT_AUTO_START_DELAY_MILLIS = 4000;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    /**
     * initAttributes runs before handler and internalPageListener are assigned, so the setters it
     * calls must not use either; with wrapperAdapter still null, none of them request a redraw.
     * setWillNotDraw(false) lets draw paint the indicators.
     */
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        setWillNotDraw(false);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The guard drops a message that arrives after auto play stopped or when the
                // adapter is empty.
                if (msg.what == MSG_SCROLL && autoPlaying && wrapperAdapter != null && wrapperAdapter.getCount() > 0) {
                    int count = wrapperAdapter.getCount();
                    int currentPosition = BannerViewPager.super.getCurrentItem();
                    // BannerViewPager.super skips the real-to-wrapper translation because
                    // currentPosition is already a wrapper position. With loop on and three pages
                    // (count 5) the pager steps 1, 2, 3, 4; resting on 4, the copy of the first
                    // page, lets the dispatcher jump to 1. Without loop, 2 wraps to 0.
                    BannerViewPager.super.setCurrentItem((currentPosition + 1) % count);
                    // Checked again so that a stop made while the page was changing does not queue
                    // another message.
                    if (autoPlaying) {
                        handler.sendEmptyMessageDelayed(MSG_SCROLL, delayMillis);
                    }
                }
            }
        };
        internalPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                invalidateIndicator(position);
            }
        };
    }

    /**
     * Each attribute falls back to the current field value, so absent attributes keep the
     * defaults, and values go through the public setters with their equality checks. If reading
     * throws, the stack trace is printed and attributes not yet read keep their defaults; the
     * TypedArray is recycled either way.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager);
            setEnableLoop(typedArray.getBoolean(R.styleable.BannerViewPager_bvp_loop, loopEnabled));
            setAutoStart(typedArray.getBoolean(R.styleable.BannerViewPager_bvp_autoStart, autoStart));
            setHasIndicator(typedArray.getBoolean(R.styleable.BannerViewPager_bvp_hasIndicator, hasIndicator));
            setIndicatorColor(typedArray.getColor(R.styleable.BannerViewPager_bvp_indicatorColor, indicatorColor));
            setIndicatorSelectColor(typedArray.getColor(R.styleable.BannerViewPager_bvp_indicatorSelectColor, indicatorSelectColor));
            setIndicatorGravity(typedArray.getInt(R.styleable.BannerViewPager_bvp_indicatorGravity, indicatorGravity));
            setIndicatorWidth(typedArray.getDimension(R.styleable.BannerViewPager_bvp_indicatorWidth, indicatorWidth));
            setIndicatorHeight(typedArray.getDimension(R.styleable.BannerViewPager_bvp_indicatorHeight, indicatorHeight));
            setIndicatorRadius(typedArray.getDimension(R.styleable.BannerViewPager_bvp_indicatorRadius, indicatorRadius));
            setIndicatorSpace(typedArray.getDimension(R.styleable.BannerViewPager_bvp_indicatorSpace, indicatorSpace));
            setIndicatorMagin(typedArray.getDimension(R.styleable.BannerViewPager_bvp_indicatorMargin, indicatorMargin));
            // The integer is turned into an enum by the private overload, which ignores any code
            // other than those of CIRCLE and RECTANGLE.
            setIndicatorStyle(typedArray.getInt(R.styleable.BannerViewPager_bvp_indicatorStyle, indicatorStyle.code));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }

    }

    /**
     * An unchanged value returns early; otherwise an attached wrapper switches its count between n
     * and n + 2 and notifies the pager.
     */
    public void setEnableLoop(boolean enableLoop) {
        if (loopEnabled == enableLoop) {
            return;
        }
        this.loopEnabled = enableLoop;
        if (wrapperAdapter != null) {
            wrapperAdapter.setLoopEnabled(loopEnabled);
        }
    }

    /**
     * getAdapter gives the inner adapter here, so the check is on the real page count.
     */
    public void startAutoPlay() {
        if (autoPlaying || getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        autoPlaying = true;
        handler.sendEmptyMessageDelayed(MSG_SCROLL, autoStartDelayMillis);
    }

    /**
     * Removing MSG_SCROLL cancels the pending turn, so no automatic page change happens after this
     * returns.
     */
    public void stopAutoPlay() {
        if (!autoPlaying) {
            return;
        }
        autoPlaying = false;
        handler.removeMessages(MSG_SCROLL);
    }

    private void setIndicatorStyle(int indicatorStyle) {
        if (indicatorStyle == IndicatorStyle.CIRCLE.code) {
            setIndicatorStyle(IndicatorStyle.CIRCLE);
        } else if (indicatorStyle == IndicatorStyle.RECTANGLE.code) {
            setIndicatorStyle(IndicatorStyle.RECTANGLE);
        }
    }

    /**
     * A redraw is requested only once an adapter is set, since no indicators are drawn without
     * pages; the other indicator setters follow the same pattern.
     */
    public void setIndicatorStyle(IndicatorStyle indicatorStyle) {
        if (this.indicatorStyle == indicatorStyle) return;
        this.indicatorStyle = indicatorStyle;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        if (this.hasIndicator == hasIndicator) return;
        this.hasIndicator = hasIndicator;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        if (this.indicatorColor == indicatorColor) return;
        this.indicatorColor = indicatorColor;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorSelectColor(int indicatorSelectColor) {
        if (this.indicatorSelectColor == indicatorSelectColor) return;
        this.indicatorSelectColor = indicatorSelectColor;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorWidth(float indicatorWidth) {
        if (this.indicatorWidth == indicatorWidth) return;
        this.indicatorWidth = indicatorWidth;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorHeight(float indicatorHeight) {
        if (this.indicatorHeight == indicatorHeight) return;
        this.indicatorHeight = indicatorHeight;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorRadius(float indicatorRadius) {
        if (this.indicatorRadius == indicatorRadius) return;
        this.indicatorRadius = indicatorRadius;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorSpace(float indicatorSpace) {
        if (this.indicatorSpace == indicatorSpace) return;
        this.indicatorSpace = indicatorSpace;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorGravity(int indicatorGravity) {
        if (this.indicatorGravity == indicatorGravity) return;
        this.indicatorGravity = indicatorGravity;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    public void setIndicatorMagin(float indicatorMagin) {

        if (this.indicatorMargin == indicatorMagin) return;
        this.indicatorMargin = indicatorMagin;
        if (wrapperAdapter != null) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Only stored; it takes effect at the next setAdapter or attach and neither starts nor stops
     * play by itself.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public int getAutoStartDelayMillis() {
        return autoStartDelayMillis;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter != null && !(adapter instanceof WrapperPagerAdapter)) {
            throw new IllegalArgumentException("ohly support WrapperPagerAdapter");
        }
        stopAutoPlay();
        if (adapter != null) {
            wrapperAdapter = (WrapperPagerAdapter) adapter;
            wrapperAdapter.setLoopEnabled(loopEnabled);
            // A limit equal to the wrapper count keeps every page, boundary copies included, alive
            // in the pager.
            setOffscreenPageLimit(wrapperAdapter.getCount());
            super.setAdapter(adapter);
            // With loop on, position 0 is the copy of the last page; setCurrentItem(0, false) goes
            // through the override and lands on wrapper position 1, the first real page, without
            // animation.
            if (loopEnabled && super.getCurrentItem() == 0) {
                setCurrentItem(0, false);
            }
            if (autoStart && adapter.getCount() > 0) {
                startAutoPlay();
            }
        } else {
            super.setAdapter(null);
            wrapperAdapter = null;
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        if (wrapperAdapter == null) {
            return super.getAdapter();
        } else {
            return wrapperAdapter.getInnerAdapter();
        }
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean previous = wrapperPositionCall;
        wrapperPositionCall = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            wrapperPositionCall = previous;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        boolean previous = wrapperPositionCall;
        wrapperPositionCall = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            wrapperPositionCall = previous;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        boolean previous = wrapperPositionCall;
        wrapperPositionCall = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            wrapperPositionCall = previous;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (wrapperAdapter == null || wrapperPositionCall) {
            super.setCurrentItem(item);
        } else {
            super.setCurrentItem(wrapperAdapter.toWrapperPosition(item));
        }
    }

    @Override
    public int getCurrentItem() {
        if (wrapperAdapter == null) {
            return super.getCurrentItem();
        } else {
            return wrapperAdapter.toRealPosition(super.getCurrentItem());
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (wrapperAdapter == null || wrapperPositionCall) {
            super.setCurrentItem(item, smoothScroll);
        } else {
            super.setCurrentItem(wrapperAdapter.toWrapperPosition(item), smoothScroll);
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeDispatcher == null) {
            pageChangeDispatcher = new PageChangeDispatcher();
            super.addOnPageChangeListener(pageChangeDispatcher);
        }
        pageChangeDispatcher.addListener(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (pageChangeDispatcher != null) {
            pageChangeDispatcher.removeListener(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (autoPlaying) {
                pausedByTouch = true;
            }
            stopAutoPlay();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pausedByTouch) {
                startAutoPlay();
                pausedByTouch = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!hasIndicator) return;
        switch (indicatorStyle) {
            case CIRCLE:
                drawCircleIndicator(canvas);
                break;
            case RECTANGLE:
                drawRectIndicator(canvas);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnPageChangeListener(internalPageListener);
        if (autoStart) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(MSG_SCROLL);
        removeOnPageChangeListener(internalPageListener);
        autoPlaying = false;
    }

    /**
     * Lays out a row of one circle per real page. For example, three circles of radius 10 px with
     * 10 px space give totalWidth 3 * 20 + 10 * 2 = 80; centered in a 400 px wide view the row
     * starts at x 160 and each later circle moves 30 px right.
     */
    private void drawCircleIndicator(Canvas canvas) {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        int indicatorCount = getAdapter().getCount();
        int saveCount = canvas.save();
        // The parent scrolls its content while paging and drawing happens in scrolled coordinates;
        // translating by the scroll offset keeps the indicators fixed over the visible area.
        canvas.translate(getScrollX(), getScrollY());
        float totalWidth = indicatorCount * indicatorRadius * 2 + indicatorSpace * (indicatorCount - 1);
        // A vertical or horizontal gravity outside the matched cases adds no offset, leaving the
        // row at the top or left edge with no margin.
        switch (indicatorGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                canvas.translate(0, (getHeight() - indicatorRadius * 2) / 2);
                break;
            case Gravity.TOP:
                canvas.translate(0, indicatorMargin);
                break;
            case Gravity.BOTTOM:
                canvas.translate(0, getHeight() - indicatorMargin - indicatorRadius * 2);
                break;
        }
        switch (indicatorGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                canvas.translate((getWidth() - totalWidth) / 2, 0);
                break;
            case Gravity.LEFT:
                canvas.translate(indicatorMargin, 0);
                break;
            case Gravity.RIGHT:
                canvas.translate(getWidth() - indicatorMargin - totalWidth, 0);
                break;
        }
        for (int i = 0; i < indicatorCount; i++) {
            if (i > 0) {
                canvas.translate(indicatorRadius * 2 + indicatorSpace, 0);
            }
            // getCurrentItem already returns a real position below indicatorCount, so the selected
            // color goes to the indicator at that index.
            if (getCurrentItem() % indicatorCount == i) {
                indicatorPaint.setColor(indicatorSelectColor);
            } else {
                indicatorPaint.setColor(indicatorColor);
            }
            // The center is placed at (radius, radius) so each circle's bounds start at the
            // translated origin, matching the row layout.
            canvas.drawCircle(indicatorRadius, indicatorRadius, indicatorRadius, indicatorPaint);
        }
        // Restoring to saveCount undoes every translation so the canvas is unchanged for later
        // drawing.
        canvas.restoreToCount(saveCount);
    }

    /**
     * Same layout as the circle row, using indicatorWidth and indicatorHeight instead of the
     * radius; for example, four bars 20 px wide with 10 px space give totalWidth 4 * 20 + 3 * 10 =
     * 110.
     */
    private void drawRectIndicator(Canvas canvas) {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return;
        }
        indicatorRect.set(0, 0, indicatorWidth, indicatorHeight);
        int indicatorCount = getAdapter().getCount();
        int saveCount = canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        float totalWidth = indicatorCount * indicatorWidth + indicatorSpace * (indicatorCount - 1);
        switch (indicatorGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                canvas.translate(0, (getHeight() - indicatorHeight) / 2);
                break;
            case Gravity.TOP:
                canvas.translate(0, indicatorMargin);
                break;
            case Gravity.BOTTOM:
                canvas.translate(0, getHeight() - indicatorMargin - indicatorHeight);
                break;
        }
        switch (indicatorGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                canvas.translate((getWidth() - totalWidth) / 2, 0);
                break;
            case Gravity.LEFT:
                canvas.translate(indicatorMargin, 0);
                break;
            case Gravity.RIGHT:
                canvas.translate(getWidth() - indicatorMargin - totalWidth, 0);
                break;
        }
        for (int i = 0; i < indicatorCount; i++) {
            if (i > 0) {
                canvas.translate(indicatorWidth + indicatorSpace, 0);
            }
            if (getCurrentItem() % indicatorCount == i) {
                indicatorPaint.setColor(indicatorSelectColor);
            } else {
                indicatorPaint.setColor(indicatorColor);
            }
            canvas.drawRect(indicatorRect, indicatorPaint);
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Requests a redraw only while indicators are shown; draw itself reads the current item.
     */
    private void invalidateIndicator(int position) {
        if (!hasIndicator) return;
        postInvalidate();
    }

    /**
     * Each code is the value stored in the bvp_indicatorStyle attribute and matched by the private
     * setIndicatorStyle(int).
     */
    public enum IndicatorStyle {
        CIRCLE(0), RECTANGLE(1);

        int code;

        IndicatorStyle(int code) {
            this.code = code;
        }
    }

    /**
     * The only listener registered with the parent: it turns each wrapper position into a real
     * one, makes the boundary jump, then forwards to the listeners in the order they were added.
     * As an inner class, its setCurrentItem calls go through BannerViewPager's overrides and take
     * real positions.
     */
    private class PageChangeDispatcher implements OnPageChangeListener {
        private final List<OnPageChangeListener> listeners = new ArrayList<>();
        /**
         * Last real position forwarded to onPageSelected; -1 lets the first selection through.
         */
        private int lastSelectedPosition = -1;
        /**
         * Starts at -1 so the first scroll callback can never meet the lastOffset == 0 test for
         * the jump.
         */
        private float lastOffset = -1f;

        private void addListener(OnPageChangeListener listener) {
            listeners.add(listener);
        }

        private void removeListener(OnPageChangeListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (wrapperAdapter == null) {
                dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
            }
            int wrapperPosition = wrapperAdapter.toRealPosition(position);
            if (loopEnabled && positionOffset == 0 && lastOffset == 0 && (position == 0 || position == wrapperAdapter.getCount() - 1)) {
                // resting on one of the two boundary copies: jump to the real page without animation
                setCurrentItem(wrapperPosition, false);
            }

            lastOffset = positionOffset;
            // The last real page is special because the page to its right is the copy of the first
            // page. With three pages, scrolling from wrapper 3 at offset 0.7 reports (0, 0, 0) and
            // at offset 0.3 reports (2, 0, 0), so listeners get no fractional offset here and see
            // page 0 past the midpoint. Wrapper 0 also maps to the last real page and takes this
            // branch.
            if (wrapperPosition != wrapperAdapter.getRealCount() - 1) {
                dispatchPageScrolled(wrapperPosition, positionOffset, positionOffsetPixels);
            } else if (positionOffset > 0.5) {
                dispatchPageScrolled(0, 0, 0);
            } else {
                dispatchPageScrolled(wrapperPosition, 0, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (wrapperAdapter == null) {
                dispatchPageSelected(position);
            } else {
                int wrapperPosition = wrapperAdapter.toRealPosition(position);
                if (wrapperPosition != lastSelectedPosition) {
                    lastSelectedPosition = wrapperPosition;
                    dispatchPageSelected(wrapperPosition);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (wrapperAdapter == null) {
                dispatchScrollStateChanged(state);
                return;
            }
            int currentPosition = BannerViewPager.super.getCurrentItem();
            int wrapperPosition=wrapperAdapter.toRealPosition(currentPosition);
            if (loopEnabled && state == ViewPager.SCROLL_STATE_IDLE && (currentPosition == 0
                    || currentPosition == wrapperAdapter.getCount() - 1)) {
                // scrolling stopped on a boundary copy: jump to the real page without animation
                setCurrentItem(wrapperPosition,false);
            }
            dispatchScrollStateChanged(state);
        }

        private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            for (OnPageChangeListener listener : listeners) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        private void dispatchPageSelected(int position) {
            for (OnPageChangeListener listener : listeners) {
                listener.onPageSelected(position);
            }
        }

        private void dispatchScrollStateChanged(int state) {
            for (OnPageChangeListener listener : listeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * With loop on and n > 0 real pages it presents n + 2 positions: 0 copies the last page, 1 to
     * n are real pages 0 to n - 1, and n + 1 copies the first page. With loop off or no pages,
     * positions equal real positions. instantiateItem and destroyItem translate first, so a copy
     * and its real page both ask the inner adapter for the same real position.
     */
    public static class WrapperPagerAdapter extends PagerAdapter {
        private final PagerAdapter innerAdapter;
        private boolean loopEnabled;
        /**
         * Registered on the inner adapter in the constructor, so each change there calls this
         * wrapper's notifyDataSetChanged and the pager re-reads the padded count.
         */
        private final AdapterObserver dataSetObserver = new AdapterObserver(this);

        public WrapperPagerAdapter(PagerAdapter adapter) {
            this.innerAdapter = adapter;
            this.innerAdapter.registerDataSetObserver(dataSetObserver);
        }

        public void setLoopEnabled(boolean loopEnabled) {
            this.loopEnabled = loopEnabled;
            // The count moves between n and n + 2, so the pager must be notified.
            notifyDataSetChanged();
        }

        private int toRealPosition(int position) {
            if (getRealCount() == 0 || !loopEnabled) {
                return position;
            }
            int realCount = getRealCount();
            // Adding realCount before the modulo keeps position 0 non-negative: with three pages,
            // 0 gives 2, 1 gives 0, 3 gives 2 and 4 gives 0.
            int result = (position - 1 + realCount) % realCount;
            return result;
        }

        private int toWrapperPosition(int realPosition) {
            if (getRealCount() == 0 || !loopEnabled) {
                return realPosition;
            }
            // Inverse for real positions 0 to n - 1 only; the result is 1 to n, never a copy.
            return realPosition + 1;
        }

        private PagerAdapter getInnerAdapter() {
            return innerAdapter;
        }

        private int getRealCount() {
            return innerAdapter.getCount();
        }

        @Override
        public int getCount() {
            if (getRealCount() == 0 || !loopEnabled) {
                return getRealCount();
            }
            return getRealCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return innerAdapter.isViewFromObject(view, o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = toRealPosition(position);
            return innerAdapter.instantiateItem(container, realPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int realPosition = toRealPosition(position);
            innerAdapter.destroyItem(container, realPosition, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return innerAdapter.getItemPosition(object);
        }
    }

    /**
     * Forwards the inner adapter's onChanged to the wrapper it holds; onInvalidated is not
     * overridden and so is not forwarded.
     */
    private static class AdapterObserver extends DataSetObserver {
        private final WrapperPagerAdapter adapter;

        AdapterObserver(WrapperPagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            adapter.notifyDataSetChanged();
        }
    }
}
