/*
 * Supplies the two recharge pages to a ViewPager: a bill page at position 0 and a flow page at
 * position 1. The constructor fills three parallel lists by index: titles, fragments, and the same
 * fragments typed as RechargeView. Position n therefore names the same page in getItem,
 * getPageTitle and getCallback, and getCount follows the size of titles.
 */
package com.valdavel.starcard.recharge.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdavel.starcard.recharge.contract.RechargeView;
import com.valdavel.starcard.recharge.ui.PayPhoneBillFragment;
import com.valdavel.starcard.recharge.ui.PayPhoneFlowFragment;

import java.util.ArrayList;

public class PayPhonePagerAdapter extends FragmentPagerAdapter{

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;
    private ArrayList<RechargeView> fragmentCallbacks;

    public PayPhonePagerAdapter(FragmentManager fm) {
        super(fm);
        // titles must exist before initFragments runs, because initFragments appends to it.
        // Created in the other order, the first add would throw a NullPointerException.
        titles = new ArrayList<>();
        initFragments();
    }

    private void initFragments() {
        // The null check keeps a repeated call from appending a second set of pages and titles.
        if(fragments==null){
            fragments = new ArrayList<>();
            fragmentCallbacks = new ArrayList<>();

            PayPhoneBillFragment fragmentBill = new PayPhoneBillFragment();
            titles.add("充话费");
            fragments.add(fragmentBill);
            fragmentCallbacks.add(fragmentBill);

            PayPhoneFlowFragment fragmentFlow = new PayPhoneFlowFragment();
            titles.add("充流量");
            fragments.add(fragmentFlow);
            fragmentCallbacks.add(fragmentFlow);
        }
    }

    /**
     * Hands back the same fragment instance that getItem returns at this position. Positions
     * outside 0–1 throw IndexOutOfBoundsException.
     */
    public RechargeView getCallback(int pos) {
        return fragmentCallbacks.get(pos);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
