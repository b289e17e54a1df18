/*
 * Drives the app's web containers under Robolectric against pages served by AppTestSupport's
 * server. Each test opens a page through a route or link, builds the activity the router queued
 * with started(), and then plays the engine's side, either with loaded() or by calling the
 * shadow's WebViewClient and WebChromeClient directly. The static helpers at the end share
 * application state with the tests: next() polls the application's queue of started activities,
 * wifi() and network() set the shadowed ConnectivityManager's active network, and hostSetUp()
 * resets static library state before every test. Calls keep an order: the route first, then next()
 * or started(), with the network set before the activity is built.
 */
package com.valdavel.starcard.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.widget.TextView;

import com.valdavel.basiclibrary.event.WebViewReLoadEvent;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.componentservice.router.RouterHelper;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.webview.NewWebViewActivity;
import com.valdavel.starcard.activities.webview.WebViewFragment;
import com.valdavel.starcard.jsbridge.JavaScriptBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: opened by route and by link, in the activity and in the fragment container. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    /**
     * Paths on the local server; page() prefixes them with the server's base url.
     */
    public static final String WEEKEND = "/h5/activity/weekend.html";
    public static final String RULES = "/h5/activity/rules.html";

    /**
     * Runs before every test, so static state left by an earlier test's app does not reach this
     * one.
     */
    @Before
    public void host() {
        hostSetUp();
    }

    /** What the libraries keep from an earlier test's app, started over (see TestMainApplication). */
    public static void hostSetUp() {
        // the X5 view asks Tencent whether to fetch its core once a page has finished: not from tests
        com.tencent.smtt.sdk.TbsShareManager.mHasQueried = true;
        // the file provider keeps the roots of the first test's storage
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(android.support.v4.content.FileProvider.class, "sCache").clear();
    }

    @Test
    public void aServedPageOpensByRouteShowsItsTitleAndGoesBack() throws Exception {
        String url = page(WEEKEND);
        AppRouteProxy.openWebview(url, null, 0);
        // started() waits for the route's intent and builds the activity with Wi-Fi connected.
        WebViewActivity web = (WebViewActivity) started();
        android.webkit.WebView engine = engine(web);
        assertEquals(url, shadowOf(engine).getLastLoadedUrl());
        // For a page on the app's own server, the same bridge singleton is registered under both
        // script names.
        assertSame(JavaScriptBridge.getInstance(), shadowOf(engine).getJavascriptInterface("app"));
        assertSame(JavaScriptBridge.getInstance(), shadowOf(engine).getJavascriptInterface("valdavelApp"));

        // Feeds the served html's title to the engine's chrome client, which is how the title bar
        // gets its text.
        loaded(engine);
        assertEquals("周末加油立减", title(web));

        // with a page behind it, the back key goes back in the page; the bar's back leaves the container
        shadowOf(engine).setCanGoBack(true);
        // onKeyDown returns true when it steps back in the page history; the shadow counts that
        // one goBack, and the activity stays open.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(engine).getGoBackInvocations());
        assertTrue(!web.isFinishing());
        // The bar's back button finishes the activity even though the page could still go back.
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void ditAndHttpLinksOpenTheContainerWithTheirTitleAndBar() throws Exception {
        // The dit link carries the title and url as encoded query values, so the url's own ':' and
        // '/' and the non-ASCII title survive the router's parsing.
        RouterHelper.openUri("dit://app.example/app/com/valdavel/dit/activities/webview?title="
                + URLEncoder.encode("规则", "UTF-8") + "&url=" + URLEncoder.encode(page(RULES), "UTF-8"));
        WebViewActivity web = (WebViewActivity) started();
        assertEquals(page(RULES), shadowOf(engine(web)).getLastLoadedUrl());
        assertEquals("规则", title(web));

        // an http link: its title travels in the query, hide=1 takes the bar away
        RouterHelper.openUri(page(WEEKEND) + "?hide=1&title=x");
        // The second started() takes the intent queued by the second openUri, not the first.
        web = (WebViewActivity) started();
        // The whole link, query included, is loaded as given.
        assertEquals(page(WEEKEND) + "?hide=1&title=x", shadowOf(engine(web)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.webview_rl_title).getVisibility());
    }

    @Test
    public void aProfileLinkOpensOnlyTheAppsOwnPages() {
        AppRouteProxy.openWebview(page(WEEKEND), "周末", 0);
        // Only the intent is taken, so its data can be replaced before the activity is built.
        Intent intent = next();
        wifi();
        // A profile link whose schema_url points to another host is ignored, and the url from the
        // route's extras is loaded instead.
        intent.setData(Uri.parse("dit://weburl_profile?schema_url=https://other.example/login.html"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(page(WEEKEND), shadowOf(engine(web)).getLastLoadedUrl());

        // Uri.encode keeps the app's own page url a single query value; that url is loaded.
        intent.setData(Uri.parse("dit://weburl_profile?schema_url=" + Uri.encode(page(RULES))));
        web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(page(RULES), shadowOf(engine(web)).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteLeavesTheBridgeBehindAndTheAppsPageGetsItBack() {
        AppRouteProxy.openWebview(page(WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) started();
        android.webkit.WebView engine = engine(web);
        // Handing a link to another host to the client removes both bridge names, so that page's
        // script no longer reaches JavaScriptBridge.
        shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, "https://other.example/news.html");
        assertEquals(null, shadowOf(engine).getJavascriptInterface("app"));
        assertEquals(null, shadowOf(engine).getJavascriptInterface("valdavelApp"));

        // back on the app's page (the back key, or a link)
        shadowOf(engine).getWebViewClient().onPageStarted(engine, page(RULES), null);
        // onPageStarted for a url on the app's own server registers the bridge again under both
        // names.
        assertSame(JavaScriptBridge.getInstance(), shadowOf(engine).getJavascriptInterface("app"));
        assertSame(JavaScriptBridge.getInstance(), shadowOf(engine).getJavascriptInterface("valdavelApp"));
    }

    @Test
    public void withoutNetworkTheNoNetworkViewShowsAndNothingLoads() {
        AppRouteProxy.openWebview(page(WEEKEND), "周末", 0);
        Intent intent = next();
        // No active network while the container is built.
        network(null);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Gives posted work time to run before the views are checked.
        AppTestSupport.settle(100);
        assertTrue(web.findViewById(R.id.webview_iv_no_network).isShown());
        assertEquals(View.GONE, web.findViewById(R.id.webviewRely).getVisibility());
        // Nothing was handed to the engine, so the shadow has no last url.
        assertEquals(null, shadowOf(engine(web)).getLastLoadedUrl());
    }

    @Test
    public void pageDialogsCameraAndReloadEvents() throws Exception {
        AppRouteProxy.openWebview(page(WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) started();
        android.webkit.WebView engine = engine(web);
        android.webkit.WebChromeClient chrome = shadowOf(engine).getWebChromeClient();

        // the page's confirm() asks in a native dialog with both answers
        chrome.onJsConfirm(engine, page(WEEKEND), "确认领取？", new JsResult(null));
        // onJsConfirm shows a native AlertDialog; the JsResult has no receiver, so the test only
        // reads the dialog and never presses its buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认领取？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertTrue(dialog.isShowing());

        // a file input that captures: the camera is asked for a photo written through the file provider
        chrome.onShowFileChooser(engine, uris -> { }, new android.webkit.WebChromeClient.FileChooserParams() {
            // Only mode, accept types and the capture flag carry values; the other members return
            // null.
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // The camera intent is started from the activity, so it is read from the activity's shadow
        // rather than the application's.
        Intent camera = shadowOf(web).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content Uri under the app's file provider authority, which is why
        // hostSetUp clears the provider's cached roots.
        assertEquals("com.valdavel.starcard.fileprovider", out.getAuthority());

        // a reload event loads the url it names, or the current page again
        Rx2Bus.getInstance().post(new WebViewReLoadEvent(page(RULES)));
        // The event goes through Rx2Bus; settling lets the subscriber run before the engine's last
        // url is read.
        AppTestSupport.settle(100);
        assertEquals(page(RULES), shadowOf(engine).getLastLoadedUrl());
    }

    @Test
    public void aPhotoTakenForAFileInputReachesThePage() {
        AppRouteProxy.openWebview(page(WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) started();
        // A one-slot array lets the lambda store the Uris handed back; given[0] stays null until
        // the chooser answers.
        Uri[][] given = new Uri[1][];
        shadowOf(engine(web)).getWebChromeClient().onShowFileChooser(engine(web), uris -> given[0] = uris,
                new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return true; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent camera = shadowOf(web).getNextStartedActivity();
        // the camera saved the photo to the file it was given and answers with an empty intent
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The page receives exactly the output Uri the camera was given, as a one-element array,
        // even though the result intent carries no data.
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, given[0]);
    }

    @Test
    public void aPageInTheFragmentContainerOpensByRouteAndClosesOnBack() {
        String url = page(WEEKEND);
        AppTestSupport.server();
        wifi();
        // This route goes to NewWebViewActivity, which holds a WebViewFragment in
        // R.id.layout_root.
        new com.valdavel.router.Route.RouteBuilder(AppRouteProxy.RoutePaths.newWebviewRoute).with("url", url).build().navigate();
        NewWebViewActivity host = (NewWebViewActivity) started();
        WebViewFragment fragment = (WebViewFragment) host.getSupportFragmentManager().findFragmentById(R.id.layout_root);
        // The fragment's engine sits inside its relayout wrapper; getView() yields the system
        // WebView.
        android.webkit.WebView engine = (android.webkit.WebView) fragment.getWebViewRelayout().getWebView().getView();
        assertEquals(url, shadowOf(engine).getLastLoadedUrl());
        loaded(engine);
        assertEquals("周末加油立减", ((TextView) fragment.getView().findViewById(R.id.webview_tv_title)).getText().toString());
        // With no page history, back closes the host rather than stepping back in the page.
        host.onBackPressed();
        assertTrue(host.isFinishing());

        // the fragment on its own, as other screens embed it
        Fragment embedded = AppRouteProxy.createWebviewFragment(page(RULES), true);
        assertTrue(embedded instanceof WebViewFragment);
        // The embedded fragment gets its url through its arguments bundle.
        assertEquals(page(RULES), embedded.getArguments().getString("url"));
    }

    @Test
    public void afterTheFragmentContainerIsRecreatedBackStillClosesIt() {
        AppTestSupport.server();
        new com.valdavel.router.Route.RouteBuilder(AppRouteProxy.RoutePaths.newWebviewRoute).with("url", page(WEEKEND)).build().navigate();
        Intent intent = next();
        wifi();
        // as after a rotation: the activity is made again and the fragment manager restores the page
        NewWebViewActivity host = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().recreate().get();
        // recreate() rebuilds the activity from its saved state; back must still finish the new
        // instance.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    // --- as the device and the web engine would do ---

    public static String page(String path) {
        // Absolute url from the server's base url and a path such as WEEKEND.
        return AppTestSupport.server().url() + path;
    }

    /** The screen the app asked for last (ARouter starts it from the application). */
    public static Activity started() {
        // Waits for the route's intent, then connects Wi-Fi before the activity is built.
        Intent intent = next();
        wifi();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // Lets posted startup work run before the caller inspects the screen.
            AppTestSupport.settle(100);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Intent next() {
        Intent intent = null;
        // Up to 30 rounds of 100 ms, so an activity started asynchronously has about three seconds
        // to appear before the assert fails.
        for (int i = 0; i < 30 && intent == null; i++) {
            AppTestSupport.settle(100);
            // Read from the application's shadow, as the router starts activities from the
            // application.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    public static void wifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // mTypeName is set by reflection so that getTypeName() reports WIFI.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        network(wifi);
    }

    public static void network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null makes getActiveNetworkInfo() return null, which the offline test relies on.
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** The system WebView the X5 view falls back to (its core is not loaded here). */
    public static android.webkit.WebView engine(WebViewActivity web) {
        return (android.webkit.WebView) web.webView.getView();
    }

    public static String title(Activity web) {
        return ((TextView) web.findViewById(R.id.webview_tv_title)).getText().toString();
    }

    /** The engine's part of loading: it fetches the page, reports its title and finishes loading. */
    public static void loaded(android.webkit.WebView engine) {
        // Fetches the url the engine last loaded; if nothing was loaded, the URL constructor's
        // exception is rethrown wrapped in IllegalStateException.
        String url = shadowOf(engine).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws and is wrapped the same way.
            html = s.useDelimiter("\\A").next();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Greedy and line-bound: "<title>A</title>" gives "A", while a title split across lines
        // finds no match and an empty title is reported.
        Matcher m = Pattern.compile("<title>(.*)</title>").matcher(html);
        shadowOf(engine).getWebChromeClient().onReceivedTitle(engine, m.find() ? m.group(1) : "");
        // Finishes after the title, as an engine reports them; settling lets the container's
        // follow-up work run.
        shadowOf(engine).getWebViewClient().onPageFinished(engine, url);
        AppTestSupport.settle(50);
    }
}
