/*
 * Tests of the home screen fed by the stub server's homeModules table, opened through
 * HomeSession.openHome(). They read the visible texts, wait in the server log for image requests,
 * tap views found by their text and check the intent each tap starts. Two tests change the shared
 * homeModules data in place and put it back in finally, so tests that run later see the original
 * modules. click() climbs from the matched text up to the nearest ancestor with a click listener,
 * because a tile's text is usually not what handles the tap.
 */
package com.valdavel.starcard.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdavel.blsupport.address.AddressManageActivity;
import com.valdavel.blsupport.ui.manager.CardManagerActivity;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.HomeSession;
import com.valdavel.starcard.activities.NewHomeActivity;
import com.valdavel.starcard.activities.WebViewActivity;
import com.valdavel.starcard.recharge.ui.RechargeCenterAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StarHomeJobTest {

    @Test
    public void homeShowsTheServersModulesAndATileOpensItsTarget() {
        NewHomeActivity home = HomeSession.openHome();
        List<String> texts = AppTestSupport.texts(home);
        // menu row, icon page, banner counter, section tabs and cards; the iOS-only icon is not sent
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("话费充值", "油卡充值", "酒店", "客服",
                "1 / 2", "精选", "出行", "视频会员", "机场贵宾厅")));
        assertFalse(texts.contains("App Store 专享"));
        // the menu, icon, banner and card pictures come from the server's image domain
        for (String key : new String[]{"menu_oil", "icon_hotel", "banner_bill", "card_lounge"}) {
            String request = "GET /img-b/home/" + key + ".png -> file";
            // Polls up to 50 times with settle(100) in between, since pictures load after the
            // screen is shown.
            for (int i = 0; i < 50 && !AppTestSupport.server().log.contains(request); i++) {
                AppTestSupport.settle(100);
            }
            assertTrue(request, AppTestSupport.server().log.contains(request));
        }

        // Consumes the intent already pending, so the intent read after each tap is the one that
        // tap started.
        HomeSession.nextStarted();
        click(home, "接送机");
        AppTestSupport.settle(300);
        Intent web = HomeSession.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The tile's target url is carried to WebViewActivity in the "url" extra.
        assertEquals("https://app.example/m/transfer.html", web.getStringExtra("url"));

        click(home, "话费充值");
        AppTestSupport.settle(300);
        Intent menu = HomeSession.nextStarted();
        assertEquals(RechargeCenterAc.class.getName(), menu.getComponent().getClassName());
        // The menu entry opens the recharge centre with type 6.
        assertEquals(6, menu.getIntExtra("type", 0));
    }

    @Test
    public void homeOffersTheCardManagerAndTheAddressList() {
        NewHomeActivity home = HomeSession.openHome();
        HomeSession.nextStarted();
        click(home, "卡片管理");
        AppTestSupport.settle(300);
        assertEquals(CardManagerActivity.class.getName(), HomeSession.nextStarted().getComponent().getClassName());

        click(home, "收货地址");
        AppTestSupport.settle(300);
        assertEquals(AddressManageActivity.class.getName(), HomeSession.nextStarted().getComponent().getClassName());
    }

    /** Pull to refresh shows what the server holds now: icons padded to pages of ten, one banner without counter. */
    @Test
    public void refreshShowsNewModulesWithPaddedIconPagesAndASingleBanner() {
        NewHomeActivity home = HomeSession.openHome();
        // The test takes module 1 as the icons and module 2 as the banner; the list is live server
        // data.
        List<Map<String, Object>> modules = AppTestSupport.server().data.table("homeModules");
        Map<String, Object> icons = modules.get(1);
        Map<String, Object> banner = modules.get(2);
        // The original lists are kept and restored in finally.
        Object iconItems = icons.get("items");
        Object bannerItems = banner.get("items");
        try {
            // Items are copied into a new list, so the original list object is never changed.
            List<Object> more = new ArrayList<>((List<?>) iconItems);
            for (int i = 0; i < 7; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", "服务" + i);
                item.put("url", "https://app.example/m/s" + i + ".html");
                item.put("sort", 10 + i);
                more.add(item);
            }
            icons.put("items", more); // 7 Android icons + 7 = 14: two pages, 6 blank tiles
            // Only the first banner item is kept, which is what hides the banner counter.
            banner.put("items", new ArrayList<>(((List<?>) bannerItems).subList(0, 1)));

            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            AppTestSupport.settle(800);

            ViewPager pager = home.findViewById(R.id.cvp_home);
            // 14 icons on pages of ten give two pages, and the indicator shows one dot per page.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(2, ((ViewGroup) home.findViewById(R.id.ll_indicator_container)).getChildCount());
            pager.setCurrentItem(1);
            AppTestSupport.settle(200);
            List<String> texts = AppTestSupport.texts(home);
            // "服务6" is the last added icon, which falls on the second page.
            assertTrue(texts.toString(), texts.contains("服务6"));
            assertFalse(texts.contains("1 / 2"));
            assertEquals(View.GONE, home.findViewById(R.id.bottomCurrentScrolled).getVisibility());
        } finally {
            icons.put("items", iconItems);
            banner.put("items", bannerItems);
        }
    }

    /** A section with nothing for Android still gets its tab, and choosing that tab scrolls to it. */
    @Test
    public void theTabOfAnEmptyLastSectionCanBeChosen() {
        List<Map<String, Object>> modules = AppTestSupport.server().data.table("homeModules");
        // A copy of module 4, given sort 5, a name and no items, then appended as a new last
        // section.
        Map<String, Object> empty = new LinkedHashMap<>(modules.get(4));
        empty.put("sort", 5);
        empty.put("name", "购物");
        empty.put("items", new ArrayList<>());
        modules.add(empty);
        try {
            NewHomeActivity home = HomeSession.openHome();
            MyTabLayout tabs = home.findViewById(R.id.tablayout);
            // The empty section still counts, giving three tabs.
            assertEquals(3, tabs.getTabCount());
            tabs.getTabAt(2).select();
            AppTestSupport.settle(500);
            assertEquals(2, tabs.getSelectedTabPosition());
        } finally {
            // The added module is removed even if an assertion fails, so later tests see the table
            // as it was.
            modules.remove(empty);
        }
    }

    static void click(NewHomeActivity home, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under the decor view whose text matches.
        home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is used; if nothing matches, get(0) throws and the test fails.
        View v = found.get(0);
        // Walks up the parents until one has a click listener, since the text view itself often
        // has none.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
