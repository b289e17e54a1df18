/*
 * Serves ViewPager pages from two parallel lists supplied by the caller. fragments provides the
 * page at each index and tabs provides the title at the same index. The page count comes only from
 * fragments, so tabs needs at least that many entries or getPageTitle fails. Both lists are held
 * by reference, not copied.
 */
package com.valdavel.starcard.buy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.starcard.buy.bean.GoodsListTabBean;

import java.util.List;

public class GoodsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<GoodsListTabBean> tabs;

    public GoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<GoodsListTabBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(fragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
