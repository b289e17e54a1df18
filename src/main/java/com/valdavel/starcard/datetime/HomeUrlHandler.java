/*
 * Decides whether a url is the root of ApiEndpoints.appHost and, if so, closes the web container
 * instead of loading it. isHomeUrl compares the host case-insensitively, requires the same port
 * and only allows an empty or "/" path. The query and fragment are ignored, so the root with
 * "?a=1" still matches.
 */
package com.valdavel.starcard.datetime;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;

/**
 * A web page that navigates to the app's own page host root (ApiEndpoints.appHost) is asking to
 * go back to the app: the web container closes instead of loading it, and with openHome the home
 * screen is opened as well.
 */
public class HomeUrlHandler {

    /**
     * @return true when url is the home url and the web view was closed; the caller then stops
     * loading it.
     */
    public static boolean closeWebViewOnHomeUrl(Context context, String url, boolean openHome) {
        // A false result leaves the context untouched, and the caller loads the url normally.
        if (!isHomeUrl(url)) {
            return false;
        }
        if (openHome) {
            RouterProxy.getRouter(AppRouteProxy.class).openHome();
        }
        // A non-Activity context is not closed, yet the method still returns true, so the url is
        // not loaded.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        return true;
    }

    static boolean isHomeUrl(String url) {
        // With an empty appHost no url is ever treated as home.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(ApiEndpoints.appHost)) {
            return false;
        }
        Uri home = Uri.parse(ApiEndpoints.appHost);
        Uri uri = Uri.parse(url);
        // Relative urls and schemes with no host, such as about:blank, have a null host and never
        // match.
        if (uri.getHost() == null || !uri.getHost().equalsIgnoreCase(home.getHost())) {
            return false;
        }
        // Uri.getPort gives -1 when no port is written, so the same host with an explicit ":443"
        // does not match a home url without a port.
        if (uri.getPort() != home.getPort()) {
            return false;
        }
        String path = uri.getPath();
        return TextUtils.isEmpty(path) || "/".equals(path);
    }
}
