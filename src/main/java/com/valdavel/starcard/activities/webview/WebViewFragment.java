/*
 * Hosts a web page inside a fragment. It takes the URL, title, style and bottom margin from
 * router-injected fields or from fallback arguments, then loads the page by GET or POST.
 * Chrome-client callbacks feed page progress and titles into the title bar, turn HTML file inputs
 * into an image chooser or a video dialog, and show script alerts and confirms as native dialogs.
 * Two bus subscriptions made in onCreate reload the page on request or start a payment from a JSON
 * event. The payment outcome returns through onActivityResult and is handed to the page's
 * callbackPay function, while WebviewManager tracks the fragment from onCreate to onDestroy.
 */
package com.valdavel.starcard.activities.webview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valdavel.analysis.AnalysisTracker;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.event.WebViewReLoadEvent;
import com.valdavel.basiclibrary.service.WebViewService;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.NumberUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.R;
import com.valdavel.starcard.application.ShareHelper;
import com.valdavel.starcard.application.WebviewManager;
import com.valdavel.starcard.beans.ShareBean;
import com.valdavel.starcard.beans.H5PayBean;
import com.valdavel.starcard.train.event.PayEvent;
import com.valdavel.starcard.widegts.WebViewRelayout;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * WebView fragment shared by both ARouter launches and direct
 * {@code Fragment} instantiation.
 */
@Route(path = "/app/fragment/com/valdavel/dit/activities/webview/newWebview")
public final class WebViewFragment extends Fragment implements WebViewService, WebViewHost {

    /**
     * Argument key for a boolean that hides the whole title bar when true; it defaults to false.
     */
    private static final String HIDE_TITLE_KEY = "hideTitle";
    /**
     * Request code for the image chooser; onActivityResult handles it the same way as 21, giving
     * the picked Uri to whichever file callback is pending.
     */
    static final int REQUEST_FILE_CHOOSER = 20;
    static final int REQUEST_VIDEO_CAPTURE = 21;

    /**
     * These views are bound in onViewCreated and are null before then, so no method that touches
     * them may run earlier.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.webview_rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webview_tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_iv_no_network)
    ImageView ivNoNetwork;
    @BindView(R.id.webviewRely)
    WebViewRelayout webviewRely;
    @BindView(R.id.layout_webview)
    RelativeLayout mLayoutWebView;
    @BindView(R.id.layout_root)
    ViewGroup mLayoutRoot;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.iv_topbar_right)
    ImageView mIvChat;
    @BindView(R.id.ll_back)
    View llBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * When the router injects nothing here, initWebView falls back to the "url" argument.
     */
    @Autowired(name = "url")
    String targetUrl;
    @Autowired(name = "title")
    protected String pageTitle;
    /**
     * -1 means not injected; initWebView then reads "style" with default 1, and only the value 2
     * switches to the light title bar.
     */
    @Autowired(name = "style")
    int webStyle = -1;
    /**
     * Set through setAttachStateListener and called once, with a null view, after initWebView
     * finishes, so the caller knows the web view is set up; cleared in onDestroy.
     */
    private View.OnAttachStateChangeListener attachStateListener;
    protected WebView webView;
    /**
     * -1 means unset; initWebView then reads "marginBottom" and applies it to the web view
     * container's bottom margin only when that argument is not -1.
     */
    @Autowired(name = "marginBottom")
    int bottomMargin = -1;
    /**
     * Holds both bus subscriptions so onDestroy can cancel them and no event reaches a destroyed
     * fragment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Pending callback for the single-Uri openFileChooser path; field 120 is the array path used
     * by onShowFileChooser. onActivityResult answers the pending one and nulls it so it is not
     * answered twice.
     */
    ValueCallback<Uri> fileUploadCallback;
    ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Borrowed from the host when it is a BaseActivity, otherwise null, so each use is
     * null-checked.
     */
    @Nullable
    private SVProgressHUD progressHud;
    /**
     * When set before the view is created, initWebView sets up the web view but loads nothing; the
     * caller then loads through loadWebUrl.
     */
    private boolean skipInitialLoad;
    @Nullable
    private View customView;
    /**
     * Read from the "clear_cache" argument; when true, onDestroy wipes cookies and cache before
     * destroying the web view.
     */
    private boolean clearCacheOnDestroy;

