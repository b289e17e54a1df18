/*
 * Keeps a static, ordered registry of the open WebViewHost pages and carries out the native
 * actions their JavaScript asks for. Each action finds a target page through getTopWebview and
 * does native work: popups, dialogs, pickers, the pay keyboard, mini-program downloads, HTTP calls
 * or package queries. It then answers by loading a "javascript:" URL into that page's web view,
 * usually built by buildNativeCallback. For getTopWebview to return the right page, pages must be
 * added with pushWebview and taken out with removeWebview. The static fields storedData and
 * pendingCallback are single slots shared by every page for the life of the process.
 */
package com.valdavel.starcard.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.address.ChinaAddress;
import com.valdavel.basiclibrary.address.ChinaAddressUtils;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.utils.Base64Util;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ContactsUtils;
import com.valdavel.basiclibrary.utils.MapNavigator;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.KnightLoadingView;
import com.valdavel.blsupport.h5program.H5AddressSeletor;
import com.valdavel.blsupport.h5program.H5BottomDialog;
import com.valdavel.blsupport.h5program.H5MiniProgramInfo;
import com.valdavel.blsupport.h5program.H5MorePopup;
import com.valdavel.blsupport.h5program.H5ProgramDownLoadUtils;
import com.valdavel.paylibrary.bean.CustomPayResult;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.paylibrary.widgets.paykeyboard.SuperPay;
import com.valdavel.starcard.MainApplication;
import com.valdavel.starcard.activities.webview.WebViewHost;
import com.valdavel.starcard.beans.ApplicationBean;
import com.valdavel.starcard.beans.JsNetwrokInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理webhost,供webhost和其他地方使用
 */
public class WebviewManager {


    /**
     * Holds pages oldest first; the last element counts as the top page. Nothing guards this list,
     * although getInstalledApps and the OkHttp callbacks reach it through getTopWebview off the
     * calling thread.
     */
    private static List<WebViewHost> webviewStack = new ArrayList<>();

    public static void pushWebview(WebViewHost web) {
        // Adds without a duplicate check; List.remove(Object) in removeWebview drops only the
        // first matching entry.
        webviewStack.add(web);
    }

    public static void removeWebview(WebViewHost web) {
        webviewStack.remove(web);
        // When a callback id was recorded by setPendingCallback, every remaining page gets
        // callbackWebviewFinish('<id>'). The slot is then cleared so the id fires once. For
        // example, an id "refresh" set before page C closes reaches pages A and B once C is
        // removed.
        if (!TextUtils.isEmpty(pendingCallback)) {
            for (WebViewHost webViewHost : webviewStack) {
                if (webViewHost != null && webViewHost.getWebViewRelayout() != null) {
                    webViewHost.getWebViewRelayout().loadUrl("javascript:callbackWebviewFinish('" + escapeJsString(pendingCallback) + "')");
                }
            }
            pendingCallback = null;
        }

    }

