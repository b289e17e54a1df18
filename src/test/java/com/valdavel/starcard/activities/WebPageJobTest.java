package com.valdavel.starcard.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {
    @Test
    public void explore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRouteProxy.openWebview(AppTestSupport.server().url() + "/h5/page.html", "T1", 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        AppTestSupport.settle(500);
        System.out.println("WV " + a.webView + " view=" + a.webView.getView() + " x5=" + a.webView.getX5WebViewExtension());
        System.out.println("TEXTS " + AppTestSupport.texts(a));
        android.webkit.WebView sys = (android.webkit.WebView) a.webView.getView();
        System.out.println("LOADED " + shadowOf(sys).getLastLoadedUrl());
    }
}
