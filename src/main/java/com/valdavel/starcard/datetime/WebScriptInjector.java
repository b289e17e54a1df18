/*
 * Makes the JS bridge reachable under both names once a page has loaded. injectScripts filters by
 * url scheme and runs BRIDGE_SCRIPT by loading it as a javascript: url in the current page.
 */
package com.valdavel.starcard.datetime;

import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

/**
 * Runs after each page has loaded. The bridge object is registered under two JS names ("app"
 * and "valdavelApp"); a page written for one of them finds it under the other as well, and a
 * page that defines onAppBridgeReady() is told that the bridge can be called.
 */
public class WebScriptInjector {

    /**
     * Each alias is set only when missing, so a page that defines both keeps both. If neither
     * exists, nothing is aliased, but onAppBridgeReady is still called.
     */
    static final String BRIDGE_SCRIPT = "javascript:(function(){"
            + "if(!window.app&&window.valdavelApp){window.app=window.valdavelApp;}"
            + "if(!window.valdavelApp&&window.app){window.valdavelApp=window.app;}"
            + "if(typeof window.onAppBridgeReady==='function'){window.onAppBridgeReady();}"
            + "})()";

    public static void injectScripts(WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Only pages the container itself shows: web pages and unpacked mini programs.
        if (url.startsWith("http") || url.startsWith("file:")) {
            // The "http" prefix also covers https.
            webView.loadUrl(BRIDGE_SCRIPT);
        }
    }
}