    /**
     * Looks only at the last entry: it returns null when the list is empty or when that entry is
     * finishing, and never falls back to an earlier page.
     */
    public static WebViewHost getTopWebview() {
        if (!CollectionUtils.isEmpty(webviewStack)) {
            WebViewHost webView = webviewStack.get(webviewStack.size() - 1);
            if (webView != null && !webView.isFinishing()) {
                return webView;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    public static void finishTopWebview() {
        WebViewHost topWebview = getTopWebview();
        if (topWebview != null) {
            topWebview.finish();
        }
    }

    public static void finishAllWebviews() {
        // Calls finish on every registered host in list order; this method does not clear the
        // list.
        if (CollectionUtils.isNotEmpty(webviewStack)) {
            for (WebViewHost webViewHost : webviewStack) {
                webViewHost.finish();
            }
        }
    }


    /**
     * Request code that handleContactResult checks; the contact picker must be started with it, or
     * its result is ignored.
     */
    public static final int CONTACT_REQUEST_CODE = 99;

    public static void handleContactResult(WebViewHost webhost, int requestCode, int resultCode, Intent data) {
        // Results with another request code, without data or without a host are dropped silently,
        // so the page gets no callback.
        if (data == null || webhost == null || requestCode != CONTACT_REQUEST_CODE) return;
        try {
            Uri uri = data.getData();
            // Reads the name and phone number behind the returned contact URI; a null result means
            // nothing could be read, and the page is not called back.
            String[] result = ContactsUtils.getContactNameAndPhone(webhost.getContext(), uri);
            if (result == null) {
                return;
            }
            String name = result[0];
            String number = result[1];
            HashMap m = new HashMap<>();
            m.put("name", name);
            m.put("number", number);
            // Sends {"name":…,"number":…} as JSON, escaped into a single-quoted literal for
            // callbackContact; any exception on the way shows a toast asking the user to pick
            // again.
            String json = JSON.toJSONString(m);
            webhost.getWebViewRelayout().loadUrl("javascript:callbackContact('" + escapeJsString(json) + "')");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong("联系人信息有误,请重新选择");
        }
    }


    /**
     * One value shared by all pages, written and read only through handleDataRequest.
     */
    public static String storedData;


    /**
     * @param data 1表示存储数据  2表示获取数据 3表示清除数据
     */
    public static String handleDataRequest(String data) {
        try {
            // Malformed JSON is caught and logged, and the method returns null without touching
            // storedData.
            JSONObject obj = new JSONObject(data);
            // A missing "type" reads as 0, which falls to the default branch.
            int type = obj.optInt("type");
            switch (type) {
                case 1:
                    //存
                    storedData = obj.optString("data");
                    break;
                case 2:
                    // 取
                    return storedData;
                case 3:
                    // 清除
                    storedData = null;
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Id sent to the remaining pages by removeWebview when the next page is removed, then reset to
     * null.
     */
    public static String pendingCallback;

    /**
     * 当app关闭页面的时候 不会回调,记录直到栈顶页面关闭时才回调上个页面
     */
    public static void setPendingCallback(String pendingCallback) {
        WebviewManager.pendingCallback = pendingCallback;
    }


    /**
     * 展示右上角弹框 可控制隐藏
     *
     * @param info 构造好的弹框基础数据
     * @param cb   回调标记
     */
    public static void showMorePopup(H5MorePopup.MorePopupInfo info, String cb) {
        final WebViewHost webview = getTopWebview();
        // Does nothing unless there is a callback id, non-empty content, a live top page and a
        // back-button view to reuse as the anchor.
        if (info == null || TextUtils.isEmpty(cb) || CollectionUtils.isEmpty(info.getContent()) || webview == null || webview.getBackButton() == null) {
            return;
        }

        webview.post(new Runnable() {
            @Override
            public void run() {
                // The back-button view is reused as the menu trigger: it is made visible and its
                // click listener is replaced on every call.
                ImageView imageView = webview.getBackButton();
                // The icon is loaded only when an image URL is given; otherwise the view keeps its
                // current drawable.
                if (!TextUtils.isEmpty(info.getImg())) {
                    Glide.with((Context) webview.getContext()).load(info.getImg()).into(imageView);
                }
                ViewUtils.setVisible(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click within 200 ms of the previous one is ignored.
                        if (!ViewUtils.isFastClick(200L)) { //防重复点击
                            if (info.isNoPopup()) { //不需要展示弹框直接给js侧回调
                                // In no-popup mode the click goes straight to native_callback(cb,
                                // '') with empty data.
                                String cbs = buildNativeCallback(cb, "");
                                webview.getWebViewRelayout().loadUrl(cbs);
                            } else {
                                // The top-bar shadow is set from info before the popup is shown
                                // below the button.
                                ViewUtils.setShadow(webview.getTopBar(), info.isShadow());
                                H5MorePopup.getInstance(webview.getContext(), webview.getTopBar(), info, new H5MorePopup.OnMorePopupItemClickListener() {
                                    @Override
                                    public void onClick(int postion, String id) {
                                        // A chosen item is reported as {"id":…,"position":…}
                                        // through native_callback.
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("id", id);
                                            jsonObject.put("position", postion);
                                            String cbs = buildNativeCallback(cb, jsonObject.toString());
                                            webview.getWebViewRelayout().loadUrl(cbs);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).showAsDropDown(imageView);
                            }
                        }
                    }
                });
            }
        });
    }

    public static void showBottomDialog(H5BottomDialog.H5BottomInfo info, final String cb) {
        final WebViewHost webview = getTopWebview();
        // Same guards as showMorePopup, except no back button is needed.
        if (info == null || TextUtils.isEmpty(cb) || CollectionUtils.isEmpty(info.getContent()) || webview == null ) {
            return;
        }
        webview.post(new Runnable() {
            @Override
            public void run() {
                H5BottomDialog.newInstance(info, new H5BottomDialog.OnBottomDialogItemClickListener() {
                    // Keeps the page that opened the dialog, so replies go there even if another
                    // page is on top by then. It is nulled on dismiss to drop the reference.
                    private WebViewHost pageHost = webview;
                    @Override
                    public void onClick(int postion, String id) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("id", id);
                            jsonObject.put("position", postion);
                            String cbs = buildNativeCallback(cb, jsonObject.toString());
                            pageHost.getWebViewRelayout().loadUrl(cbs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDismiss(boolean cancel) {
                        // Only a cancelled dismiss sends native_callback(cb, '') with empty data;
                        // a non-cancel dismiss sends nothing.
                        if (cancel) {
                            String cbs = buildNativeCallback(cb, "");
                            pageHost.getWebViewRelayout().loadUrl(cbs);
                        }
                        pageHost = null;
                    }
                }).show(((BaseActivity)webview).getSupportFragmentManager(),"");
            }
        });
    }


    public static void queryMapList2() {
        final WebViewHost webview = getTopWebview();
        webview.post(new Runnable() {
            @Override
            public void run() {
                // Gets the string of available map types from MapNavigator and passes it, escaped,
                // to the page's queryMapList function.
                String map = MapNavigator.getAvailableMapTypes(webview.getContext());
                webview.getWebViewRelayout().loadUrl("javascript:queryMapList('" + escapeJsString(map) + "')");
            }
        });

    }


    public static void closeWebviews(int num) {
        if (num == 0) {
            return;
        }
        List<WebViewHost> webHosts = new ArrayList<>();
        // Starts at size - 2, which skips the last (current) activity, and walks down, so webHosts
        // is ordered nearest first. Non-WebViewHost activities are skipped but do not count toward
        // num.
        for (int i = AppManager.activityStack.size() - 2; i >= 0; i--) {
            Activity activity = AppManager.activityStack.get(i);
            if (activity instanceof WebViewHost) {
                webHosts.add((WebViewHost) activity);
            }
        }
        // Finishes at most num pages and stops early if fewer exist; a negative num closes
        // nothing. For example, with stack [A(web), B(native), C(web), D(current)] and num = 2, it
        // finishes C, then A.
        for (int i = 0; i < num; i++) {
            if (webHosts.size() > i) {
                webHosts.get(i).finish();
            } else {
                break;
            }
        }

    }


    public static String buildNativeCallback(String cb, String data) {
        // Template with two %s slots, each inside single quotes.
        String cbs = "javascript:native_callback('" + "%s" + "','" + "%s" + "')";
        // Both arguments are escaped first, so quotes in them cannot end the literals. A null
        // argument is written as the text null. For example, cb "k1" and data "{\"a\":1}" give
        // javascript:native_callback('k1','{\"a\":1}').
        cbs = String.format(cbs, escapeJsString(cb), escapeJsString(data));
        return cbs;
    }

    private static String escapeJsString(String s) {
        // Null passes through as null; String.format and string concatenation then print it as the
        // text null.
        if (s == null) {
            return null;
        }
        // Works one character at a time, so a backslash it adds is never escaped again. For
        // example, a'b becomes a\'b and a\b becomes a\\b.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // U+2028 and U+2029 are escaped along with \n and \r because they also end a line
                // inside older JavaScript string literals.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003c"); break;
                case '%': sb.append("\\u0025"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * 显示地址选择器
     */
    public static void showAddressSelector(final H5AddressSeletor.H5AddressInfo info, final String cb) {
        // Address data is prepared, then ChinaAddressUtils.init calls back when its resources are
        // ready. The selector opens on whichever page is on top at that moment.
        ChinaAddress.init();
        final WebViewHost webview = getTopWebview();
        ChinaAddressUtils.init(webview.getContext(), new ChinaAddressUtils.OnResourceReadyListener() {
            @Override
            public void onRecourceReady() {
                getTopWebview().post(new Runnable() {
                    @Override
                    public void run() {
                        H5AddressSeletor.showAddressSelector(getTopWebview().getContext(), info, new H5AddressSeletor.OnAdressSelectListener() {
                            @Override
                            public void onSelect(H5AddressSeletor.H5AddressInfo infoObj) {
                                String data = JSON.toJSONString(infoObj);
                                String cbs = buildNativeCallback(cb, data);
                                // The result goes to the page that was on top when the call was
                                // made, and only if that page is not finishing; otherwise the
                                // selection is dropped.
                                if (webview == null || webview.isFinishing()) {
                                } else {
                                    webview.getWebViewRelayout().loadUrl(cbs);
                                }
                            }
                        });
                    }
                });


            }
        });
    }


    /**
     * 显示密码输入框
     */
    public static void showPayPasswordDialog(final String cb) {
        final WebViewHost webview = getTopWebview();
        // The dialog is attached to the decor view of the top page, whose context must be a
        // BaseActivity.
        new SuperPay().showPswDialogWithCancelCallback(webview.getContext(), "", ((BaseActivity) webview.getContext()).getWindow().getDecorView(), new SuperPay.OnTypePayListener() {
            @Override
            public void type(String type, String psw) {
                String data = "";
                // A non-empty password is sent as {"psw":…}; an empty one sends empty data, and
                // the page can read that as no password.
                if (!TextUtils.isEmpty(psw)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("psw", psw);
                        data = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The reply goes to the page captured at call time and is skipped once that page
                // is finishing.
                if (webview == null || webview.isFinishing()) {
                } else {
                    webview.getWebViewRelayout().loadUrl(buildNativeCallback(cb, data));
                }
            }
        });

    }

    // 超过6M且loadingType为0时使用进度条样式
    private static final int LARGE_FILE_SIZE = 6 * 1024 * 1024;

    /**
     * 开始下载小程序，如果有缓存则不重新下载
     * <p>
     * 下载完成后，加载指定html页面
     */
    public static void openMiniProgram(final H5MiniProgramInfo info) {
        // Business id, file URL and index URL are all required; without any of them nothing
        // happens.
        if (info == null || TextUtils.isEmpty(info.getBusinessId()) || TextUtils.isEmpty(info.getFileUrl()) || TextUtils.isEmpty(info.getIndexUrl())) {
            return;
        }
        // New-page requests fall through without any action here.
        if (info.isNewPage()) { // 新页面打开方式不处理

        } else {
            // The page is captured once, and each download callback checks that it is still open
            // before touching it.
            final WebViewHost webview = getTopWebview();
            H5ProgramDownLoadUtils.startDownLoadOrFromCache(info, new H5ProgramDownLoadUtils.OnDownLoadListener() {
                private KnightLoadingView loadingView;

                @Override
                public void startDownload(long fileSize) {
                    if (webview == null || webview.isFinishing()) {
                        return;
                    }
                    loadingView = new KnightLoadingView(webview.getContext());
                    KnightLoadingView.LoadingStyle ls;
                    // For loadingType 0 the style depends on size: above 6 * 1024 * 1024 =
                    // 6,291,456 bytes it is PROGRESSBAR, otherwise LOOP. Type 1 is always
                    // PROGRESSBAR and any other type is LOOP. For example, 7,000,000 bytes with
                    // type 0 gives PROGRESSBAR.
                    if (info.getLoadingType() == 0) {
                        ls = fileSize > LARGE_FILE_SIZE ? KnightLoadingView.LoadingStyle.PROGRESSBAR : KnightLoadingView.LoadingStyle.LOOP;
                    } else if (info.getLoadingType() == 1) {
                        ls = KnightLoadingView.LoadingStyle.PROGRESSBAR;
                    } else {
                        ls = KnightLoadingView.LoadingStyle.LOOP;
                    }
                    loadingView.withStyle(ls, null);
                    webview.getWebViewRelayout().addView(loadingView);
                    loadingView.showLoading();
                }

                @Override
                public void progress(long total, double percent) {
                    if (webview == null || webview.isFinishing()) {
                        return;
                    }
                    // The cast truncates the percentage, so 42.9 shows as 42.
                    loadingView.setProgress((int) percent);
                }

                @Override
                public void downloadComplete(final String dir) {
                    if (webview == null || webview.isFinishing()) {
                        return;
                    }
                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the posted task because the page may have
                            // finished after posting. loadingView is null if startDownload
                            // returned early.
                            if (webview == null || webview.isFinishing() || loadingView == null) {
                                return;
                            }
                            loadingView.hideLoading();
                            webview.getWebViewRelayout().removeView(loadingView);
                            loadLocalPage(dir);
                        }
                    });

                }

                @Override
                public void haveCahe(final String dir) {
                    if (webview == null || webview.isFinishing()) {
                        return;
                    }
                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            loadLocalPage(dir);
                        }
                    });
                }

                @Override
                public void error(final String err) {
                    if (webview == null || webview.isFinishing()) {
                        return;
                    }
                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong(err);
                        }
                    });
                }

                private void loadLocalPage(String dir) {
                    String url = "file://" + dir + info.getIndexUrl();
                    webview.getWebViewRelayout().loadUrl(url);
                    webview.reload();
                }
            });


        }


    }

    public static void loadUrl(String title) {
        final WebViewHost webview = getTopWebview();
        // Only sets the top page's title, and only when a top page exists.
        if (webview != null) {
            webview.setTitle(title);
        }
    }


    /**
     * 解析并发送支付结果
     */
    public static void postPayResult(String data) {
        // Parses the page's JSON into CustomPayResult and hands it to PayUtils.postPayResult.
        CustomPayResult result = JSON.parseObject(data, CustomPayResult.class);
        PayUtils.postPayResult(result);
    }


    /**
     * 发送网络请求 body{
     * requestUrl：“xxx/xxx”,
     * requestMap: map,
     * }
     * <p>
     * callback 为Base64编码的json body{
     * requestUrl：“xxx/xxx”,
     * resultCode:int,
     * resultStr:返回数据解析成的map,
     * errorStr:失败信息
     * }
     */
    public static void requestNetwork(final String cbs, String data) {
        final JsNetwrokInfo networkInfo = JSON.parseObject(data, JsNetwrokInfo.class);
        // Builds a POST from the page's url and parameter map and sends it asynchronously. Both
        // outcomes answer whichever page is on top when the response arrives, not necessarily the
        // page that asked.
        Request request = HttpRequestHelper.buildUntaggedPostRequest(networkInfo.getRequestUrl(), networkInfo.getRequestMap());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final WebViewHost webview = getTopWebview();
                if (webview == null || webview.isFinishing()) {
                } else {
                    // exception
                    final JsNetwrokInfo info = new JsNetwrokInfo();
                    info.setRequestUrl(networkInfo.getRequestUrl());
                    // A transport failure is reported with resultCode -1 and the exception message
                    // as errorStr.
                    info.setResultCode(-1);
                    info.setErrorStr(e.getMessage());
                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            String str = JSON.toJSONString(info);
                            byte[] result = str.getBytes();
                            // The JSON reply is Base64-encoded before it goes into
                            // native_callback, so the page must decode it before parsing.
                            String enStr = Base64Util.encode(result);
                            String cbss = buildNativeCallback(cbs, enStr);
                            webview.getWebViewRelayout().loadUrl(cbss);
                        }
                    });

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final WebViewHost webview = getTopWebview();
                if (webview == null || webview.isFinishing()) {
                } else {
                    final JsNetwrokInfo info = new JsNetwrokInfo();
                    info.setRequestUrl(networkInfo.getRequestUrl());
                    // resultCode is the HTTP status even when the body fails to parse; in that
                    // case resultStr stays unset and errorStr holds the parse message.
                    info.setResultCode(response.code());
                    // The whole body is read on the OkHttp callback thread, before the reply is
                    // posted to the page.
                    String body = response.body().string();
                    try {
                        // The body is parsed into a TreeMap, so its top-level keys come back
                        // sorted.
                        info.setResultStr(JSON.parseObject(body, TreeMap.class));
                    } catch (Exception e) {
                        info.setErrorStr(e.getMessage());
                    }
                    webview.post(new Runnable() {
                        @Override
                        public void run() {
                            String str = JSON.toJSONString(info);
                            byte[] result = str.getBytes();
                            String enStr = Base64Util.encode(result);
                            String cbss = buildNativeCallback(cbs, enStr);
                            webview.getWebViewRelayout().loadUrl(cbss);
                        }
                    });

                }

            }
        });
    }

    /**
     * 获取已安装的有启动入口的app的包名、label和版本号，并以json串回调
     *
     * @param cbs       回调的方法名
     */
    public static void getInstalledApps(final String cbs, String appConfig) throws Exception {
        // Runs the package scan on ThreadUtils and posts only the final callback to the page,
        // which is read when the scan ends.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                PackageManager pm = MainApplication.getAppContext2().getPackageManager();
                List<ApplicationInfo> applications = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                List<ApplicationBean> list = new ArrayList<ApplicationBean>();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Collects the packages that have a MAIN/LAUNCHER activity; only these installed
                // apps are reported.
                List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, 0);
                Set<String> launcherPks = new HashSet<String>();
                for (int i = 0; i < resolveInfos.size(); i++) {
                    ResolveInfo resolveInfo = resolveInfos.get(i);
                    launcherPks.add(resolveInfo.activityInfo.packageName);
                }
                for (ApplicationInfo info : applications) {
                    if (!launcherPks.contains(info.packageName)) continue;
                    PackageInfo packages;
                    String applicationLable = "";
                    try {
                        packages = pm.getPackageInfo(info.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        // An app whose package info cannot be read is left out of the list.
                        continue;
                    }
                    try {
                        applicationLable = packages.applicationInfo.loadLabel(pm).toString();
                    } catch (Resources.NotFoundException e) {
                        // If the label cannot be loaded, the app is still listed with an empty
                        // label.
                        e.printStackTrace();
                    }
                    list.add(new ApplicationBean(info.packageName, applicationLable, packages.versionName));
                }
                try {
                    WebViewHost webview = getTopWebview();
                    if (webview != null) {
                        webview.post(new Runnable() {
                            @Override
                            public void run() {
                                // Sends the list of ApplicationBean entries (package, label,
                                // versionName) as a JSON array through native_callback.
                                webview.getWebViewRelayout().loadUrl(buildNativeCallback(cbs, JSON.toJSONString(list)));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
