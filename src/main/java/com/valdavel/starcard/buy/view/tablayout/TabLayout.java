/*
 * Lays tabs out in a horizontal LinearLayout inside a scroll view, keeps one tab selected, tells
 * listeners when the selection changes, and can mirror a ViewPager in both directions. Tabs are
 * made by b() and added through a(d) or setupWithViewPager, and a tab click calls back into
 * select. select is the only path that changes the selection: it updates the selected state of the
 * tab views, notifies listeners, scrolls the tab into view in scrollable mode and asks for a
 * redraw. onDraw then paints the indicator under the current tab. Mode and gravity only change
 * each tab's layout params.
 */
package com.valdavel.starcard.buy.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own tab strip, shaped like the design library's TabLayout under short names:
 * d = a tab, b = the selection listener (a = selected, b = unselected, c = reselected),
 * a(d) = addTab, b() = newTab, a(int) = getTabAt, a(b) = addOnTabSelectedListener.
 * Below the selected tab it draws an indicator as wide as setSelectTextWidth says (the width of
 * the selected title), or as wide as the tab when that is 0.
 */
public class TabLayout extends HorizontalScrollView {
    /**
     * In scrollable mode tabs keep their own width and the selected tab is scrolled to the middle;
     * fixed mode stretches the strip to the viewport.
     */
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    /**
     * In fixed mode, GRAVITY_FILL shares the width equally by weight, while GRAVITY_CENTER wraps
     * each tab and centers the row. In scrollable mode gravity has no effect.
     */
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;

