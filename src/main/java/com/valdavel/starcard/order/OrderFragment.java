/*
 * Shows five order-status tabs on top of a ViewPager. initViews must run before loadData, because
 * it creates the two lists and reads the type and status arguments. loadData fills one fragment
 * per tab, sets the adapter, and opens the tab given by status. A page listener keeps the tab
 * selection and highlight in step with swipes.
 */
package com.valdavel.starcard.order;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.adapter.GoodsPagerAdapter;
import com.valdavel.starcard.buy.bean.GoodsListTabBean;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {


    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.vp_viewpager)
    ViewPager mViewPager;
  private List<Fragment> fragments;
  private List<GoodsListTabBean>   tabTitles;

    @Override
    protected boolean shouldTrack() {
        return false;
    }

  private int type;
  private int status;


    @Override
    protected void initViews(Bundle savedInstanceState) {
      tabTitles = new ArrayList<>();
      fragments = new ArrayList<>();
      // With no arguments, type and status both stay 0, so the first tab ("全部") is opened.
      if (getArguments()!=null) {
        type = getArguments().getInt("type", 0);
        status = getArguments().getInt("status", 0);
      }
    }

    @Override
    protected void loadData() {
        // Each tab's number matches its position from 0 to 4, so status works directly as a tab
        // index.
        tabTitles.add(new GoodsListTabBean("全部", 0));
        tabTitles.add(new GoodsListTabBean("待付款", 1));
        tabTitles.add(new GoodsListTabBean("待发货", 2));
        tabTitles.add(new GoodsListTabBean("待收货", 3));
        tabTitles.add(new GoodsListTabBean("已完成", 4));
      // One page is added per title, so the adapter's fragment list and title list are the same
      // length.
      for (int i = 0; i < CollectionUtils.size(tabTitles); i++) {
        fragments.add(TypeOrderFragment.getLifecycleDispatcher());
      }
      GoodsPagerAdapter goodsPagerAdapter;
      if (Build.VERSION.SDK_INT >= 21) {
        goodsPagerAdapter = new GoodsPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
      } else {
        goodsPagerAdapter = new GoodsPagerAdapter(getFragmentManager(), fragments, tabTitles);
      }
      mViewPager.setAdapter(goodsPagerAdapter);
      mTabs.setViewPager(mViewPager);
      // The initial highlight is applied by hand because the page listener is added only after
      // this selection is made.
      mTabs.setCurrentTab(status);
      highlightTab(status);
      mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          mTabs.setCurrentTab(position);
          highlightTab(position);
        }
      });
    }

    // 选中的标签加大加粗
    private void highlightTab(int position) {
      // For every tab index i, mTabs.a(i) gets size 16 and fake bold when i equals position, and
      // size 14 without bold otherwise. For example, position 2 enlarges index 2 only;
      // postInvalidate then asks for a redraw.
      for (int i = 0; i < tabTitles.size(); i++) {
        mTabs.a(i).setTextSize(position == i ? 16 : 14);
        mTabs.a(i).getPaint().setFakeBoldText(position == i);
        mTabs.a(i).postInvalidate();
      }
    }



  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order;
  }


}
