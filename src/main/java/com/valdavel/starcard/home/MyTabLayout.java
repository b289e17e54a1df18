/*
 * TabLayout that gives each tab a custom view with a text label and an indicator image, and
 * restyles that view as the selection changes. Each constructor installs one selection listener.
 * setTitle then fills the custom views from a title list and gives the first tab the selected
 * look. Selecting a tab makes its text bold and shows the indicator drawable; unselecting clears
 * both.
 */
package com.valdavel.starcard.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdavel.starcard.R;

import java.util.ArrayList;
import java.util.List;

public class MyTabLayout extends TabLayout {

    private List<String> titles;


    public MyTabLayout(Context context) {
        super(context);
        initTabs();
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    private void initTabs() {
        titles = new ArrayList<>();
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Tabs without a custom view, such as those not yet passed through setTitle, are
                // left untouched.
                if (tab == null || tab.getCustomView() == null) {
                    return;
                }
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tab_text);
                // Selected and unselected tabs both end at size 15, so the size 17 that setTitle
                // gives the first tab lasts only until that tab's selection state first changes.
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(true);
                ImageView tabIndicator = tab.getCustomView().findViewById(R.id.tab_indicator);
                tabIndicator.setBackgroundResource(R.drawable.bg_star_home_indicator);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab == null || tab.getCustomView() == null) {
                    return;
                }
                View customView = tab.getCustomView();
                TextView textView = customView.findViewById(R.id.tab_text);
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(false);
                ImageView tabIndicator = tab.getCustomView().findViewById(R.id.tab_indicator);
                // Resource 0 removes the indicator background.
                tabIndicator.setBackgroundResource(0);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }


    /**
     * Call after the tabs have been added. Only tabs that exist now get custom views, and the list
     * needs an entry for each index from 0 to getTabCount minus one.
     */
    public void setTitle(List<String> tabTitles) {
        titles = tabTitles;
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if(tab==null){
                continue;
            }
            tab.setCustomView(R.layout.tablayout_item);
            View customView = tab.getCustomView();
            if(customView==null){
                continue;
            }
            TextView textView = customView.findViewById(R.id.tab_text);
            textView.setText(tabTitles.get(i));
            // Tab 0 is styled as selected directly here, not through the listener.
            if(i==0) {
                textView.setTextSize(17);
                textView.getPaint().setFakeBoldText(true);
                ImageView tabIndicator = tab.getCustomView().findViewById(R.id.tab_indicator);
                tabIndicator.setBackgroundResource(R.drawable.bg_star_home_indicator);
            }
        }
    }
}