    /**
     * The scroll view's only child; tab views are added to it in position order.
     */
    private final LinearLayout strip;
    /**
     * A tab's index in this list equals its position field, and both add paths keep it that way.
     */
    private final List<d> tabs = new ArrayList<>();
    /**
     * Holds no duplicates; select iterates over a copy, so a callback may add or remove listeners
     * safely for the loop.
     */
    private final List<b> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2dp rounded to pixels, e.g. 4 px at density 2.0 and 3 px at density 1.5.
     */
    private final int indicatorHeight;
    /**
     * Null while no tab is selected; removeAllTabs resets it so the next tab added through a(d)
     * becomes selected.
     */
    private d selectedTab;
    private int selectTextWidth;
    /**
     * Defaults to fixed mode with fill gravity, which matches setFillViewport(true) in the
     * constructor.
     */
    private int tabMode = MODE_FIXED;
    private int tabGravity = GRAVITY_FILL;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The internal listener that pushes tab selection to the pager, kept so a later
     * setupWithViewPager can remove it.
     */
    private b pagerListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.parseColor("#FF4040"));
    }

    /**
     * newTab
     */
    public d b() {
        return new d(this);
    }

    /**
     * addTab; the first tab added becomes the selected one.
     */
    public void a(d tab) {
        // A new tab's position is -1 and its click does nothing until this assignment.
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, newTabLayoutParams());
        // Selecting here fires the listeners at once, so listeners added afterwards never hear
        // about the first tab.
        if (selectedTab == null) {
            select(tab);
        }
    }

    /**
     * getTabAt
     */
    public d a(int index) {
        // An out-of-range index, negative or too large, gives null instead of throwing.
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * addOnTabSelectedListener
     */
    public void a(b listener) {
        // A null listener, or one already added, is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Listeners are kept, and the old selection is dropped without calling b on it.
     */
    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    /**
     * Value in pixels. 0 or less makes the indicator as wide as the tab, and a value wider than
     * the tab is capped to the tab's width.
     */
    public void setSelectTextWidth(int width) {
        this.selectTextWidth = width;
        invalidate();
    }

    public void setTabMode(int mode) {
        this.tabMode = mode;
        // Fixed mode stretches the strip to the viewport; scrollable mode lets it grow wider than
        // the view.
        setFillViewport(mode == MODE_FIXED);
        updateTabLayoutParams();
    }

    public void setTabGravity(int gravity) {
        this.tabGravity = gravity;
        updateTabLayoutParams();
    }

    /**
     * Builds one tab per page from the adapter's titles, keeps the selected tab and the current
     * page in step, and selects the pager's current page.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the previous pager first, so calling this again leaves no links to an old
        // pager.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerListener != null) {
            listeners.remove(pagerListener);
            pagerListener = null;
        }
        viewPager = pager;
        removeAllTabs();
        // A null pager only clears the tabs and the old links.
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Tabs are added directly instead of through a(d), so no tab is picked
                // automatically. The pager's current item is selected below, e.g. a pager on page
                // 2 of 4 selects tab 2, not tab 0.
                d tab = b().a(adapter.getPageTitle(i));
                tab.position = tabs.size();
                tabs.add(tab);
                strip.addView(tab.view, newTabLayoutParams());
            }
            // pagerListener is not registered yet, so this selection notifies the other listeners
            // but does not set the pager's page.
            d current = a(pager.getCurrentItem());
            if (current != null) {
                select(current);
            }
        }
        // Pager to tabs: a swipe selects the matching tab. The check against selectedTab stops c
        // from firing for a page whose tab is already selected.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                d tab = a(position);
                if (tab != null && tab != selectedTab) {
                    select(tab);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        // Tabs to pager: selecting a tab moves the pager unless it is already on that page, which
        // stops the two listeners from calling each other in a loop.
        pagerListener = new b() {
            @Override
            public void a(d tab) {
                if (viewPager != null && viewPager.getCurrentItem() != tab.d()) {
                    viewPager.setCurrentItem(tab.d());
                }
            }

            @Override
            public void b(d tab) {
            }

            @Override
            public void c(d tab) {
            }
        };
        listeners.add(pagerListener);
    }

    /**
     * Called by tab clicks, by a(d), by setupWithViewPager and by the pager's page listener.
     */
    void select(d tab) {
        d previous = selectedTab;
        // Selecting the selected tab again only fires c; there is no state change, scroll or
        // redraw.
        if (previous == tab) {
            for (b listener : new ArrayList<>(listeners)) {
                listener.c(tab);
            }
            return;
        }
        selectedTab = tab;
        // Only the new tab is marked selected, so selector drawables on the tab views follow the
        // selection.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(tabs.get(i) == tab);
        }
        // Listeners get b for the old tab first, then a for the new one.
        if (previous != null) {
            for (b listener : new ArrayList<>(listeners)) {
                listener.b(previous);
            }
        }
        for (b listener : new ArrayList<>(listeners)) {
            listener.a(tab);
        }
        scrollToTab(tab);
        invalidate();
    }

    private void scrollToTab(final d tab) {
        // Only scrollable mode scrolls to the tab.
        if (tabMode != MODE_SCROLLABLE) {
            return;
        }
        // Posted so the tab's left edge and width are read after layout, which matters when a tab
        // is added and selected in the same pass.
        post(new Runnable() {
            @Override
            public void run() {
                // Centers the tab in the view: e.g. a 100px tab at left 500 in a 400px view
                // scrolls to 500 - (400 - 100) / 2 = 350, and a negative result is clamped to 0.
                int left = tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2;
                smoothScrollTo(Math.max(0, left), 0);
            }
        });
    }

    private LinearLayout.LayoutParams newTabLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyTabMode(lp);
        return lp;
    }

    private void applyTabMode(LinearLayout.LayoutParams lp) {
        // Only fixed mode with fill gravity uses width 0 and weight 1 to share the width equally;
        // every other combination wraps content.
        if (tabMode == MODE_FIXED && tabGravity == GRAVITY_FILL) {
            lp.width = 0;
            lp.weight = 1;
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
    }

    /**
     * Re-applies the rules to existing tabs; new tabs get the same rules through
     * newTabLayoutParams.
     */
    private void updateTabLayoutParams() {
        strip.setGravity(tabMode == MODE_FIXED && tabGravity == GRAVITY_CENTER
                ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            applyTabMode(lp);
            child.setLayoutParams(lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until a tab is selected and has been laid out.
        if (selectedTab == null || selectedTab.view.getWidth() == 0) {
            return;
        }
        View tabView = selectedTab.view;
        // e.g. a 200px tab with selectTextWidth 80 gets an 80px bar starting 60px into the tab;
        // with 0 the bar spans all 200px.
        int width = selectTextWidth > 0 ? Math.min(selectTextWidth, tabView.getWidth()) : tabView.getWidth();
        // Tab lefts are relative to the strip, so the strip's own offset is added.
        int left = strip.getLeft() + tabView.getLeft() + (tabView.getWidth() - width) / 2;
        // The bar sits on the bottom edge and is indicatorHeight pixels tall.
        int bottom = getHeight();
        canvas.drawRect(left, bottom - indicatorHeight, left + width, bottom, indicatorPaint);
    }

    /**
     * Tab selection callbacks: a = selected, b = unselected, c = selected again.
     */
    public interface b {
        void a(d tab);

        void b(d tab);

        void c(d tab);
    }

    /**
     * One tab: its title (a(CharSequence) = setText), or a custom view inflated from a layout
     * (a(int) = setCustomView, b() = getCustomView); d() = its position.
     */
    public static final class d {
        private final TabLayout parent;
        private final FrameLayout view;
        private final TextView textView;
        /**
         * At most one custom view is held; a(int) removes the previous one before adding the new
         * one.
         */
        private View customView;
        private CharSequence text;
        /**
         * Stays -1 until the tab is added, and clicks are ignored while it is negative.
         */
        private int position = -1;

        d(TabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            view.setClickable(true);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, 0, padding, 0);
            view.addView(textView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position >= 0) {
                        d.this.parent.select(d.this);
                    }
                }
            });
        }

        public d a(CharSequence text) {
            this.text = text;
            // The text is stored even when a custom view hides the TextView, so getText still
            // returns the title.
            textView.setText(text);
            return this;
        }

        public d a(int layoutResId) {
            // Inflated with attachToRoot false, so it is attached only once, by addView below,
            // with centered wrap-content params.
            View custom = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            if (customView != null) {
                view.removeView(customView);
            }
            customView = custom;
            // Once hidden, the title view stays hidden; setting text later does not show it again.
            textView.setVisibility(View.GONE);
            view.addView(custom, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        public View b() {
            return customView;
        }

        public CharSequence getText() {
            return text;
        }

        /**
         * The tab's index in the list, or -1 before it is added.
         */
        public int d() {
            return position;
        }
    }
}
