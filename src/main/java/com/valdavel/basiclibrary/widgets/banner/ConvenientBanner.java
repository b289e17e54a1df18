/*
 * Banner view made of a ViewPager with a row of dot views laid over its bottom. In loop mode the
 * adapter repeats the data LOOP_FACTOR times and starts mid-range, and every pager position goes
 * through toRealPosition before it reaches dots, listeners or loaders. Auto-turning is a
 * self-posting Runnable controlled by the turning flag: startTurning sets it, stopTurning clears
 * it, touches pause and resume it, and detaching removes the pending post. setPages must run
 * before pages can show, because the adapter needs the holder creator.
 */
package com.valdavel.basiclibrary.widgets.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valdavel.basiclibrary.widgets.banner.holder.HolderCreator;
import com.valdavel.basiclibrary.widgets.banner.listener.OnItemClickListener;
import com.valdavel.basiclibrary.widgets.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A page-turning banner: a ViewPager whose pages come from a HolderCreator's ImageLoader, a row
 * of page dots at the bottom, optional endless looping and timed auto-turning that pauses while
 * touched. Positions given to listeners are data positions (0 to size - 1).
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Pages per data item in loop mode; the pager starts in the middle so it can go both ways.
     */
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager viewPager;
    private final LinearLayout loPageTurningPoint;
    private final List<T> datas = new ArrayList<>();
    private HolderCreator holderCreator;
    private boolean canLoop = true;
    private boolean turning;
    /**
     * Set by startTurning; a touch release restarts turning only when it is true.
     */
    private boolean canTurn;
    private long autoTurningTime;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private final BannerAdapter adapter = new BannerAdapter();

    /**
     * Moves one page forward with animation and posts itself again; with fewer than two items or
     * turning cleared it stops posting. With 3 items in loop mode the pages run from 1500 through
     * the middle of 3000, and past the last page it wraps to 0.
     */
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && getRealCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager gets a generated id, which ViewPager needs in order to save and restore its
        // state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
        loPageTurningPoint.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(8);
        addView(loPageTurningPoint, pointParams);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Listeners get data positions, and callbacks are skipped when there is no data.
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Dots follow every selection, whether or not a listener is set.
                updatePoints(toRealPosition(position));
                if (onPageChangeListener != null && getRealCount() > 0) {
                    onPageChangeListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, which becomes 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows one page per item, each made by a holder from the creator (an ImageLoader).
     */
    public ConvenientBanner setPages(HolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // The items are copied into this banner's own list, so later changes to the caller's list
        // do not reach the pager.
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        // The adapter must be set before the dots and the starting page; with 3 looping items the
        // pager jumps to 1500, and 1500 % 3 = 0, so the first item shows.
        viewPager.setAdapter(adapter);
        buildPoints();
        viewPager.setCurrentItem(firstItem(), false);
        // The first dot is lit directly, without waiting for a page-selected callback.
        updatePoints(0);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            // The shown item is kept across the switch: with 3 items at page 1502 the real
            // position is 2, and turning loop off jumps to 0 + 2.
            int real = getRealCount() > 0 ? toRealPosition(viewPager.getCurrentItem()) : 0;
            this.canLoop = canLoop;
            // getCount changes with canLoop, so the adapter is notified before the pager moves.
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(firstItem() + real, false);
        }
        return this;
    }

    public boolean isCanLoop() {
        return canLoop;
    }

    /**
     * Turns to the next page every autoTurningTime ms until stopTurning.
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        // Restarting removes the pending post, so only one turnTask is queued.
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        canTurn = true;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner setIndicatorVisible(boolean visible) {
        loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewGroup getLoPageTurningPoint() {
        return loPageTurningPoint;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Auto-turning pauses while a finger is down and resumes when it lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down pauses turning; up, cancel or outside resumes it after a full interval.
        // The event always goes on to super, so swiping and clicks still work.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn && !turning) {
                turning = true;
                postDelayed(turnTask, autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (turning) {
                turning = false;
                removeCallbacks(turnTask);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return datas.size();
    }

    private int firstItem() {
        // The start page is a multiple of the count, so it maps to data position 0 and leaves
        // about 500 copies on each side.
        return canLoop && getRealCount() > 1 ? getRealCount() * (LOOP_FACTOR / 2) : 0;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // With no data it returns 0 instead of dividing by zero.
        return count == 0 ? 0 : position % count;
    }

    private void buildPoints() {
        loPageTurningPoint.removeAllViews();
        // Each dot is 6 dp square with 3 dp on each side; its background is set in updatePoints.
        int size = dp(6);
        for (int i = 0; i < getRealCount(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            loPageTurningPoint.addView(point, params);
        }
    }

    private void updatePoints(int selected) {
        for (int i = 0; i < loPageTurningPoint.getChildCount(); i++) {
            // Each pass makes a fresh oval per dot; the selected index gets the first colour and
            // the rest get the second.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            loPageTurningPoint.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = getRealCount();
            // A single item is never looped, so it shows one page and cannot be swiped.
            return canLoop && count > 1 ? count * LOOP_FACTOR : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = toRealPosition(position);
            // A new holder is made for every page; the creator must return an ImageLoader, or the
            // cast fails.
            ImageLoader<T> loader = (ImageLoader<T>) holderCreator.createHolder();
            View view = loader.createView(container.getContext());
            container.addView(view);
            // The loader gets the real position and its data item after its view has been added to
            // the pager.
            loader.displayImage(container.getContext(), realPosition, datas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The click reports the data position fixed when the page was created.
                        onItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged, as in setCanLoop, rebuild every page
            // instead of keeping pages at old positions.
            return POSITION_NONE;
        }
    }
}
