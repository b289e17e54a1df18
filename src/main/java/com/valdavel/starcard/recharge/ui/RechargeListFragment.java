/*
 * Hosts two recharge pages in a view pager under a custom tab layout. loadData relies on initViews
 * having created the two lists; it builds the tab titles and the two page fragments and gives them
 * to GoodsPagerAdapter. getLifecycleDispatcher then links the tabs to the pager, puts a
 * single-text layout into each tab and registers a listener that restyles titles on selection. The
 * shared tabHolder field is overwritten by every holder built, and initJoinPoints reads it, so it
 * must run after the tab loop.
 */
package com.valdavel.starcard.recharge.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.adapter.GoodsPagerAdapter;
import com.valdavel.starcard.buy.bean.GoodsListTabBean;
import com.valdavel.starcard.buy.view.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeListFragment extends BaseFragment {

    @BindView(R.id.goods_list_tab)
    TabLayout mTabLayout;
    @BindView(R.id.goods_list_vp)
    ViewPager mViewPager;

    private List<GoodsListTabBean> tabBeans;
    private BaseActivity activity;
    private List<Fragment> pages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabBeans = new ArrayList<>();
        pages = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        tabBeans.add(new GoodsListTabBean("话费流量", 0));
        tabBeans.add(new GoodsListTabBean("娱乐油卡", 1));
        mTabLayout.a(mTabLayout.b().a(tabBeans.get(0).getTitle()));
        mTabLayout.a(mTabLayout.b().a(tabBeans.get(1).getTitle()));
        pages.add(new RechargeOrderListFragment());
        pages.add(new RechargeItemListFragment());
        GoodsPagerAdapter adapter;
        // From API 17 on, the pages go to the child fragment manager; below it they go to
        // getFragmentManager().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            adapter = new GoodsPagerAdapter(getChildFragmentManager(), pages, tabBeans);
        } else {
            adapter = new GoodsPagerAdapter(getFragmentManager(), pages, tabBeans);
        }
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        getLifecycleDispatcher();
    }

    private void getLifecycleDispatcher() {
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(1);
        mTabLayout.setTabGravity(0);
        tabHolder = null;
        // Runs once per title, so tab i gets the title at index i. Only index 0 starts selected at
        // size 15; the rest keep the layout's size.
        for (int i = 0; i < tabBeans.size(); i++) {

            TabLayout.d tab = mTabLayout.a(i);
            tab.a(R.layout.item_single_tv);
            tabHolder = new TabItemHolder(tab.b());
            tabHolder.titleView.setText(tabBeans.get(i).getTitle());
            if (i == 0) {
                tabHolder.titleView.setSelected(true);
                tabHolder.titleView.setTextSize(15);
            }
        }

        mTabLayout.a(new TabLayout.b() {
            @Override
            public void a(TabLayout.d tab) {
                tabHolder = new TabItemHolder(tab.b());
                tabHolder.titleView.setSelected(true);
                tabHolder.titleView.setTextSize(15);
                // The text size is set before measuring, so the width reflects the selected size
                // of 15 rather than the deselected 14.
                mTabLayout.setSelectTextWidth((int) tabHolder.titleView.getPaint().measureText(tabBeans.get(tab.d()).getTitle()));
                mViewPager.setCurrentItem(tab.d());
            }

            @Override
            public void b(TabLayout.d tab) {
                tabHolder = new TabItemHolder(tab.b());
                tabHolder.titleView.setSelected(false);
                tabHolder.titleView.setTextSize(14);
            }

            @Override
            public void c(TabLayout.d tab) {

            }
        });

        // Called last so that tabHolder already holds a holder from the loop; with no titles it
        // would still be null here.
        initJoinPoints();
    }


    private TabItemHolder tabHolder;
    class TabItemHolder {
        TextView titleView;

        public TabItemHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_single_name);
        }
    }
    private void initJoinPoints(){
        // Measures the first title with the paint of whatever title view tabHolder currently
        // holds, then smoothly scrolls the pager to page 0.
        mTabLayout.setSelectTextWidth((int) tabHolder.titleView.getPaint().measureText(tabBeans.get(0).getTitle()));
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    protected boolean shouldTrack() {
        return false;
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    /**
     * Deprecated in API 23
     * Use {@link #onAttach(Context context)} instead.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The version check leaves the assignment on API 23 and up to the Context overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity = (BaseActivity) activity;
        }
    }
}
