/*
 * Sends a URL string to an in-app screen. openUri parses the string, ignores it unless it has both
 * a scheme and a host, and branches on the scheme. A dit URI whose host matches goes to ARouter as
 * a Uri, where the path-replace service can rewrite its path through RouteRedirects. An http or
 * https URI opens a web-view route and carries the full URL as an extra. createRequest only wraps
 * a path in a RouteBuilder.
 */
package com.valdavel.componentservice.router;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.router.Route.RouteBuilder;

public class RouterHelper {

    private static final String logTag = "RouterHelper";

    public static final String host = "app.example";
    public static final String ditScheme = "dit";
    private static final String httpScheme = "http";
    private static final String httpsScheme = "https";

    public static void openUri(String url) {
        Uri uri = Uri.parse(url);

        if (uri == null || TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return;
        }

        LogUtils.errorChunked(logTag, "uri-->" + uri.toString());


        // The scheme comparison is exact and case-sensitive. Any other scheme hits the empty
        // default, and nothing opens.
        switch (uri.getScheme()) {
            case ditScheme:
                openAppScheme(uri);
                break;
            case httpScheme:
            case httpsScheme:
                openWebView(uri);
                break;
            default:
        }
    }

    public static RouteBuilder createRequest(String path) {
        return new RouteBuilder(path);
    }

    /**
     * app内部链接跳转
     *
     * @param uri
     */
    private static void openAppScheme(Uri uri) {

        if (TextUtils.isEmpty(uri.getPath())) {
            return;
        }

        if (!TextUtils.equals(uri.getHost(), host)) {
            return;
        }

        String path = uri.getPath();

        if (path.startsWith(RouteRedirects.SchemePaths.wacaiFinance)) {
            uri = uri.buildUpon().path("/app/SchemeFilterActivity")
                    .appendQueryParameter("routerPath", RouteRedirects.SchemePaths.wacaiFinance).build();
        } else if (path.startsWith(RouteRedirects.SchemePaths.movie)) {
            uri = uri.buildUpon().path("/app/SchemeFilterActivity")
                    .appendQueryParameter("routerPath", RouteRedirects.SchemePaths.movie).build();
        }

        ARouter.getInstance().build(uri).navigation();
    }

    private static void openWebView(Uri uri) {
        //根据不同的url进入不同的webview
        Postcard postcard;
        if (uri.toString().contains("tianxiaxinyong")) {
            postcard = ARouter.getInstance().build("/app/com/valdavel/dit/activities/otherwebview");
        } else {
            postcard = ARouter.getInstance().build("/app/com/valdavel/dit/activities/webview");
        }
        String styleParam = uri.getQueryParameter("style");
        // Only the values 2 and 3 are forwarded as an int. Anything else, such as 1 or abc, is
        // dropped, so Integer.valueOf never receives text it cannot parse.
        if (!TextUtils.isEmpty(styleParam) && (styleParam.equals("2") || styleParam.equals("3"))) {
            postcard.withInt("style", Integer.valueOf(styleParam).intValue());
        }

        String hideParam = uri.getQueryParameter("hide");
        if (!TextUtils.isEmpty(hideParam)) {
            // hide=1 gives true and any other non-empty value gives false. When hide is absent,
            // the extra is not set at all.
            postcard.withBoolean("hideTitle", TextUtils.equals(hideParam, "1"));
        }

        String titleParam = uri.getQueryParameter("title");
        if (!TextUtils.isEmpty(titleParam)) {
            postcard.withString("title", titleParam);
        }

        postcard.withString("url", uri.toString());

        postcard.navigation();

    }

}