    /**
     * Labels for the video dialog items; VideoChoiceClickListener acts on the index the user
     * picks.
     */
    private String[] mediaChoiceItems = {"摄像", "从相册选取", "取消"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this page with WebviewManager; the matching removeWebview call is in
        // onDestroy.
        WebviewManager.pushWebview(this);
        // Reload requests are observed on the main thread because the web view may only be touched
        // there.
        Rx2Bus.getInstance().toObservable(WebViewReLoadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WebViewReLoadEvent>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(WebViewReLoadEvent reLoadEvent) {
                // An event that arrives before the view exists is ignored.
                if (webView != null) {
                    String url = reLoadEvent.getLoadUrl();
                    // An empty URL in the event means reload the current page; if both are empty
                    // nothing loads.
                    if (TextUtils.isEmpty(url)) {
                        url = webView.getUrl();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        webView.loadUrl(url);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
        // Payment requests arrive as JSON strings and are parsed in startPayFromEvent.
        Disposable payDis = WebViewEvents.observe().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                startPayFromEvent(s);
            }
        });
        disposables.add(payDis);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }
        return inflater.inflate(R.layout.activity_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initWebView, which reads the bound views.
        ButterKnife.bind(this, view);
        initWebView();

        // The listener is told only after setup, so any interfaces it adds find a web view already
        // in place.
        if (attachStateListener != null) {
            attachStateListener.onViewAttachedToWindow(null);
        }
    }

    private void initWebView() {

        // The container creates the web view; this fragment keeps its own reference for lifecycle,
        // script and upload calls.
        webView = webviewRely.getWebView();

        if (getActivity() instanceof BaseActivity) {
            progressHud = ((BaseActivity) getActivity()).svProgressHUD;
        }
        String networkType = AppUtils2.getNetworkType2();
        // An empty network type is treated as offline. The no-network image shows, the web
        // container hides, and the method returns before the chrome client is set or any URL is
        // loaded.
        if (TextUtils.isEmpty(networkType)) {
            ivNoNetwork.setVisibility(View.VISIBLE);
            webviewRely.setVisibility(View.GONE);

            if (progressHud != null) {
                progressHud.d(getString(R.string.access_failure));
            }
            return;
        }

        if (getArguments() == null) {
            // Guarantees getArguments() is non-null for every lookup below.
            setArguments(new Bundle());
        }
        // Injected values win and arguments only fill gaps; for example, with no injected style
        // and no "style" argument, webStyle becomes 1 and the title bar keeps its layout colours.
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = getArguments().getString("url", "");
        }

        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getArguments().getString("title", "");
        }

        if (webStyle == -1) {
            webStyle = getArguments().getInt("style", 1);
        }

