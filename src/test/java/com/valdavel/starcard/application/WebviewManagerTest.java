package com.valdavel.starcard.application;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.blsupport.h5program.H5MiniProgramInfo;
import com.valdavel.blsupport.h5program.H5MorePopup;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.WebPageJobTest;
import com.valdavel.starcard.activities.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web container's helpers: mini programs and a page's requests through the app. */
@RunWith(RobolectricTestRunner.class)
public class WebviewManagerTest {

    @Before
    public void host() {
        WebPageJobTest.hostSetUp();
    }

    @Test
    public void aMiniProgramDownloadsUnpacksAndLoadsThenComesFromTheCache() throws Exception {
        H5MiniProgramInfo info = new H5MiniProgramInfo();
        info.setBusinessId("oilmall");
        // The archive is served by the test server, and indexUrl is the page inside the unpacked
        // folder that gets loaded.
        info.setFileUrl(AppTestSupport.server().url() + "/h5/program/oilmall.zip");
        info.setIndexUrl("/index.html");
        // a page opens the mini program
        AppRouteProxy.openWebview(WebPageJobTest.page(WebPageJobTest.WEEKEND), "周末", 0);
        WebViewActivity page = (WebViewActivity) WebPageJobTest.started();
        WebViewActivity web = open(page, info);
        // A long wait, because the download and the unpacking both happen before the index is
        // loaded.
        AppTestSupport.settle(1500);

        String loaded = shadowOf(WebPageJobTest.engine(web)).getLastLoadedUrl();
        // The local index path ends with the business id as folder followed by indexUrl.
        assertTrue(loaded, loaded.startsWith("file://") && loaded.endsWith("/oilmall/index.html"));
        File index = new File(Uri.parse(loaded).getPath());
        assertTrue(new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).contains("加油商城"));
        // The rest of the archive is unpacked beside the index, not only the index file.
        assertTrue(new File(index.getParentFile(), "js/app.js").isFile());

        // Downloads counted before reopening, so the check below proves the second open fetched
        // nothing.
        int downloads = count("/h5/program/oilmall.zip");
        web.finish();
        web = open(page, info);
        AppTestSupport.settle(300);
        // The second container loads the very same local file, from the unpacked copy.
        assertEquals(loaded, shadowOf(WebPageJobTest.engine(web)).getLastLoadedUrl());
        assertEquals(downloads, count("/h5/program/oilmall.zip"));
    }

    @Test
    public void aPagesRequestGoesThroughTheAppAndComesBackEncoded() {
        AppRouteProxy.openWebview(WebPageJobTest.page(WebPageJobTest.WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) WebPageJobTest.started();
        // The first argument is the page's callback name; the JSON gives the path to request and
        // its parameters.
        WebviewManager.requestNetwork("onConfig",
                "{\"requestUrl\":\"/lc_hs/v1/config/getByKeyword\",\"requestMap\":{\"keyword\":\"flash_star_open_status_android\"}}");
        AppTestSupport.settle(1000);
        String js = shadowOf(WebPageJobTest.engine(web)).getLastLoadedUrl();
        // The answer comes back as native_callback('name','payload'), with the payload Base64
        // encoded.
        Matcher m = Pattern.compile("javascript:native_callback\\('onConfig','(.*)'\\)").matcher(js);
        assertTrue(js, m.matches());
        // Base64 is decoded first, then the bytes are read as UTF-8 JSON holding resultCode,
        // requestUrl and resultStr.
        JSONObject result = JSON.parseObject(new String(Base64.decode(m.group(1), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals(200, result.getIntValue("resultCode"));
        assertEquals("/lc_hs/v1/config/getByKeyword", result.getString("requestUrl"));
        assertEquals("close", result.getJSONObject("resultStr").getJSONObject("data").getString("value"));
    }

    @Test
    public void aRequestAnsweredWithAPageStillCallsThePageBack() {
        AppRouteProxy.openWebview(WebPageJobTest.page(WebPageJobTest.WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) WebPageJobTest.started();
        // RULES is an HTML page, not JSON, yet the page is still called back; only the start of
        // the call is checked.
        WebviewManager.requestNetwork("onRules", "{\"requestUrl\":\"" + WebPageJobTest.RULES + "\",\"requestMap\":{}}");
        AppTestSupport.settle(1000);
        String js = shadowOf(WebPageJobTest.engine(web)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:native_callback('onRules',"));
    }

    @Test
    public void thePagesMoreMenuOpensWithItsItemsAndAnswersThePage() {
        AppRouteProxy.openWebview(WebPageJobTest.page(WebPageJobTest.WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) WebPageJobTest.started();
        // Two items given by id and text; the second sets dismiss, so choosing it closes the menu.
        WebviewManager.showMorePopup(JSON.parseObject("{\"content\":[{\"id\":\"share\",\"text\":\"分享\"},"
                + "{\"id\":\"home\",\"text\":\"回到首页\",\"dismiss\":true}]}", H5MorePopup.MorePopupInfo.class), "onMore");
        AppTestSupport.settle(300);
        // The menu opens when the page's more button is tapped, not when showMorePopup is called.
        AppTestSupport.tap(web.findViewById(R.id.iv_more));
        AppTestSupport.settle(300);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The menu is 160 dp wide, converted to pixels with the display density and rounded; at
        // density 1.0 that is 160 px.
        assertEquals(Math.round(160 * web.getResources().getDisplayMetrics().density), menu.getContentView().getWidth());
        RecyclerView items = menu.getContentView().findViewById(R.id.recyclerView);
        assertEquals(2, items.getChildCount());
        assertEquals("分享", ((TextView) items.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // Clicking the dismissing item closes the menu and reports the choice to the page under
        // the name onMore.
        items.getChildAt(1).performClick();
        AppTestSupport.settle(300);
        assertFalse(menu.isShowing());
        String js = shadowOf(WebPageJobTest.engine(web)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:native_callback('onMore',"));
    }

    private static WebViewActivity open(WebViewActivity from, H5MiniProgramInfo info) {
        // The page starts the mini program container, so the intent is read from the page's own
        // shadow.
        WebViewActivity.startMiniProgram(from, info);
        WebPageJobTest.wifi();
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static int count(String path) {
        int n = 0;
        // The log is walked under its own monitor, and every line containing the path counts as
        // one request.
        synchronized (AppTestSupport.server().log) {
            for (String line : AppTestSupport.server().log) {
                if (line.contains(path)) {
                    n++;
                }
            }
        }
        return n;
    }
}
