/*
 * Builds the home screen from one home-module request, laying the modules out by position in the
 * returned list. Module 0 fills a horizontal strip, module 1 fills a pager of ten cells per page
 * with dot indicators, module 2 fills an auto-turning banner, and every later module becomes a
 * titled section in a four-column bottom list with a matching tab. Two tab layouts share one empty
 * ViewPager, and the top copy is shown only once the inline one reaches the scroll view's top.
 * Scrolling and tab selection drive each other through userScrolling, smoothScrolling and
 * tabSelectEnabled, using screen offsets captured once after layout. renderHomeData uses the
 * adapters built in loadData, so data must arrive after loadData has run. Pull-to-refresh detaches
 * the tab listener and reloads, and renderHomeData attaches it again.
 */
package com.valdavel.starcard.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.c.d;
import com.valdavel.analysis.AnalysisTracker;
import com.valdavel.basiclibrary.adapter.CommonRefreshHeader;
import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.RxTransformers;
import com.valdavel.basiclibrary.widgets.BannerImageLoader;
import com.valdavel.basiclibrary.widgets.ContentViewPager;
import com.valdavel.basiclibrary.widgets.banner.ConvenientBanner;
import com.valdavel.basiclibrary.widgets.banner.holder.HolderCreator;
import com.valdavel.basiclibrary.widgets.banner.listener.OnItemClickListener;
import com.valdavel.starcard.R;
import com.valdavel.starcard.api.HomeApi;
import com.valdavel.starcard.beans.HomeIndexBean;
import com.valdavel.starcard.beans.StarHomeBean;
import com.valdavel.starcard.datetime.HomeIndexNavigator;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class StarHomeFragment extends BaseFragment {

    @BindView(R.id.rv_home_top)
    RecyclerView mRvHomeTop;
    @BindView(R.id.cvp_home)
    ContentViewPager mCvpHome;
    @BindView(R.id.tablayout)
    MyTabLayout tablayout;
    @BindView(R.id.vp_empty)
    ViewPager mvp_empty;
    private HomePagerAdapter homePagerAdapter;
    private HomeTabPagerAdapter pagerAdapter;
    @BindView(R.id.rv_bottom_recyclerview)
    RecyclerView rv_bottom_recyclerview;
    private StarHomeBottomAdapter bottomAdapter;
    @BindView(R.id.nest_view)
    NestedScrollView nest_view;
    @BindView(R.id.tablayout_top)
    MyTabLayout tablayout_top;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mBannerView;
    @BindView(R.id.bottomCurrentScrolled)
    TextView bottomCurrentScrolled;
    @BindView(R.id.cardview_home)
    CardView mCardviewHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Also used by scrollToTab and syncTabWithScroll to reach section title views through
     * getChildAt.
     */
    private StaggeredGridLayoutManager bottomLayoutManager;
    /**
     * Index of each section title in the bottom adapter's list, in tab order. It is null until a
     * response has more than three modules and is replaced on each render.
     */
    private ArrayList<Integer> sectionPositions;
    /**
     * Shared buffer for getLocationOnScreen calls; only index 1, the screen y, is read.
     */
    private int[] location = new int[2];
    /**
     * Screen y of the scroll view's top, set once in the post() in loadData. The tab-bar toggle,
     * scrollToTab and syncTabWithScroll all measure against it.
     */
    private int nestViewScreenY;
    private int tabLayoutHeight = 0; // 普通tablayout高度
    private boolean userScrolling = false; // 用户在滚动
    private boolean smoothScrolling = false; // 正在用户点击tablayout滚动
    /**
     * Set false by syncTabWithScroll so the tab selection it causes does not scroll the page
     * again. The tab listener or a 300 delay sets it back to true.
     */
    private boolean tabSelectEnabled = true; // tablayout是否需要滚动

    /**
     * Total shown in the "n / total" banner label. It is set only when there is more than one
     * banner.
     */
    private int bannerCount;
    /**
     * List that banner click indexes are resolved against; replaced each time bindBanner gets a
     * non-empty list.
     */
    private List<HomeIndexBean> bannerBeans;
    @BindView(R.id.ll_indicator_container)
    LinearLayout mIndicatorContainer;
    @BindView(R.id.iv_scroll_top)
    ImageView mIvScrollTop;

    /**
     * Scrolls to the top with userScrolling true, so scroll events during the animation run
     * syncTabWithScroll and the tabs follow back up. The three flags are reset after 300. The
     * event is tracked even when nest_view is null.
     */
    @OnClick(R.id.iv_scroll_top)
    void click(View v) {
        if (v.getId() == R.id.iv_scroll_top) {
            if (nest_view != null) {
                nest_view.smoothScrollTo(0, 0);
                userScrolling = true;
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabSelectEnabled = true;
                        userScrolling = false;
                        smoothScrolling = false;
                    }
                }, 300);
            }
            AnalysisTracker.trackEvent(new TreeMap<String, String>(), "StarCardAPP_Home_GoTop");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_star_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadData2();
    }

    /**
     * Fetches the modules and, on the io side, parses each bean's JSON data string into its index
     * beans. The result is delivered on the main thread. Success and error both call
     * refreshLayout.h(1500); only success renders.
     */
    private void loadData2() {
        ApiFactory
                .getInstance()
                .create(HomeApi.class)
                .fetchHomeModels(6)
                .map(new Function<NetResult<List<StarHomeBean>>, List<StarHomeBean>>() {
                    @Override
                    public List<StarHomeBean> apply(NetResult<List<StarHomeBean>> listNetResult) throws Exception {
                        if (listNetResult != null && CollectionUtils.isNotEmpty(listNetResult.data)) {
                            for (int i = 0; i < listNetResult.data.size(); i++) {
                                StarHomeBean bean = listNetResult.data.get(i);
                                // A malformed string throws here, and the error consumer takes it,
                                // so nothing is rendered.
                                List<HomeIndexBean> beans = JSON.parseArray(bean.getData(), HomeIndexBean.class);
                                bean.setIndexBeans(beans);
                            }
                            return listNetResult.data;
                        }
                        // RxJava 不允许发射 null，没有数据时返回空列表
                        return new ArrayList<>();
                    }
                })
                .compose(RxTransformers.ioToMain())
                .subscribe(new Consumer<List<StarHomeBean>>() {
                    @Override
                    public void accept(List<StarHomeBean> starHomeBeans) throws Exception {
                        renderHomeData(starHomeBeans);
                        refreshLayout.h(1500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.h(1500);
                    }
                });

    }

    @Override
    protected boolean shouldTrack() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalysisTracker.trackEvent(new TreeMap<String, String>(), "StarCardAPP_Home_Pageview");
    }

    @Override
    protected void loadData() {
        setupRefresh();

        // Horizontal strip for module 0. Its items are set in renderHomeData.
        topAdapter = new StarHomeTopAdapter(getContext());
        mRvHomeTop.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvHomeTop.setAdapter(topAdapter);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mCardviewHome.getLayoutParams();
        // Width is the screen minus 32dp and height keeps a 343:110 ratio. For example, a 1080px
        // screen at density 3 gives 984 by 984*110/343 = 315 after integer division. Multiplying
        // before dividing keeps that precision.
        lp.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32);
        lp.height = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32)) * 110 / 343;
        mCardviewHome.setLayoutParams(lp);

        mBannerView.setIndicatorVisible(false);
        mBannerView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pager positions are zero-based, so position 0 shows "1 / total".
                bottomCurrentScrolled.setText((position + 1) + " / " + bannerCount);
            }
        });
        mBannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Bounds check: the click index can outlive a shorter list set by a later refresh.
                if (CollectionUtils.isNotEmpty(bannerBeans) && bannerBeans.size() > i) {
                    HomeIndexBean bean = bannerBeans.get(i);
                    HomeIndexNavigator.handleHomeIndexClick(getContext(), bean);
                    Map<String, String> map = new HashMap<>();
                    map.put("Name", bannerBeans.get(i).getTitle()+"");
                    AnalysisTracker.trackEvent(map,"StarCardAPP_Home_Banner");
                }
            }
        });

        // Both tab layouts start empty on the same ViewPager, so a page change selects the same
        // tab in each. Real titles arrive in renderHomeData.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        pagerAdapter = new HomeTabPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        mvp_empty.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(mvp_empty);
        tablayout.setTitle(titles);
        tablayout_top.setupWithViewPager(mvp_empty);
        tablayout_top.setTitle(titles);

        bottomAdapter = new StarHomeBottomAdapter(getContext());
        bottomLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv_bottom_recyclerview.setLayoutManager(bottomLayoutManager);
        rv_bottom_recyclerview.setAdapter(bottomAdapter);

        nest_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: the nest view top is at y 200. Once the inline tab layout scrolls to y
                // 200 or above, the pinned copy appears; below that it is hidden.
                tablayout.getLocationOnScreen(location); // 普通tablayout绝对坐标
                if (location[1] <= nestViewScreenY) { // 到顶部了 显示top Tablayout
                    ViewUtils.show(tablayout_top);
                } else {
                    ViewUtils.hide(tablayout_top);
                }

                // Syncing runs only for user-driven scrolls and not while scrollToTab's animation
                // is moving the page. Otherwise the tab would jump through every section it
                // passes.
                if (CollectionUtils.isNotEmpty(sectionPositions) && !smoothScrolling && userScrolling) {
                    syncTabWithScroll();
                }

                // The scroll-to-top button shows once scrollY reaches the threshold computed after
                // layout.
                ViewUtils.setVisible(mIvScrollTop, scrollY >= scrollTopThreshold);
            }
        });
        // 手指点击情况下 tablayout锁定不能滚动
        nest_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN and MOVE mark a user scroll. UP and CANCEL only re-enable tab selection
                // after 300; userScrolling stays true until scrollToTab or a delayed reset clears
                // it. Returning false leaves the event to the scroll view.
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_DOWN) {
                    userScrolling = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabSelectEnabled = true;
                        }
                    }, 300);
                }
                return false;
            }
        });
        //进入主页 搜集第一次的坐标数据
        nest_view.post(new Runnable() {
            @Override
            public void run() {
                // post() runs after layout, so the screen position and tab height read here are
                // measured. Threshold example: screen 1920, nest top 200, density 3 gives 1920 -
                // 200 - 147 = 1573 pixels of scroll before the button appears.
                nest_view.getLocationOnScreen(location);
                nestViewScreenY = location[1];
                scrollTopThreshold = DisplayUtils.getScreenHeight() - nestViewScreenY - DisplayUtils.dp2px(49);
                tabLayoutHeight = tablayout.getHeight();
            }
        });
    }

    private int scrollTopThreshold;

    /**
     * A selection while tabSelectEnabled is false came from syncTabWithScroll. It only consumes
     * the flag and leaves the scroll position alone. Any other selection scrolls to that tab's
     * section. Every selection is tracked.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (!tabSelectEnabled) {
                tabSelectEnabled = true;
            } else {
                scrollToTab(tab.getPosition());
            }
            Map<String, String> map = new HashMap<>();
            map.put("Name", tab.getText()+"");
            AnalysisTracker.trackEvent(map,"StarCardAPP_Home_RightTab");
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        // Reselecting never scrolls; it only restores the flag.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (!tabSelectEnabled) {
                tabSelectEnabled = true;
            }
        }
    };

    /**
     * Scrolls so the section title lands just under the pinned tab bar. Example: title at y 1500,
     * nest top 200, tab height 120 gives a 1180 scroll. smoothScrolling blocks syncTabWithScroll
     * during the animation, and all flags reset 300 later.
     */
    private void scrollToTab(int position) {
        if (CollectionUtils.isNotEmpty(sectionPositions)) {
            View view = bottomLayoutManager.getChildAt(sectionPositions.get(position));
            view.getLocationOnScreen(location);
            int diff = location[1] - nestViewScreenY - tabLayoutHeight;
            smoothScrolling = true;
            userScrolling = false;
            nest_view.smoothScrollBy(0, diff);
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabSelectEnabled = true;
                    userScrolling = false;
                    smoothScrolling = false;
                }
            }, 300);
        }
    }

    /**
     * On refresh, the tab listener is removed before reloading, so the tab rebuild in
     * renderHomeData runs without it. It is added back at the end of that rebuild.
     */
    private void setupRefresh() {
        refreshLayout.d(CommonRefreshHeader.PULL_HEIGHT);
        refreshLayout.a(new d() {
            @Override
            public void b(l refreshLayout) {
                tablayout.removeOnTabSelectedListener(tabSelectedListener);
                loadData2();
            }
        });
    }

    /**
     * 同步tablayout 选择位置
     */
    private void syncTabWithScroll() {
        // Walks the sections from last to first and picks the first title at or above twice the
        // nest top. Example: nest top 200 gives a limit of 400. Titles at 150, 380 and 900 select
        // index 1. If none qualifies, the selection is unchanged. Clearing tabSelectEnabled first
        // keeps the resulting tab callback from scrolling.
        for (int i = sectionPositions.size() - 1; i >= 0; i--) {
            View childAt = bottomLayoutManager.getChildAt(sectionPositions.get(i));
            childAt.getLocationOnScreen(location);
            if (location[1] <= (nestViewScreenY * 2)) { // 从后往前找第一个接近顶部的sectionView
                tabSelectEnabled = false;
                mvp_empty.setCurrentItem(i);
                break;
            }
        }
    }

    private StarHomeTopAdapter topAdapter;

    /**
     * Module positions fix their roles: 0 top strip, 1 center pager, 2 banner, and 3 onward bottom
     * sections. getBeanAt skips modules past the end of the list.
     */
    private void renderHomeData(List<StarHomeBean> starHomeBeans) {
        if (CollectionUtils.isNotEmpty(starHomeBeans)) {
            StarHomeBean fourLineBean = getBeanAt(starHomeBeans, 0);
            if (fourLineBean != null) {
                topAdapter.setItems(fourLineBean.getIndexBeans());
            }

            setupCenterPager(starHomeBeans);

            StarHomeBean bannerBean = getBeanAt(starHomeBeans, 2);
            if (bannerBean != null) {
                bindBanner(bannerBean.getIndexBeans());
            }

            // Bottom sections and tabs exist only when there are more than three modules.
            // Otherwise the previous sections, tabs and listener state are left as they were.
            if (starHomeBeans.size() > 3) {
                if (this.tabTitles == null) {
                    this.tabTitles = new ArrayList<>();
                } else {
                    this.tabTitles.clear();
                }
                List<HomeIndexBean> indexBeans = new ArrayList<>();
                List<Fragment> fragmentList = new ArrayList<>();
                sectionPositions = new ArrayList<>(); // 每一个section在bottomadapter中位置记录
                for (int i = 3; i < starHomeBeans.size(); i++) {
                    StarHomeBean bean = starHomeBeans.get(i);
                    // tabTitles, sectionPositions and fragmentList each get one entry per section,
                    // so tab index i maps to sectionPositions.get(i).
                    tabTitles.add(bean.getName());

                    HomeIndexBean titleBean = new HomeIndexBean();
                    titleBean.setTitle(bean.getName());
                    titleBean.setBottomTitle(true);
                    // Recorded before the title is added, less one for the first title removed
                    // below, so it is the title's final index. Sections of 3 and 5 items give 0 and 3.
                    sectionPositions.add(i == 3 ? 0 : indexBeans.size() - 1);
                    indexBeans.add(titleBean);

                    indexBeans.addAll(bean.getIndexBeans());
                    fragmentList.add(new EmptyFragment());
                }
                // 第一个section不显示标题
                indexBeans.remove(0);
                bottomAdapter.setItems(indexBeans);
                // The pager gets one EmptyFragment per section, and both tab layouts are re-bound
                // so their tab count matches the new titles.
                pagerAdapter.setFragmentsAndTitles(fragmentList, tabTitles);
                tablayout.setupWithViewPager(mvp_empty);
                tablayout.setTitle(tabTitles);
                tablayout_top.setupWithViewPager(mvp_empty);
                tablayout_top.setTitle(tabTitles);
                //重新绑定 tab 的事件
                tablayout.addOnTabSelectedListener(tabSelectedListener);
            }
        }
    }

    private List<String> tabTitles;

    /**
     * Pads module 1's list in place to a multiple of ten with blank beans. For example, 23 items
     * gives sub 7 and 30 items, while 20 items gives sub 10 and no padding. It then builds one 6dp
     * dot per page, with a 10dp gap after all but the last. With an empty list, padding and dots
     * are skipped and the old dots stay.
     */
    private void setupCenterPager(List<StarHomeBean> starHomeBeans) {
        StarHomeBean starBean = getBeanAt(starHomeBeans, 1);
        if (starBean != null) {
            List<HomeIndexBean> data = starBean.getIndexBeans();
            if (CollectionUtils.isNotEmpty(data)) {
                // 补齐为每页10个
                int sub = 10 - (data.size() % 10);
                if (sub != 10) {
                    for (int i = 0; i < sub; i++) {
                        data.add(new HomeIndexBean());
                    }
                }
                mIndicatorContainer.removeAllViews();
                for (int pageId = 0; pageId < data.size() / 10; pageId++) {
                    View v = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtils.dp2px(6), DisplayUtils.dp2px(6));
                    if (pageId != data.size() / 10 - 1) {
                        lp.rightMargin = DisplayUtils.dp2px(10);
                    }
                    v.setLayoutParams(lp);
                    v.setBackground(getResources().getDrawable(R.drawable.bg_star_home_indicator_selector));
                    v.setEnabled(pageId == mCvpHome.getCurrentItem());
                    mIndicatorContainer.addView(v);
                }
            }

            // The adapter and its page listener are created only once; later renders just hand it
            // the new list.
            if (homePagerAdapter == null) {
                homePagerAdapter = new HomePagerAdapter(getContext());
                homePagerAdapter.setHomeIndexList(data);
                mCvpHome.setAdapter(homePagerAdapter);
                mCvpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        updateIndicator(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            } else {
                homePagerAdapter.setHomeIndexList(data);
            }
        }
    }

    /**
     * Enables only the dot for the current page. A position beyond the dot count leaves every dot
     * unchanged.
     */
    private void updateIndicator(int position) {
        if (mIndicatorContainer != null && mIndicatorContainer.getChildCount() > position) {
            for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
                mIndicatorContainer.getChildAt(i).setEnabled(i == position);
            }
        }
    }

    /**
     * An empty list hides the banner. Otherwise looping and the "1 / n" counter are on only for
     * more than one banner. Image paths go through AppUtils2.getImageUrl before being handed to
     * the pager.
     */
    private void bindBanner(List<HomeIndexBean> bannerList) {
        if (CollectionUtils.isEmpty(bannerList)) {
            ViewUtils.hide(mBannerView);
        } else {
            ViewUtils.show(mBannerView);
            bannerBeans = bannerList;
            if (bannerList.size() > 1) {
                mBannerView.setCanLoop(true);
                ViewUtils.show((View) bottomCurrentScrolled);
                bannerCount = CollectionUtils.size(bannerList);
                bottomCurrentScrolled.setText(String.format(Locale.getDefault(), "1 / %d", bannerCount));
            } else {
                mBannerView.setCanLoop(false);
                ViewUtils.hide(bottomCurrentScrolled);
            }
            List<String> imgUrlList = new ArrayList<>();
            for (HomeIndexBean bean : bannerList) {
                imgUrlList.add(AppUtils2.getImageUrl(bean.getImage()));
            }
            mBannerView.setPages(new HolderCreator() {
                @Override
                public Object createHolder() {
                    return createLoader();
                }

                public BannerImageLoader createLoader() {
                    return new BannerImageLoader();
                }
            }, imgUrlList);
        }
        // Runs whether or not the banner was hidden.
        getLifecycleDispatcher();
    }

    /**
     * Starts banner turning with 5000 unless it is already turning, so repeated renders do not
     * restart it.
     */
    public void getLifecycleDispatcher() {
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
    }

    /**
     * Stops the turning that getLifecycleDispatcher starts.
     */
    public void initJoinPoints() {
        mBannerView.stopTurning();
    }

    /**
     * Returns null when the list is too short; callers treat null as a missing module.
     */
    private StarHomeBean getBeanAt(List<StarHomeBean> starHomeBeans, int index) {
        return starHomeBeans.size() > index ? starHomeBeans.get(index) : null;
    }

    /**
     * Copies the ten beans of one page; page 2 gives indices 20 to 29. It needs at least (page +
     * 1) * 10 items, which setupCenterPager's padding provides for pages below size / 10.
     */
    private ArrayList<HomeIndexBean> pageOf(List<HomeIndexBean> beans, int page) {
        ArrayList<HomeIndexBean> pageBeans = new ArrayList<>(10);
        for (int i = page * 10; i < (page + 1) * 10; i++) {
            pageBeans.add(beans.get(i));
        }
        return pageBeans;
    }

}
