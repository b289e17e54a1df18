/*
 * Hosts a progress bar and a web view inflated from one layout, configures the web view once at
 * construction, and routes the navigations it intercepts through one client. On each page start,
 * the JavaScript bridge is kept registered under "app" and "valdavelApp" only when isAppPage
 * matches the url's scheme, host and port against the configured endpoints. Non-web urls go to a
 * pay service and are then opened in other apps as sms or intent urls. A url the pay service
 * returns is loaded back on the UI thread. Page finish hides the progress bar, notifies the
 * PageListener and injects scripts.
 */
package com.valdavel.starcard.widegts;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.callback.StringCallback;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.ApiUrls;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.componentservice.service.PayFactory;
import com.valdavel.componentservice.service.pay.PayService;
import com.valdavel.starcard.R;
import com.valdavel.starcard.datetime.HomeUrlHandler;
import com.valdavel.starcard.datetime.WebScriptInjector;
import com.valdavel.starcard.jsbridge.JavaScriptBridge;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewRelayout extends RelativeLayout {
    private ProgressBar progressBar;
    private ScrollWebView webView;
    private Context context;
    /**
     * Optional; when null, onPageFinished just skips the callback.
     */
    private PageListener listener;
    public WebViewRelayout(Context context) {
        this(context, null);
    }

    public WebViewRelayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewRelayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void hideProgress() {
        if (null != progressBar) {
            progressBar.setVisibility(GONE);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Posts the load to the view's message queue so it runs on the UI thread, whichever thread
     * calls this; the url is captured as given.
     */
    public void loadUrl(String url){
        post(new Runnable() {
            @Override
            public void run() {
                if (null != webView) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * Order matters: the views must be found before initWebSettings, which dereferences webView
     * immediately.
     */
    private void initViews(Context context){
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.webview_pro, this);
        progressBar = view.findViewById(R.id.pb);
        webView = view.findViewById(R.id.webview);
        // The max of 100 fits a 0–100 load progress, though nothing in this class sets the
        // progress itself.
        progressBar.setMax(100);
        initWebSettings();

    }

    public ProgressBar getPb() {
        return progressBar;
    }

    /**
     * True for an http(s) url on one of the app's own page hosts (host and port).
     */
    public static boolean isAppPage(String url) {
        // A null url parses as "", which has no scheme and so fails the next check.
        Uri uri = Uri.parse(url == null ? "" : url);
        // Only http and https count; file:, sms:, or custom schemes are never app pages.
        if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        for (String own : new String[]{ApiEndpoints.appHost, ApiEndpoints.appBaseUrl, ApiUrls.webHost, ApiUrls.staticAppUrl, ApiUrls.cardPageUrl}) {
            Uri ownUri = Uri.parse(own == null ? "" : own);
            if (ownUri.getHost() != null && ownUri.getHost().equalsIgnoreCase(uri.getHost()) && ownUri.getPort() == uri.getPort()) {
                return true;
            }
        }
        return false;
    }

    /** The native bridge (the token, the cashier) is exposed to the app's own pages only. */
    private void exposeBridgeFor(String url) {
        // Adding or removing both names on every call keeps the registration in step with the page
        // currently being loaded.
        if (isAppPage(url)) {
            webView.addJavascriptInterface(JavaScriptBridge.getInstance(), "app");
            webView.addJavascriptInterface(JavaScriptBridge.getInstance(), "valdavelApp");
        } else {
            webView.removeJavascriptInterface("app");
            webView.removeJavascriptInterface("valdavelApp");
        }
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgent(webSettings.getUserAgentString()+"black_magic");
        // 支持调试模式
        if (ApiUrls.isTestEnvironment() || ApiUrls.isDebugMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // the first page is the one the app opens; a page navigated to later keeps the bridge only on
        // the app's own hosts (exposeBridgeFor)
        webView.addJavascriptInterface(JavaScriptBridge.getInstance(), "app");
        webView.addJavascriptInterface(JavaScriptBridge.getInstance(), "valdavelApp");

        // Any download url is re-parsed as an intent url and handed to another app; clearing
        // component and selector and adding BROWSABLE limits it to apps that accept browsable
        // links. Parse or start failures are ignored, so nothing happens.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every certificate error cancels the load rather than proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // When the handler returns true for the failing url, no toast is shown and the
                // default error handling is skipped.
                if (HomeUrlHandler.closeWebViewOnHomeUrl(context, failingUrl, false)) {
                    return;
                }
                // The toast is posted to the UI thread because this callback's thread is not
                // assumed.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(context.getString(R.string.access_failure));
                    }
                });
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Both overloads funnel into one method; request is null only on the older string
                // overload, which decides which super call is made at the end.
                return shouldOverrideUrl(webView, request.getUrl().toString(), request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return shouldOverrideUrl(webView, url, null);
            }

            private boolean shouldOverrideUrl(WebView webView, String url, WebResourceRequest request) {
                // Returning true tells the web view not to load it, so an empty url is simply
                // dropped.
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                HashMap<String,String> umengMap = new HashMap<>();
                if(url.contains("?")){
                    umengMap.put("url", url.substring(0,url.indexOf("?")));
                }else {
                    umengMap.put("url", url);
                }
                LogUtils.error("shouldOverrideUrlLoading--" + url);
                AnalyticsReporter.onEvent(context,"webview",umengMap);
                // A url the home handler accepts is consumed here and never loaded.
                if (HomeUrlHandler.closeWebViewOnHomeUrl(context, url, false)) {
                    return true;
                }
                // The bridge decision is made before loading so a foreign http(s) page loses "app"
                // and "valdavelApp" before it runs.
                if (url.startsWith("http")) {
                    exposeBridgeFor(url);
                }
                // Matching urls are reloaded manually with an extra Referer header; returning true
                // stops the web view's own load so it isn't fetched twice.
                if (url.startsWith("https://wx")) {
                    if (url.contains("vendor.example")) {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Referer", " https://vendor.example");
                        webView.loadUrl(url, headers);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                // From here on, the url is not http(s) or file:, so the web view cannot show it
                // and it is sent out to other apps.
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("file:")) {
                    // If starting the activity throws, execution falls through to the pay service
                    // and the generic intent branch below.
                    if (url.startsWith("weixin")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The pay service sees every non-web url first, whatever branch follows. Its
                    // callback uses context as an Activity to reach the UI thread, so this view
                    // must be created with an Activity context.
                    PayService pay = (PayService) PayFactory.createPay().navigate();
                    if (null != pay) {
                        pay.handlePayUrl(context, url, new StringCallback() {
                            @Override
                            public void onResult(final String result) {
                                ((Activity)context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadUrl(result);
                                    }
                                });

                            }
                        });
                    }
                    // Both this branch and the final else return true even when no activity could
                    // be started, so the web view never tries to load such a url.
                    if (url.startsWith("alipay")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.startsWith("sms:")) {
                        try {
                            // Decoding first turns "%20" into spaces in the recipient and body;
                            // URLDecoder also turns "+" into a space.
                            url = URLDecoder.decode(url, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // For "sms:5551234?body=hello" the recipient is "5551234" and the body
                        // "hello"; without "?" the body stays empty. The text after "?" is assumed
                        // to start with "body=", whose five characters are cut off.
                        String[] split = url.split("\\?");
                        String mobile = split[0].substring("sms:".length());
                        String sms = "";
                        if (split.length > 1) {
                            sms = split[1].substring("body=".length());
                        }
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
                        intent.putExtra("sms_body", sms);
                        context.startActivity(intent);
                        return true;
                    } else {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            context.startActivity(intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                } else {
                    // Web and file urls fall through to the SDK's default decision, using the
                    // overload that matches how this call arrived.
                    if (request == null) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    } else {
                        return super.shouldOverrideUrlLoading(webView, request);
                    }
                }

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Re-evaluated on each page start, including redirects and loads not seen by
                // shouldOverrideUrl, so the bridge follows the page actually loading.
                exposeBridgeFor(s);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                progressBar.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onPageLoaded();
                }
                // Scripts are injected after the listener runs, on every finished page, with the
                // url that finished.
                WebScriptInjector.injectScripts(webView, url);
            }
        });

        // The network type is read once here, so the cache mode chosen at construction stays even
        // if the connection changes later.
        if("WIFI".equals(AppUtils2.getNetworkType2())){
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowContentAccess(true);
    }

    /**
     * Ignored if the web view was never found.
     */
    public void setScrollListener(ScrollWebView.ScrollListener listener){
        if (webView != null) {
            webView.setScrollListener(listener);
        }
    }

    public void setListener(PageListener listener){
        this.listener = listener;
    }

    public interface PageListener{
        /**
         * webview 页面加载完成的回调
         */
        void onPageLoaded();
    }
}
