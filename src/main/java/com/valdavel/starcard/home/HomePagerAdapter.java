/*
 * Splits a flat list of home entries into ViewPager pages of ten, each page inflating one layout
 * with ten loop-layout slots. setHomeIndexList stores the list and refreshes the pager. Because
 * getItemPosition returns POSITION_NONE, every existing page is then destroyed and rebuilt.
 * instantiateItem points the shared slot fields at the new page's views and then fills them, so
 * those fields refer only to the most recently created page.
 */
package com.valdavel.starcard.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.starcard.R;
import com.valdavel.starcard.beans.HomeIndexBean;
import com.valdavel.starcard.widegts.StarHomeLoopLayout;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {

    private Context context;
    private List<HomeIndexBean> homeIndexList;
    /**
     * These ten fields are bound afresh for each inflated page and overwritten each time
     * instantiateItem runs, so they are only good for filling the page just created.
     */
    @BindView(R.id.starHomeLayout1)
    StarHomeLoopLayout starHomeLayout1;
    @BindView(R.id.starHomeLayout2)
    StarHomeLoopLayout starHomeLayout2;
    @BindView(R.id.starHomeLayout3)
    StarHomeLoopLayout starHomeLayout3;
    @BindView(R.id.starHomeLayout4)
    StarHomeLoopLayout starHomeLayout4;
    @BindView(R.id.starHomeLayout5)
    StarHomeLoopLayout starHomeLayout5;
    @BindView(R.id.starHomeLayout6)
    StarHomeLoopLayout starHomeLayout6;
    @BindView(R.id.starHomeLayout7)
    StarHomeLoopLayout starHomeLayout7;
    @BindView(R.id.starHomeLayout8)
    StarHomeLoopLayout starHomeLayout8;
    @BindView(R.id.starHomeLayout9)
    StarHomeLoopLayout starHomeLayout9;
    @BindView(R.id.starHomeLayout10)
    StarHomeLoopLayout starHomeLayout10;

    public HomePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Integer division keeps only full groups of ten. With 25 entries there are 2 pages, and
        // entries 20 to 24 are not shown.
        return homeIndexList.size() / 10;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //重写这个方法，使刷新数据时重建页面
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_pager, container, false);
        // Must run before bindPageData, which reads the slot fields this call points at the new
        // page's views.
        ButterKnife.bind(this, view);
        bindPageData(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void bindPageData(View view, int currentPosition) {
        // Page p shows entries 10p through 10p+9. For page 1 that is indices 10 to 19, and the
        // list must hold every one of them.
        starHomeLayout1.setData(homeIndexList.get(currentPosition * 10));
        starHomeLayout2.setData(homeIndexList.get(currentPosition * 10 + 1));
        starHomeLayout3.setData(homeIndexList.get(currentPosition * 10 + 2));
        starHomeLayout4.setData(homeIndexList.get(currentPosition * 10 + 3));
        starHomeLayout5.setData(homeIndexList.get(currentPosition * 10 + 4));
        starHomeLayout6.setData(homeIndexList.get(currentPosition * 10 + 5));
        starHomeLayout7.setData(homeIndexList.get(currentPosition * 10 + 6));
        starHomeLayout8.setData(homeIndexList.get(currentPosition * 10 + 7));
        starHomeLayout9.setData(homeIndexList.get(currentPosition * 10 + 8));
        starHomeLayout10.setData(homeIndexList.get(currentPosition * 10 + 9));
    }

    /**
     * Call this before the pager first asks for a count, since getCount reads the list directly.
     */
    public void setHomeIndexList(List<HomeIndexBean> list) {
        homeIndexList = list;
        notifyDataSetChanged();
    }
}
