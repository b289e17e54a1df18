/*
 * Checks the orders tab of the home screen: after the tab is clicked, the five order status titles
 * show, the home's top list is hidden, and the ViewPager has one page per title. The titles are
 * taken from SlidingTabLayout by index through its a method, and the chosen one is told apart by
 * its larger text size.
 */
package com.valdavel.starcard.order;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.HomeSession;
import com.valdavel.starcard.activities.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTabJobTest {

    @Test
    public void ordersTabShowsFiveTabsAndTheChosenOneIsHighlighted() {
        NewHomeActivity home = HomeSession.openHome();
        home.findViewById(R.id.ll_home_tab_order).performClick();
        AppTestSupport.settle(300);
        assertTrue(AppTestSupport.texts(home).containsAll(Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成")));
        assertFalse(home.findViewById(R.id.rv_home_top).isShown());

        SlidingTabLayout tabs = home.findViewById(R.id.tabs);
        ViewPager pager = home.findViewById(R.id.vp_viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        TextView all = tabs.a(0);
        TextView delivered = tabs.a(3);
        assertTrue(all.getTextSize() > delivered.getTextSize());

        // Clicking the fourth title moves the pager to index 3 and makes that title larger than
        // the first.
        delivered.performClick();
        AppTestSupport.settle(200);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(delivered.getTextSize() > all.getTextSize());
    }
}
