/*
 * A single end-to-end payment from a web page, using the login, settle, tap, password and order
 * helpers imported from PayTestSupport. The page is opened in WebViewActivity and the bridge's
 * jumpCashier is called as page script would call it. The cashier the container starts for a
 * result is followed, paid from the wallet, and its result is handed back by hand. After that the
 * page must have been called with the order's success callback, and the server must hold the order
 * in status 2.
 */
package com.valdavel.starcard.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.activity.NewCashierActivity;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.jsbridge.JavaScriptBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.valdavel.paylibrary.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A web page asks the app to pay its order: the cashier opens over the page and the page is told the outcome. */
@RunWith(RobolectricTestRunner.class)
public class WebPayJobTest {

    @Test
    public void aPageOpensTheCashierAndHearsTheOutcomeThroughCallbackPay() throws Exception {
        // Forcing the system WebView is what lets web.webView.getView() be cast to
        // android.webkit.WebView further down.
        com.tencent.smtt.sdk.QbSdk.forceSysWebView();
        login();
        AppRouteProxy.openWebview(AppTestSupport.server().url() + "/h5/activity/weekend.html", "周末", 0);
        settle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // the page reads the network's type name, which Robolectric's default network lacks
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        settle();

        // The same JSON a page passes: the order's seq and its order type.
        JavaScriptBridge.getInstance().jumpCashier("{\"seq\":\"O20240601000007\",\"orderType\":\"27\"}");
        settle();
        ShadowActivity.IntentForResult asked = shadowOf(web).peekNextStartedActivityForResult();
        // The container asks for the cashier with request code 10 and matches the result on that
        // code.
        assertEquals(10, asked.requestCode);
        Activity cashier = AppTestSupport.follow(web);
        assertEquals(NewCashierActivity.class, cashier.getClass());
        settle();
        tapRow(cashier.findViewById(R.id.recycler_view), R.id.item_pay, "钱包余额");
        cashier.findViewById(R.id.tv_commit).performClick();
        typePassword("123456");
        // Waits up to 5000 ms for the cashier to finish after the password is typed.
        settleUntil(cashier::isFinishing, 5000);

        // The cashier's result code and intent are passed back under the original request, since
        // the two separately built activities are not linked.
        shadowOf(web).receiveResult(asked.intent, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        android.webkit.WebView engine = (android.webkit.WebView) web.webView.getView();
        // The page is called with the order's seq plus "_success".
        assertEquals("javascript:callbackPay('O20240601000007_success')", shadowOf(engine).getLastLoadedUrl());
        assertEquals(2, orderStatus("O20240601000007"));
    }
}
