package com.valdavel.starcard.widegts;

import android.content.Intent;
import android.webkit.WebViewClient;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.starcard.activities.WebPageJobTest;
import com.valdavel.starcard.activities.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where the container sends the links a page follows. */
@RunWith(RobolectricTestRunner.class)
public class WebViewRelayoutTest {

    @Before
    public void host() {
        WebPageJobTest.hostSetUp();
    }

    @Test
    public void webLinksStayInThePageAndOtherSchemesGoToTheirApps() {
        AppRouteProxy.openWebview(WebPageJobTest.page(WebPageJobTest.WEEKEND), "周末", 0);
        WebViewActivity web = (WebViewActivity) WebPageJobTest.started();
        android.webkit.WebView engine = WebPageJobTest.engine(web);
        WebViewClient client = shadowOf(engine).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(engine, WebPageJobTest.page(WebPageJobTest.RULES)));

        assertTrue(client.shouldOverrideUrlLoading(engine, "sms:10086?body=CXLL"));
        Intent sms = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:10086", sms.getDataString());
        assertEquals("CXLL", sms.getStringExtra("sms_body"));

        assertTrue(client.shouldOverrideUrlLoading(engine, "weixin://wap/pay?prepayid=wx1"));
        assertEquals("weixin://wap/pay?prepayid=wx1", shadowOf(web).getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(engine, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        Intent other = shadowOf(web).getNextStartedActivity();
        assertEquals("zxing", other.getScheme());
        assertTrue(other.hasCategory(Intent.CATEGORY_BROWSABLE));

        // the app's own home address closes the container
        assertTrue(client.shouldOverrideUrlLoading(engine, ApiEndpoints.appHost + "/"));
        assertTrue(web.isFinishing());
    }
}
