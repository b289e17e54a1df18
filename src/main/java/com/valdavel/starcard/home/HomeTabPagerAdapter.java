/*
 * Backs a ViewPager with two parallel lists, fragments for pages and titles for tab labels,
 * matched by index. The page count always comes from fragments. Every change goes through
 * notifyDataSetChanged. getItemPosition returns POSITION_NONE, which tells ViewPager that every
 * page's position changed, so it reprocesses all pages after each change instead of keeping them.
 */
package com.valdavel.starcard.home;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HomeTabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    /**
     * Both lists are held by reference. addPage appends to them, so they must be mutable, and
     * callers see the change.
     */
    public HomeTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Both lists grow together so index i still pairs a page with its title.
     */
    public void addPage(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        // ViewPager throws IllegalStateException if the count changes without this notification.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions run from 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Only titles change here; the page count still comes from fragments.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * Swaps both lists in one step so the count and titles never disagree between notifications.
     */
    public void setFragmentsAndTitles(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changing it without notifyDataSetChanged leaves the pager out of
     * step.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty titles list gives "" for every page. Otherwise it must be at least as
        // long as fragments, or this index fails.
        if (titles != null && titles.size() > 0) {
            return titles.get(position);
        }
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so title or count changes show after notifyDataSetChanged.
        return POSITION_NONE;
    }

}
