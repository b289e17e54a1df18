/*
 * Tests of sharing from the fragment web container; the share sheet is read from the intent the
 * host activity starts. open() makes Wi-Fi active, gives ARouter's internal launcher the
 * application context, navigates by route and builds the NewWebViewActivity that was started.
 * shared() returns the ACTION_SEND intent wrapped in an ACTION_CHOOSER, or null when nothing
 * started, which is how a share that was refused shows up. title() reads the served page's title
 * the way the engine would, since the engine here renders nothing.
 */
package com.valdavel.starcard.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.router.Route;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.webview.NewWebViewActivity;
import com.valdavel.starcard.activities.webview.WebViewFragment;
import com.valdavel.starcard.beans.ShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a web page: the page's share button hands its title and link to the platform's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Test
    public void theShareButtonOffersTheShareSheetWithThePagesTitleAndLink() throws Exception {
        String url = AppTestSupport.server().url() + "/h5/activity/weekend.html";
        NewWebViewActivity host = open(url);
        WebViewFragment fragment = (WebViewFragment) host.getSupportFragmentManager().findFragmentById(R.id.layout_root);
        android.webkit.WebView engine = (android.webkit.WebView) fragment.getWebViewRelayout().getWebView().getView();
        // The page's title is fed through the chrome client; the share button takes its subject
        // from it.
        shadowOf(engine).getWebChromeClient().onReceivedTitle(engine, title(url));

        fragment.getView().findViewById(R.id.iv_share).performClick();
        Intent send = shared(host);
        assertNotNull(send);
        assertEquals("周末加油立减", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a newline, then the link.
        assertEquals("周末加油立减\n" + url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPageMayOnlyNarrowTheChannelsTheServerSwitchedOn() {
        Activity host = open(AppTestSupport.server().url() + "/h5/activity/rules.html");
        ShareBean bean = new ShareBean();
        bean.setTitle("活动规则");
        bean.setShareUrl("https://app.example/m/rules.html");

        // the server has WeChat on and QQ / Weibo off
        bean.setShareChannels("qq,sina");
        // Both requested channels are off on the server, so share() starts no chooser and shared()
        // returns null.
        ShareHelper.getInstance().share(bean);
        assertNull(shared(host));

        // Once the list includes wechat_timeLine, a channel the server has on, the sheet opens
        // even though qq is still listed.
        bean.setShareChannels("qq,wechat_timeLine");
        ShareHelper.getInstance().share(bean);
        assertEquals("活动规则\nhttps://app.example/m/rules.html", shared(host).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the page in the fragment container by its route, as links do, once the share settings are in. */
    private static NewWebViewActivity open(String url) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // _ARouter's static mContext is set to the application by reflection, since the route is
        // started from the application context.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(ShareJobTest.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        new Route.RouteBuilder(AppRouteProxy.RoutePaths.newWebviewRoute).with("url", url).build().navigate();
        Intent intent = null;
        // The same polling as WebPageJobTest.next(), up to 30 rounds of settle(100), but without
        // an assertion: if nothing is started, a null intent reaches buildActivity.
        for (int i = 0; i < 30 && intent == null; i++) {
            AppTestSupport.settle(100);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        NewWebViewActivity host = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
        AppTestSupport.settle(300);
        return host;
    }

    /** What the share sheet was asked to send, or null when no sheet opened. */
    private static Intent shared(Activity host) {
        AppTestSupport.settle(100);
        // Null means no chooser was started since the last call; a call consumes the intent it
        // returns.
        Intent chooser = shadowOf(host).getNextStartedActivity();
        if (chooser == null) {
            return null;
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and it is unwrapped here.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The page's title, as the web engine reads it from the served page. */
    private static String title(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The body is read as one token, and the first title on a single line is taken; with
            // no match the title is empty.
            Matcher m = Pattern.compile("<title>(.*)</title>").matcher(s.useDelimiter("\\A").next());
            return m.find() ? m.group(1) : "";
        }
    }
}
