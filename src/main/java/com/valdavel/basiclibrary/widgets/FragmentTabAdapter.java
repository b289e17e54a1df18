/*
 * Feeds a pager with fragments registered through addPage. Each fragment is held in a PageInfo
 * together with its title and argument Bundle. getItem, getPageTitle and getCount all read that
 * one list by position, so pages have to be added before the pager asks for them.
 */
package com.valdavel.basiclibrary.widgets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.base.BaseFragment;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {


    /**
     * Order of addition is page order, and the same class may be added more than once.
     */
    ArrayList<PageInfo> items = new ArrayList<>();
    private int selectedIndex=-1;
    /**
     * True until the first setPrimaryItem call, which only clears it; later calls store the new
     * position in selectedIndex.
     */
    private boolean initialized=true;


    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitleAt(position);
    }

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);

    }

    public BaseFragment getFragment(int index){
        return items.get(index).getFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getTitleAt(int index){

        // Gives the page title, which PageInfo keeps in its url field.
        return items.get(index).getUrl();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (initialized){
            initialized = false;
        }else {
            if(selectedIndex!=position)selectedIndex=position;

        }
    }

    public void addPage(String title,Class targetActivity,Bundle args)
    {
        // The class must extend BaseFragment or this cast throws; the Bundle given here is the one
        // that receives key_url below.
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(
                BaseApplication.getAppContext(), targetActivity.getName(), args);
        // args must be non-null, since putString is called on it directly.
        args.putString("key_url", title);
        PageInfo pageInfo = new PageInfo(title, fragment, args);

        items.add(pageInfo);
    }


    private class PageInfo
    {
        private String url;
        private BaseFragment fragment;
        private Bundle arguments;


        public PageInfo(String url, BaseFragment fragment, Bundle arguments) {
            this.url = url;
            this.fragment = fragment;
            this.arguments = arguments;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public BaseFragment getFragment() {
            return fragment;
        }

        public Bundle getArguments() {
            return arguments;
        }

    }
}