        if (bottomMargin == -1) {
            bottomMargin = getArguments().getInt("marginBottom", -1);
            if (bottomMargin != -1) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLayoutWebView.getLayoutParams();
                lp.bottomMargin = bottomMargin;
                mLayoutWebView.setLayoutParams(lp);
            }
        }

        boolean hideTitle = getArguments().getBoolean(HIDE_TITLE_KEY, false);
        getArguments().getInt("way", 0);
        clearCacheOnDestroy = getArguments().getBoolean("clear_cache", false);
        String postJsonStr = getArguments().getString("post_data");

        if (webStyle == 2) {
            applyLightTitleBar();
        }
        String param = getArguments().getString("param");
        if (hideTitle) {
            rlTitle.setVisibility(View.GONE);
        }
        // An explicit title also reports the page view at once; otherwise onReceivedTitle reports
        // it when the page supplies one.
        if (!TextUtils.isEmpty(pageTitle)) {
            tvTitle.setText(pageTitle);
            reportPageView(targetUrl, pageTitle);
        }

        // a profile deep link carries the page to open in schema_url; only one of the app's own pages is taken
        Intent intent = getActivity().getIntent();
        Uri uri = intent.getData();
        // The scheme is compared with the scheme parsed from a fixed URI, and schema_url replaces
        // the target only when isAppPage accepts its trimmed form.
        if (uri != null && Uri.parse("dit://weburl_profile").getScheme().equals(uri.getScheme())) {
            String s = uri.getQueryParameter("schema_url");
            if (s != null && WebViewRelayout.isAppPage(s.trim())) {
                targetUrl = s.trim();
            }
        }
        // Query parameters are appended after the deep-link override, so they apply to the final
        // target.
        String finalUrl = buildUrlWithParams(targetUrl, param);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is fetched from the container on every update, and any
                // exception is only logged so progress never crashes the page.
                try {
                    ProgressBar pb = webviewRely.getPb();
                    if (pb != null) {
                        pb.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles are used only when no explicit title was given; each title received
                // this way reports another page view.
                if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                    reportPageView(targetUrl, title);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // handle html file upload: the video dialog for video-only types, else the image chooser
                fileUploadCallback = uploadMsg;
                if (!TextUtils.isEmpty(acceptType) && acceptType.contains("video") && !acceptType.contains("image")) {
                    recordVideo();
                } else {
                    openImageChooser();
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // handle html file upload: the video dialog for video-only types, else the image chooser
                fileUploadCallback = uploadMsg;
                if (!TextUtils.isEmpty(acceptType) && acceptType.contains("video") && !acceptType.contains("image")) {
                    recordVideo();
                } else {
                    openImageChooser();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileChooserCallback = filePathCallback;
                // The scan stops at the first image type and forces the image chooser; otherwise
                // any video type selects video. For ["video/mp4","image/png"], openVideo becomes
                // true and is then reset to false, so the image chooser opens.
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean openVideo = false;
                if (acceptTypes != null) {
                    for (String type : acceptTypes) {
                        if (!TextUtils.isEmpty(type) && type.contains("image")) {
                            openVideo = false;
                            break;
                        }
                        if (!TextUtils.isEmpty(type) && type.contains("video")) {
                            openVideo = true;
                        }
                    }
                }
                if (openVideo) {
                    recordVideo();
                } else {
                    openImageChooser();
                }
                // Returning true tells the web view the app owns the chooser and will answer
                // filePathCallback itself.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
                // The alert is confirmed as soon as it is shown, so the script goes on without
                // waiting for dismissal. Because the dialog is not cancelable and every key is
                // consumed, only the button closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                jsResult.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The result is settled by the buttons, or by cancel on the cancel path; consuming
                // every key keeps back from closing the dialog without an answer.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });

                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                builder.create().show();
                return true;
            }
        });

        if (!skipInitialLoad) {
            // With post_data the page is POSTed to targetUrl as is, without the appended params.
            // '+' becomes %2B so a form-encoded body keeps a literal plus instead of having it
            // decoded as a space, for example "a=1+2" becomes "a=1%2B2".
            if (!NumberUtils.isEmpty(postJsonStr)) {
                postJsonStr = postJsonStr.replace("+", "%2B");
                webView.postUrl(targetUrl, EncodingUtils.getBytes(postJsonStr, "UTF-8"));
            } else {
                // finalUrl is null when buildUrlWithParams failed, and then nothing loads.
                if (!TextUtils.isEmpty(finalUrl)) {
                    Log.i("pushBean", "finalUrl--" + finalUrl);
                    webviewRely.loadUrl(finalUrl.trim());
                }
            }
        }
    }

    /**
     * Black bar with white text, showing the single back icon and hiding the back group.
     */
    private void applyDarkTitleBar() {
        rlTitle.setBackgroundColor(getResources().getColor(R.color.black));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ViewUtils.gone(llBack);
        ViewUtils.visible(ivBack);
    }
    /**
     * Inverse of the dark bar: white background, black text and a black arrow inside the back
     * group, with the single back icon hidden.
     */
    @Override
    public void applyLightTitleBar() {
        rlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        mImgBack.setImageResource(R.mipmap.icon_black_arrow_left);
        ViewUtils.visible(llBack);
        ViewUtils.gone(ivBack);
    }
    /**
     * Both back controls close the page; iv_topbar_right is bound here but falls through to
     * default and does nothing.
     */
    @OnClick({R.id.ll_back, R.id.iv_share, R.id.iv_back, R.id.iv_topbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
            case R.id.iv_back:
                closePage();
                break;
            case R.id.iv_share:
                onShareClick();
                break;
            default:
                break;
        }
    }

    void closePage() {closeActivity();}

    /**
     * The transition is overridden right after finish so the page slides out to the right.
     */
    private void closeActivity() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_out_right);
    }

    /**
     * The picked image comes back to onActivityResult under REQUEST_FILE_CHOOSER.
     */
    private void openImageChooser() {
        Intent i = new Intent("android.intent.action.GET_CONTENT");
        i.addCategory("android.intent.category.OPENABLE");
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), REQUEST_FILE_CHOOSER);
    }

    /**
     * The permission annotation asks for the camera permission before the dialog opens; both
     * listeners get this fragment so they can reach its pending file callbacks.
     */
    @NeedPermission("permission_camera")
    void recordVideo() {
        new AlertDialog.Builder(getContext()).setItems(mediaChoiceItems, new VideoChoiceClickListener(this))
                .setOnCancelListener(new VideoChoiceCancelListener(this)).show();

    }

    private String buildUrlWithParams(String urlBook, String param) {
        try {
            if (TextUtils.isEmpty(param)) {
                return urlBook;
            }
            Map<String, String> params = AppUtils2.parseJsonToHashMap(param);
            Uri parsedUri = Uri.parse(urlBook);
            Uri.Builder buildedUri = parsedUri.buildUpon();
            if (params != null && params.size() != 0) {
                for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                    buildedUri.appendQueryParameter(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
            }
            return buildedUri.build().toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the web view and hiding the borrowed HUD are guarded together, so a failure in
        // either is only logged.
        if (webView != null) {
            try {
                webView.onPause();
                if (progressHud != null) {
                    progressHud.h();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            try {
                webView.onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions go first so no reload or pay event runs during teardown; a PayEvent is
        // then posted on the bus.
        disposables.clear();
        RxBusHelper.postEvent(new PayEvent(),PayEvent.class);
        if (clearCacheOnDestroy) {
            // Cache clearing runs before destroy because it still calls into the web view.
            clearWebCache();
        }
        if (webView != null) {
            webView.destroy();
        }
        WebviewManager.removeWebview(this);
        attachStateListener = null;
    }

    private void clearWebCache() {
        // Removes every cookie and syncs, detaches both clients, turns off JavaScript, and clears
        // the cache including disk files.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result is first offered to WebviewManager and the share SDK before the file and
        // payment branches run.
        WebviewManager.handleContactResult(this, requestCode, resultCode, intent);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CHOOSER || requestCode == REQUEST_VIDEO_CAPTURE) {
            if (fileUploadCallback == null && fileChooserCallback == null) {
                return;
            }

            Uri result = null;
            // A Uri is taken only on RESULT_OK with an intent, so an OK result with no intent
            // passes a one-element array holding null.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            // The array callback takes precedence. On cancel it gets an empty array and the single
            // callback gets Uri.EMPTY, so the page's file input is always answered.
            if (fileChooserCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri[] us = new Uri[1];
                    us[0] = result;
                    fileChooserCallback.onReceiveValue(us);
                    fileChooserCallback = null;
                } else {
                    fileChooserCallback.onReceiveValue(new Uri[0]);
                    fileChooserCallback = null;
                }
            } else if (fileUploadCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    fileUploadCallback.onReceiveValue(result);
                    fileUploadCallback = null;
                } else {
                    fileUploadCallback.onReceiveValue(Uri.EMPTY);
                    fileUploadCallback = null;
                }
            }
        }

        // payment result handed back to the page
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // Only "success" and "cashier_cancel" are forwarded, as "success" and "cancel"; any
            // other result is ignored.
            String result = intent.getExtras().getString("key_pay_result");
            String orderNo = intent.getExtras().getString("order_id_ori");
            if (!TextUtils.isEmpty(result)) {
                switch (result) {
                    case "success":
                        notifyPayResult(orderNo, "success");
                        break;
                    case "cashier_cancel":
                        notifyPayResult(orderNo, "cancel");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Back is consumed only while the page has history; false lets the host handle the key.
     */
    boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void startPayFromEvent(String json) {
        // Both seq and order type are required; if either is empty, a toast is shown and no
        // payment starts.
        H5PayBean bean = JSON.parseObject(json, H5PayBean.class);
        if (TextUtils.isEmpty(bean.getSeq()) || TextUtils.isEmpty(bean.getOrderType())) {
            ToastUtils.showLong("订单信息为空");
            return;
        }


        PayRouter.startPay(getActivity(), new PayInfo.Builder(bean.getSeq(), bean.getOrderType()).setShowLoading(true));
    }


    private void notifyPayResult(String orderNo, String result) {
        LogUtils.error("payResult---" + orderNo + "--" + result);
        // For order "A1" and "success" the call is javascript:callbackPay('A1_success').
        String urlStr = "javascript:callbackPay('" + orderNo + "_" + result + "')";
        if (webView != null) {
            webView.loadUrl(urlStr);
        }

    }

    private void reportPageView(String urlBook, String title) {
        Map<String, String> args = new HashMap<>();
        // The source is the canonical class name of AppManager.getSecondActivity(), or an empty
        // string when there is none.
        args.put("source", AppManager.getSecondActivity() != null ? AppManager.getSecondActivity().getClass().getCanonicalName() : "");
        args.put("url", urlBook);
        args.put("title", title);
        AnalysisTracker.trackWebPage(args, getActivity());
    }

    @Override
    public void addJavascriptInterface(Object o, String s) {
        webView.addJavascriptInterface(o, s);
    }

    @Override
    public void removeJavascriptInterface(String s) {
        webView.removeJavascriptInterface(s);
    }

    @Override
    public void loadWebUrl(String targetUrl) {
        // Goes through the container, the same path as the initial GET load.
        webviewRely.loadUrl(targetUrl);
    }

    @Override
    public void setSkipInitialLoad(boolean skip) {
        this.skipInitialLoad = skip;
    }

  

    @Override
    public void setAttachStateListener(View.OnAttachStateChangeListener listener) {
        this.attachStateListener = listener;
    }

    @Override
    public void setTitle(String title) {
        // An empty title is ignored and the current text stays.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }





    private void onShareClick() {
        // Shares whatever the title bar shows and the web view's current URL.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(tvTitle.getText().toString());
        shareBean.setShareUrl(webView.getUrl());
        ShareHelper.getInstance().share(shareBean);
    }

    @Override
    public WebViewRelayout getWebViewRelayout() {
        return webviewRely;
    }

    @Override
    public View getTopBar() {
        return null;
    }

    @Override
    public boolean isFinishing() {
        // A detached fragment counts as finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public void finish() {
        // Does nothing when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();

    }

    @Override
    public ImageView getBackButton() {
        return null;
    }

    @Override
    public void reload() {

    }

    @Override
    public void post(Runnable runnable) {
        // Queues the runnable on the container's message queue; it is dropped when the view is not
        // bound.
        if (webviewRely != null) webviewRely.post(runnable);
    }

}
