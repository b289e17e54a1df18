/*
 * Drives the JavaScriptBridge that a WebViewActivity registers on its WebView by calling its
 * methods directly, as a page's script would. Each check then reads what the activity's views, the
 * stored config, the engine's last loaded URL or the started intents show. Each test opens a page
 * through AppRouteProxy and takes the started WebViewActivity and its engine from WebPageJobTest.
 * It then looks up the bridge by the name it was registered under, so the app and valdavelApp
 * names are both covered. The first test needs a signed-in user and a stored location, while the
 * second runs without either to reach the empty and refusing answers.
 */
package com.valdavel.starcard.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.login.LoginJobTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bridge a page calls as window.app / window.valdavelApp, each call as the page makes it. */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptBridgeTest {

    @Before
    public void host() {
        // Runs before every test; the signed-in test calls it again after its own login, so there
        // the host set-up comes after the session exists.
        WebPageJobTest.hostSetUp();
    }

    @Test
    public void aSignedInUsersPageGetsItsUserAndLocationRecoloursTheBarAndOpensPages() {
        // The login number ends in 0001, which is what the phone check on getUserInfo's answer
        // looks for.
        LoginJobTest.loginBySms("13800000001");
        WebPageJobTest.hostSetUp();
        // the location the app keeps from its last fix
        ConfigManager.getInstance().save(new ConfigBean("latitude", "31.2304"));
        ConfigManager.getInstance().save(new ConfigBean("longitude", "121.4737"));
        ConfigManager.getInstance().save(new ConfigBean("locationCity", "上海市"));

        AppRouteProxy.openWebview(WebPageJobTest.page(WebPageJobTest.WEEKEND), null, 0);
        WebViewActivity web = (WebViewActivity) WebPageJobTest.started();
        android.webkit.WebView engine = WebPageJobTest.engine(web);
        // The bridge is taken from the shadow of the engine by the name it was added under; the
        // cast fails if another object was registered as app.
        JavaScriptBridge app = (JavaScriptBridge) shadowOf(engine).getJavascriptInterface("app");

        // The version sent is the app's own, so the version check passes and a JSON user is
        // returned; the second test sends 99.0.0 to get the refusal instead.
        JSONObject user = JSON.parseObject(app.getUserInfo("{\"version\":\"" + AppUtils2.getAppVersionName() + "\"}"));
        assertEquals(SharedPrefsHelper.getToken(), user.getString("token"));
        assertEquals("XkApp", user.getString("gatePlugins"));
        assertTrue(user.getString("phone").endsWith("0001"));

        // The answer is built from the three config entries saved above; with none saved it is the
        // empty string, as the second test checks.
        JSONObject location = JSON.parseObject(app.getLocationJson());
        assertEquals("上海市", location.getString("city"));
        assertEquals("31.2304", location.getString("latitude"));

        // navColor #FF4040 reaches the title bar as the colour int 0xFFFF4040, with full alpha
        // added, and textColor #FFFFFF becomes the title's text colour 0xFFFFFFFF; settle gives
        // the change time to reach the views.
        app.changeNavigationBarTinColor("{\"navColor\":\"#FF4040\",\"textColor\":\"#FFFFFF\",\"isWhite\":false}");
        AppTestSupport.settle(200);
        assertEquals(0xFFFF4040, ((ColorDrawable) web.findViewById(R.id.webview_rl_title).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((TextView) web.findViewById(R.id.webview_tv_title)).getCurrentTextColor());

        app.hideNavRightButton();
        // GONE, not INVISIBLE, so the share icon also gives up its space in the bar.
        assertEquals(View.GONE, web.findViewById(R.id.iv_share).getVisibility());

        // a new page; when it closes, the page that opened it hears so
        app.startH5View("{\"url\":\"" + WebPageJobTest.page(WebPageJobTest.RULES) + "\",\"title\":\"活动规则\",\"callbackFinish\":\"rulesRead\"}");
        AppTestSupport.settle(100);
        // The bridge starts the page from the web activity, so the intent is read from its shadow
        // and built into a second WebViewActivity here, because Robolectric does not start
        // activities on its own.
        Intent intent = shadowOf(web).getNextStartedActivity();
        ActivityController<WebViewActivity> rules = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        AppTestSupport.settle(100);
        assertEquals("活动规则", WebPageJobTest.title(rules.get()));
        assertEquals(WebPageJobTest.page(WebPageJobTest.RULES), shadowOf(WebPageJobTest.engine(rules.get())).getLastLoadedUrl());
        // Going back and destroying the rules page is what makes the opening page's engine load
        // javascript:callbackWebviewFinish with the callbackFinish name given to startH5View, here
        // rulesRead.
        rules.get().onBackPressed();
        rules.pause().stop().destroy();
        AppTestSupport.settle(100);
        assertEquals("javascript:callbackWebviewFinish('rulesRead')", shadowOf(engine).getLastLoadedUrl());

        // the cashier is handed the order
        app.jumpCashier("{\"seq\":\"O20240601000001\",\"orderType\":\"27\"}");
        // The cashier gets a longer wait than the other steps before its intent is read, and its
        // activity is checked by class name as a string.
        AppTestSupport.settle(1500);
        assertEquals("com.valdavel.paylibrary.activity.NewCashierActivity", shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callsWithoutWhatTheyNeedGiveNothingAndSettingsAndMapsAreAsked() {
        // No login happens in this test, and this time a title is passed to the page.
        AppRouteProxy.openWebview(WebPageJobTest.page(WebPageJobTest.WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) WebPageJobTest.started();
        android.webkit.WebView engine = WebPageJobTest.engine(web);
        // Looked up by the second registration name to show both names carry the bridge.
        JavaScriptBridge app = (JavaScriptBridge) shadowOf(engine).getJavascriptInterface("valdavelApp");

        // no fix stored yet, and a page that needs a newer app
        assertEquals("", app.getLocationJson());
        // 99.0.0 is above the app's version, so getUserInfo answers with a refusal string instead
        // of JSON and also shows a toast.
        assertEquals("用户版本低", app.getUserInfo("{\"version\":\"99.0.0\"}"));
        assertEquals("版本过低", ShadowToast.getTextOfLatestToast());

        // no map app on the phone: the page hears an empty list, and navigation says so
        app.queryMapList();
        AppTestSupport.settle(100);
        assertEquals("javascript:queryMapList('[]')", shadowOf(engine).getLastLoadedUrl());
        // The test expects a toast here and, with no map app found, starts nothing.
        app.goThirdMap("{\"lat\":\"31.2304\",\"lng\":\"121.4737\",\"name\":\"加油站\"}");
        assertEquals("请先安装地图", ShadowToast.getTextOfLatestToast());

        app.goLocationSetting();
        // The system location settings are opened through the framework action rather than an app
        // screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(web).getNextStartedActivity().getAction());
    }
}
