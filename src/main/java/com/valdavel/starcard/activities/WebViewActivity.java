/*
 * Hosts a web page in an in-app WebView container, opened by route or by the static start helpers,
 * with URL, title, style and flags taken from injected fields or Intent extras. initView loads the
 * page, either by GET with JSON params added as query parameters or by POST. It sets a chrome
 * client for progress, title, JS dialogs and file choosers, and subscribes to bus events that
 * reload the page or recolour the title bar. A file request stores the page's callback in
 * filePathCallback or filePathCallbacks and opens a dialog, camera, recorder or picker.
 * onActivityResult or the cancel and permission paths then answer that callback and null the
 * field.
 */
package com.valdavel.starcard.activities;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionCanceled;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dialog.CommonDialog;
import com.valdavel.basiclibrary.event.WebViewReLoadEvent;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.Md5Utils;
import com.valdavel.basiclibrary.utils.NumberUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.h5program.H5MiniProgramInfo;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.webview.WebViewHost;
import com.valdavel.starcard.application.WebviewManager;
import com.valdavel.starcard.beans.H5PayBean;
import com.valdavel.starcard.beans.LocationInfo;
import com.valdavel.starcard.common.event.ChangeNavigationBarEvent;
import com.valdavel.starcard.datetime.CameraHelper;
import com.valdavel.starcard.widegts.WebViewRelayout;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * 原生webview容器
 */
@Route(path = "/app/com/valdavel/dit/activities/webview")
public class WebViewActivity extends BaseActivity implements WebViewHost {
  /**
   * Serves both as the injected route parameter name and as the Intent extra key that start() and
   * startWithStyle() write.
   */
  public static final String URL_KEY = "url";
  @Autowired(name = URL_KEY)
  String url;
  protected static final String TITLE_KEY = "title";
  @Autowired(name = TITLE_KEY)
  protected String title;
  private static final String STYLE_KEY = "style";
  /**
   * -1 marks "not injected"; initView then reads the extra, defaulting to 1.
   */
  @Autowired(name = STYLE_KEY)
  int style = -1;
  /**
   * Request codes matched in onActivityResult: camera results take their own branch, while video
   * (21) and file (20) share one.
   */
  private static final int REQUEST_CODE_FILE = 20;
  private static final int REQUEST_CODE_CAMERA = 22;
  private static final int REQUEST_CODE_VIDEO = 21;
  /**
   * Written by parseSchemeParams from a "hide" query parameter; true only when that value is
   * exactly "1".
   */
  private static final String HIDE_TITLE_KEY = "hideTitle";
  private static final int STYLE_ONE = 1;
  private static final int STYLE_TWO = 2;
  private static final int STYLE_THREE = 3;
  private static final String CLEAR_CACHE_KEY = "clear_cache";//是否销毁时清除cookies和cache
  private static final String POST_DATA_KEY = "post_data";//向h5 post数据
  /**
   * Carries an H5MiniProgramInfo parcelable put by startMiniProgram and consumed at the end of
   * initView.
   */
  private static final String MINI_PROGRAM_KEY = "mini_program";

  /**
   * Taken from webviewRely at the start of initView; bus handlers and lifecycle methods still
   * check it for null before use.
   */
  protected WebView webView;
  @Nullable
  private View networkErrorView;
  @BindView(R.id.iv_info)
  ImageView iv_info;
  @BindView(R.id.view_shadow)
  View mViewShadow;
  @BindView(R.id.layout_root)
  ViewGroup mLayoutRoot;
  @BindView(R.id.layout_webview)
  RelativeLayout mLayoutWebView;
  @BindView(R.id.img_back)
  ImageView mImgBack;
  @BindView(R.id.iv_more)
  ImageView mViewMore;
  @BindView(R.id.iv_share)
  ImageView ivShare;
  @BindView(R.id.ll_back)
  View llBack;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.webview_rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.webview_tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_topbar_right)
  ImageView mIvChat;
  @BindView(R.id.webview_iv_no_network)
  ImageView ivNoNetwork;
  @BindView(R.id.webviewRely)
  WebViewRelayout webviewRely;

  /**
   * Holds the reload-event subscription made in onCreate, disposed in onDestroy; the
   * navigation-bar subscription goes through addDisposable instead.
   */
  private io.reactivex.disposables.Disposable rxDisposable;
  /**
   * While true, onBackPressed hands the decision to the page's native_callback instead of closing.
   */
  private boolean notifyOnClose;//返回是否提示
  private boolean clearCacheOnDestroy;//销毁时是否清除缓存
  private int way;
  private String unusedTextA;
  private String unusedTextB;
  private String unusedTextC;
  /**
   * Armed by reload(); the next back key then steps two history entries instead of one and clears
   * it.
   */
  private boolean goBackPending = false;
  private int unusedIntA;
  private int unusedIntB;

  /**
   * Index order must match the switch in the chooser dialogs: 0 captures, 1 opens the picker, 2
   * cancels.
   */
  private String[] pickVideoOptions = {"摄像", "从相册选取", "取消"};
  private String[] pickImageOptions = {"拍照", "从相册选取", "取消"};

  /**
   * Legacy single-Uri callback from openFileChooser/chooseFile; the array form below comes from
   * onShowFileChooser.
   */
  ValueCallback<Uri> filePathCallback;
  private ValueCallback<Uri[]> filePathCallbacks;
  /**
   * Output location handed to the camera by takePhoto, and the fallback result when the camera
   * returns no data.
   */
  Uri cameraImageUri;
  private String finalUrl;
  /**
   * Kept in a field so the dialog's own button listener can dismiss it.
   */
  CommonDialog permissionDialog;

  @Override
  protected boolean initData() {
    return false;
  }

  @Override
  protected boolean isCountFragment() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Excludes this activity from the analytics SDK's automatic page tracking.
    SensorsDataAPI.sharedInstance().ignoreAutoTrackActivity(getClass());
    // Registers this instance with WebviewManager; onDestroy removes it again.
    WebviewManager.pushWebview(this);
    // Delivered on the main thread because the handler calls loadUrl on the WebView.
    Rx2Bus.getInstance().toObservable(WebViewReLoadEvent.class)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Observer<WebViewReLoadEvent>() {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            rxDisposable = disposable;
          }
          @Override
          public void onNext(WebViewReLoadEvent webViewReLoadEvent) {
            if (webView != null) {
              //判断是否加载默认链接还是传递过来的url
              String loadUrl = webViewReLoadEvent.getLoadUrl();
              // An event with no URL reloads whatever the WebView currently shows; if that is
              // empty too, nothing is loaded.
              if(TextUtils.isEmpty(loadUrl)) loadUrl = webView.getUrl();
              if (!TextUtils.isEmpty(loadUrl))
                webView.loadUrl(loadUrl);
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
  }

  @Override
  protected void onCreateView() {
    setContentView(R.layout.activity_webview);
    // Swipe-back is turned off and told not to intercept touches, leaving gestures to the web
    // content.
    SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
    SwipeBackHelper.getCurrentPage(this).setDisallowInterceptTouchEvent(true);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    isSetStatusBar = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      AppUtils2.setTransparentStatusBar(this);
  }

  @Override
  protected void initView() {
    webView = webviewRely.getWebView();
    // An empty network type means no connection: the no-network image and a failure message appear
    // and the method returns early, so no page, chrome client or navigation-bar subscription is
    // set up.
    final String netWorkType = AppUtils2.getNetworkType2();
    if (TextUtils.isEmpty(netWorkType)) {
      ivNoNetwork.setVisibility(View.VISIBLE);
      webviewRely.setVisibility(View.GONE);
      svProgressHUD.d(getString(R.string.access_failure));
      return;
    }
    // Injected route values win; Intent extras only fill fields that are still empty or -1.
    if (TextUtils.isEmpty(url)) url = getIntent().getStringExtra(URL_KEY);
    if (TextUtils.isEmpty(title)) title = getIntent().getStringExtra(TITLE_KEY);
    if (style == -1) style = getIntent().getIntExtra(STYLE_KEY, 1);
    boolean hideTitle = getIntent().getBooleanExtra(HIDE_TITLE_KEY, false);
    getIntent().getIntExtra("way", 0);
    clearCacheOnDestroy = getIntent().getBooleanExtra(CLEAR_CACHE_KEY, false);
    String postData = getIntent().getStringExtra(POST_DATA_KEY);
    String params = getIntent().getStringExtra("param");
    if (hideTitle) rlTitle.setVisibility(View.GONE);//隐藏标题栏
    // A preset title is shown and reported at once; onReceivedTitle later ignores the page's own
    // title in that case.
    if (!TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
      onPageLoaded(url, title);
    }
    Uri uri = getIntent().getData();
    // Only the scheme is compared, so any deep link with the same scheme qualifies; its schema_url
    // replaces url only when WebViewRelayout.isAppPage accepts the trimmed value.
    if (uri != null && Uri.parse("dit://weburl_profile").getScheme().equals(uri.getScheme())) {
      String schemaUrl = uri.getQueryParameter("schema_url");
      if (schemaUrl != null && WebViewRelayout.isAppPage(schemaUrl.trim())) url = schemaUrl.trim();
    }
    // appendParamsToUrl returns url unchanged when params is empty and null when parsing fails; a
    // null finalUrl makes the GET load below do nothing.
    finalUrl = appendParamsToUrl(url, params);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        try {
          ProgressBar pb = webviewRely.getPb();
          // The progress bar may be absent, so the value is only set when getPb() returns one.
          if (pb != null) pb.setProgress(newProgress);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The page's title is used only when no title came in through the route or the Intent.
        if (TextUtils.isEmpty(WebViewActivity.this.title) && !TextUtils.isEmpty(title)) {
          tvTitle.setText(title);
          onPageLoaded(url, title);
        }
      }

      @Override
      public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        filePathCallback = uploadFile;
        if (!TextUtils.isEmpty(acceptType) && acceptType.contains("video") && !acceptType.contains("image")) {
          showVideoChooserDialog();
        } else {
          if (TextUtils.isEmpty(capture)) {
            showImageChooserDialog();
          } else {
            takePhoto();
          }
        }
      }

      // Same selection as openFileChooser but without a capture hint, so the non-video case opens
      // the camera directly.
      public void chooseFile(ValueCallback<Uri> uploadFile, String acceptType) {
        filePathCallback = uploadFile;
        if (!TextUtils.isEmpty(acceptType) && acceptType.contains("video") && !acceptType.contains("image")) {
          showVideoChooserDialog();
        } else {
          takePhoto();
        }
      }

      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams) {
        filePathCallbacks = uploadFiles;
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        boolean video = false;
        if (acceptTypes != null) {
          for (String accept : acceptTypes) {
            if (!TextUtils.isEmpty(accept) && accept.contains("image")) {
              video = false;
              break;
            }
            if (!TextUtils.isEmpty(accept) && accept.contains("video")) {
              video = true;
            }
          }
        }
        if (video) {
          showVideoChooserDialog();
        } else {
          if (fileChooserParams.isCaptureEnabled()) {
            takePhoto();
          } else {
            showImageChooserDialog();
          }
        }
        return true;
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
        b.setTitle("提示").setMessage(message).setPositiveButton("确定", null);
        b.setOnKeyListener(new DialogInterface.OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return true;
          }
        });
        b.setCancelable(false);
        b.create().show();
        result.confirm();
        return true;
      }

      @Override
      public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
        b.setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            result.confirm();
          }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog,
                              int which) {
            result.cancel();
          }
        });
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            result.cancel();
          }
        });

        b.setOnKeyListener(new DialogInterface.OnKeyListener() {
          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return true;
          }
        });
        b.create().show();
        return true;
      }

    });
    // Empty post data means a GET of finalUrl; otherwise the raw url is POSTed, so params from the
    // "param" extra are not applied on that path.
    if (NumberUtils.isEmpty(postData)) {
      if (!TextUtils.isEmpty(finalUrl)) {
        Log.i("pushBean", "finalUrl--"+finalUrl);
        webviewRely.loadUrl(finalUrl.trim());
      }
    } else {
      // Each "+" becomes "%2B" so that form decoding keeps it as a plus instead of a space, e.g.
      // "a=1+2" is sent as "a=1%2B2".
      webView.postUrl(url, EncodingUtils.getBytes(postData.replace("+", "%2B"), "UTF-8"));
    }
    Parcelable parcelableExtra = getIntent().getParcelableExtra(MINI_PROGRAM_KEY);
    //处理小程序
    if(parcelableExtra != null){
      // The mini-program info is flagged setNewPage(false) before being handed to
      // WebviewManager.openMiniProgram.
      H5MiniProgramInfo h5MiniProgramInfo = (H5MiniProgramInfo) parcelableExtra;
      h5MiniProgramInfo.setNewPage(false);
      WebviewManager.openMiniProgram(h5MiniProgramInfo);
    }
    //更改导航栏
    addDisposable(RxBusHelper.observeEvent(ChangeNavigationBarEvent.class)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) throws Exception {
            // The raw Consumer receives Object, so the event is cast to ChangeNavigationBarEvent
            // here.
            onChangeNavigationBar((ChangeNavigationBarEvent)o);
          }
          public void onChangeNavigationBar(ChangeNavigationBarEvent b) throws Exception {
            // isWhite picks the base light or dark style; the optional navColor and textColor then
            // override it. Color.parseColor takes forms like "#FF0000", which turns the title bar
            // red.
            if(webView != null){
              if(b.isWhite){
                setLightNavigationStyle();
              } else {
                setDarkNavigationStyle();
              }
              if(!TextUtils.isEmpty(b.getNavColor())) rlTitle.setBackgroundColor(Color.parseColor(b.getNavColor()));
              if(!TextUtils.isEmpty(b.getTextColor())) tvTitle.setTextColor(Color.parseColor(b.getTextColor()));
            }
          }
        }));

    // The registered swipe listener has empty callbacks, so swipe events cause no action here.
    SwipeBackHelper.getCurrentPage(this).addListener(new SwipeListener() {
      @Override
      public void onScroll(float percent, int px) {
      }

      @Override
      public void onEdgeTouch() {
      }

      @Override
      public void onScrollToClose() {
      }
    });
  }

  /**
   * 设置亮色的导航栏
   */
  private void setLightNavigationStyle(){
    // Besides colours, the light style shows ivBack and hides llBack, and the dark style does the
    // reverse; both controls route to onBackPressed.
    rlTitle.setBackgroundColor(this.getResources().getColor(R.color.white));
    tvTitle.setTextColor(this.getResources().getColor(R.color.black));
    ViewUtils.hide(llBack);
    ViewUtils.show(ivBack);
  }
  /**
   * 设置暗色的导航栏
   */
  private void setDarkNavigationStyle(){
    rlTitle.setBackgroundColor(this.getResources().getColor(R.color.black));
    tvTitle.setTextColor(this.getResources().getColor(R.color.white));
    ViewUtils.show(llBack);
    ViewUtils.hide(ivBack);
  }
  /**
   * @return 返回定位的经纬度以及城市名
   */
  @JavascriptInterface
  public String getLocationJson() {
    String latitude = ConfigManager.getInstance().getConfig("latitude").getValue();
    String longitude = ConfigManager.getInstance().getConfig("longitude").getValue();
    String city = ConfigManager.getInstance().getConfig("locationCity").getValue();
    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(city)) {
      LocationInfo locationInfo = new LocationInfo(latitude, longitude, city);
      return JSON.toJSONString(locationInfo);
    }
    return "";
  }
  @Override
  public void onBackPressed() {
    // The activity does not close on this path; the page is told through native_callback.
    if (notifyOnClose) {
      webView.loadUrl("javascript:" + "native_callback('notifyWebPageWhenWillCloseNativePageFunc')");
    } else {
      closeActivity();
    }
  }
  private void closeActivity() {
    // The isFinishing guard prevents a second finish() and a second exit transition.
    if (!isFinishing()) {
      finish();
      overridePendingTransition(R.anim.activity_static, R.anim.slide_out_right);
    }
  }

  private void showImageChooserDialog() {
    // Choosing cancel calls dialog.cancel(), which fires the cancel listener; back or an outside
    // tap cancels the same way. Either way both pending callbacks get an empty answer so the
    // page's file input can be used again.
    new AlertDialog.Builder(this).setItems(pickImageOptions,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case 0:
                    takePhoto();
                    break;
                  case 1:
                    openGalleryForImage();
                    break;
                  case 2:
                    dialog.cancel();
                    break;
                }
              }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                if (filePathCallback != null) {
                  filePathCallback.onReceiveValue(Uri.EMPTY);
                  filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                  filePathCallbacks.onReceiveValue(new Uri[]{});
                  filePathCallbacks = null;
                }
              }
            }).show();
  }

  private void openGalleryForImage() {
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("image/*");
    // The picked file returns with REQUEST_CODE_FILE and is delivered in onActivityResult.
    startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), REQUEST_CODE_FILE);
  }

  private void showVideoChooserDialog() {
    new AlertDialog.Builder(this).setItems(pickVideoOptions,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case 0:
                    startRecord();
                    break;
                  case 1:
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("video/*");
                    startActivityForResult(Intent.createChooser(i, "完成操作需要使用"), REQUEST_CODE_FILE);
                    break;
                  case 2:
                    dialog.cancel();
                    break;
                }
              }
            })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                if (filePathCallback != null) {
                  filePathCallback.onReceiveValue(Uri.EMPTY);
                  filePathCallback = null;
                }
                if (filePathCallbacks != null) {
                  filePathCallbacks.onReceiveValue(new Uri[]{});
                  filePathCallbacks = null;
                }
              }
            }).show();
  }

  /**
   * The annotation makes the permission library check camera permission first; on refusal
   * onPermissionCanceled or onPermissionDenied runs instead of this body.
   */
  @NeedPermission(defaultProcess = false, force = true, value = "permission_camera")
  void takePhoto() {
    // The file name uses SystemClock.currentThreadTimeMillis, the calling thread's CPU time, not
    // wall-clock time.
    final File imageStorageDir = new File(Environment.getExternalStorageDirectory().getPath() + "/"
            + SystemClock.currentThreadTimeMillis() + ".jpg");
    cameraImageUri = Uri.fromFile(imageStorageDir);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      cameraImageUri = FileProvider.getUriForFile(WebViewActivity.this,
              WebViewActivity.this.getPackageName() + ".fileprovider", imageStorageDir);
    }
    CameraHelper.openCamera(this,cameraImageUri,REQUEST_CODE_CAMERA);
  }

  @NeedPermission(defaultProcess = false, force = true, value = "permission_camera")
  void startRecord() {
    // Quality 1 requests high quality and the duration limit is 10 seconds; the result returns
    // with REQUEST_CODE_VIDEO.
    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
    startActivityForResult(intent, REQUEST_CODE_VIDEO);
  }

  @PermissionCanceled
  private void onPermissionCanceled(com.ninetripods.aopermission.permissionlib.b.a event) {
    if (filePathCallback != null) {
      filePathCallback.onReceiveValue(Uri.EMPTY);
      filePathCallback = null;
    }
    if (filePathCallbacks != null) {
      filePathCallbacks.onReceiveValue(new Uri[]{});
      filePathCallbacks = null;
    }
  }

  @PermissionDenied
  private void onPermissionDenied(com.ninetripods.aopermission.permissionlib.b.b event) {
    // Built on the top activity and kept open until the positive button runs the settings helper,
    // dismisses itself and answers the pending uploads with empty values.
    permissionDialog = new CommonDialog.Builder(AppManager.getTopActivity()).
            setMessage("为正常使用该功能,请您开启\"拍照权限\"\n请在设置-应用-星卡-权限中开启相关权限")
            .setTitle("提示")
            .setPositiveButton("去开启", new CommonDialog.OnButtonClickListener() {
              @Override
              public void onClick(View view) {
                com.ninetripods.aopermission.permissionlib.e.a.a(WebViewActivity.this);
                permissionDialog.dismiss();
                onPermissionCanceled(null);
              }
            })
            .setKeepOpen(true)
            .setCancelable(false)
            .create();
    permissionDialog.show();
  }

  /**
   * Parses params as a JSON object and appends each entry as an encoded query parameter; url
   * "/p?x=1" with params {"a":"b"} becomes "/p?x=1&a=b". Any exception, such as a null url, yields
   * null.
   */
  private String appendParamsToUrl(String url, String params) {
    try {
      if (TextUtils.isEmpty(params)) return url;
      // 解析json字符串成map
      Map<String, String> stringStringMap = AppUtils2.parseJsonToHashMap(params);
      // 以url为基础，建造者模式
      Uri.Builder builder = Uri.parse(url).buildUpon();
      if (stringStringMap != null && stringStringMap.size() != 0) {
        for (Map.Entry<String, String> s : stringStringMap.entrySet()) {
          // 将map里的键值对添加到url后面
          builder.appendQueryParameter(s.getKey(),
                  s.getValue());
        }
      }
      return builder.build().toString();
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * A new Intent sent to this instance is ignored, so the page keeps its URL and getIntent() still
   * returns the original.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    // 不处理新的Intent
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses the WebView and hides the progress HUD; exceptions are only logged so the lifecycle
    // continues.
    if (webView != null) {
      try {
        webView.onPause();
        svProgressHUD.h();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected void onResume() {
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
  protected void onDestroy() {
    // The subscription is disposed and the cache is cleared before webView.destroy(), because
    // clearWebCache still uses the WebView.
    super.onDestroy();
    if (rxDisposable != null)
      rxDisposable.dispose();
    if (clearCacheOnDestroy)
      clearWebCache();
    WebviewManager.removeWebview(this);
    if (webView != null) webView.destroy();
  }

  public void clearWebCache() {
    // createInstance must come before getInstance. Removes all cookies, detaches both clients,
    // disables JavaScript and clears the cache including disk files; webView must be non-null.
    CookieSyncManager.createInstance(getBaseContext());
    CookieManager.getInstance().removeAllCookie();
    CookieSyncManager.getInstance().sync();
    webView.setWebChromeClient(null);
    webView.setWebViewClient(null);
    webView.getSettings().setJavaScriptEnabled(false);
    webView.clearCache(true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The share SDK sees every result first, whatever the request code.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    // If the camera returns no Intent, the result is [cameraImageUri]. Otherwise clip-data items
    // are collected and a data string replaces them. On RESULT_OK the array callback gets these
    // results, while the legacy callback always gets cameraImageUri; any other result code gives
    // an empty answer.
    if (requestCode == REQUEST_CODE_CAMERA) {
      if (filePathCallback == null && filePathCallbacks == null) return;
      Uri[] results = null;

      if (data == null) {
        results = new Uri[]{cameraImageUri};
      } else {
        String dataString = data.getDataString();
        ClipData clipData = data.getClipData();

        if (clipData != null) {
          results = new Uri[clipData.getItemCount()];
          for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            results[i] = item.getUri();
          }
        }

        if (dataString != null) {
          results = new Uri[]{Uri.parse(dataString)};
        }
      }
      if (results == null) results = new Uri[]{cameraImageUri};

      if (filePathCallbacks != null) {
        if (resultCode == RESULT_OK) {
          filePathCallbacks.onReceiveValue(results);
          filePathCallbacks = null;
        } else {
          filePathCallbacks.onReceiveValue(new Uri[]{});
          filePathCallbacks = null;
        }
      } else if (filePathCallback != null) {
        if (resultCode == RESULT_OK) {
          filePathCallback.onReceiveValue(cameraImageUri);
          filePathCallback = null;
        } else {
          filePathCallback.onReceiveValue(Uri.EMPTY);
          filePathCallback = null;
        }
      }

    }
    // The picked Uri is read only for RESULT_OK with data present; a non-OK result gives an empty
    // array or Uri.EMPTY, and the callback is cleared.
    if (requestCode == REQUEST_CODE_VIDEO || requestCode == REQUEST_CODE_FILE) {
      if (filePathCallback == null && filePathCallbacks == null) return;
      Uri intentData = null;
      if (data != null && resultCode == RESULT_OK) {
        intentData = data.getData();
      }
      if (filePathCallbacks != null) {
        if (resultCode == RESULT_OK) {
          filePathCallbacks.onReceiveValue(new Uri[]{intentData});
          filePathCallbacks = null;
        } else {
          filePathCallbacks.onReceiveValue(new Uri[]{});
          filePathCallbacks = null;
        }
      } else if (filePathCallback != null) {
        if (resultCode == RESULT_OK) {
          filePathCallback.onReceiveValue(intentData);
          filePathCallback = null;
        } else {
          filePathCallback.onReceiveValue(Uri.EMPTY);
          filePathCallback = null;
        }
      }

    }
    // Results for code 10 are read as a payment outcome: "success" reports success,
    // "cashier_cancel" reports cancel, and any other value reports nothing.
    if (requestCode == 10) {
      if (resultCode == RESULT_OK) {
        String payResult = data.getExtras().getString("key_pay_result");
        String orderId = data.getExtras().getString("order_id_ori");
        if (!TextUtils.isEmpty(payResult)) {
          switch (payResult) {
            case "success":
              reportPayResult(orderId, "success");
              break;
            case "cashier_cancel"://收银台取消
              reportPayResult(orderId, "cancel");
              break;
          }
        }
      }
    }
    // Every result is also offered to WebviewManager.handleContactResult, but the early returns in
    // the upload branches skip it when no upload callback is pending.
    WebviewManager.handleContactResult(this, requestCode, resultCode, data);
  }

  @OnClick({R.id.iv_back, R.id.ll_back, R.id.iv_info})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.iv_info:
        if (webView != null) webView.loadUrl("javascript:tipsAlert()");
        break;
    }
  }

  public void hideShareButtons() {
    ivShare.setVisibility(View.GONE);
    iv_info.setVisibility(View.GONE);
    mViewMore.setVisibility(View.GONE);
    mIvChat.setVisibility(View.GONE);
  }

  /**
   * The share icon is hidden at once, while the info icon is shown in a posted runnable.
   */
  public void showInfoButton() {
    ivShare.setVisibility(View.GONE);
    post(new Runnable() {
      @Override
      public void run() {
        ViewUtils.show(iv_info);
      }
    });
  }

  /**
   * Hook for subclasses, called with the preset title in initView and with the page's title from
   * onReceivedTitle.
   */
  public void onPageLoaded(String url, String title) {
    // 默认不处理
  }

  @Override
  public WebViewRelayout getWebViewRelayout() {
    return webviewRely;
  }

  public static void start(Context context, String url, String title) {
    // A title query parameter in the URL takes precedence: for a URL ending "?title=Hi&hide=1" the
    // title is "Hi", hideTitle is true and the title argument is dropped.
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(URL_KEY, url);
    if (!parseSchemeParams(intent, url)) {
      if (!TextUtils.isEmpty(title))
       intent.putExtra(TITLE_KEY, title);
    }
    context.startActivity(intent);
  }

  public static void startWithStyle(Context context, String url, String title, int style) {
    // Same as start, but also writes the style extra, which initView reads only when no style was
    // injected.
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(STYLE_KEY, style);
    intent.putExtra(URL_KEY, url);
    if (!parseSchemeParams(intent, url)) {
      if (!TextUtils.isEmpty(title))
        intent.putExtra(TITLE_KEY, title);
    }
    context.startActivity(intent);
  }

  /** 用于传递H5小程序 */
  public static void startMiniProgram(Context context, H5MiniProgramInfo miniProgramInfo){
    // Only the mini-program extra is set; initView opens it through WebviewManager after the URL
    // load step.
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(MINI_PROGRAM_KEY, miniProgramInfo);
    context.startActivity(intent);
  }

  private static boolean parseSchemeParams(Intent intent, String url) {
    // A URL without a scheme writes nothing and returns false. It returns true only when a
    // non-empty title query parameter was written, which tells callers to skip their own title.
    Uri uri = Uri.parse(url);
    if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
      return false;
    }

    String paramValue = uri.getQueryParameter("hide");
    if (!TextUtils.isEmpty(paramValue)) {

      boolean hide = TextUtils.equals(paramValue, "1");
      intent.putExtra(HIDE_TITLE_KEY, hide);
    }
    paramValue = uri.getQueryParameter(TITLE_KEY);
    if (!TextUtils.isEmpty(paramValue)) {
      intent.putExtra(TITLE_KEY, paramValue);
      return true;
    }
    return false;
  }

  // 原生支付回调 -- js回调h5告诉结果
  public void openPayOrder(String beanJson) {
    // Requires both seq and orderType; if either is empty, a toast is shown and no payment starts.
    H5PayBean h5PayBean = JSON.parseObject(beanJson, H5PayBean.class);
    if (TextUtils.isEmpty(h5PayBean.getSeq()) || TextUtils.isEmpty(h5PayBean.getOrderType())) {
      ToastUtils.showLong("订单信息为空");
      return;
    }

    PayRouter.startPay(this,new PayInfo.Builder(h5PayBean.getSeq(),h5PayBean.getOrderType()).setShowLoading(true));

  }

  private void reportPayResult(String orderId, String status) {
    LogUtils.error("payResult---" + orderId + "--" + status);
    // Builds a call such as callbackPay('A1_success') for order "A1"; the order id and status are
    // joined with "_".
    final String script = "javascript:callbackPay('" + orderId + "_" + status + "')";
    if (webView != null) webView.loadUrl(script);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back with history goes back one entry. After reload() it jumps two entries and clears the
    // flag, or, when two steps are not possible, falls to the default handling with the flag still
    // set.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
      if (goBackPending) {
        if (webView.canGoBackOrForward(-2)) {
          webView.goBackOrForward(-2);
          goBackPending = false;
        } else {
          return super.onKeyDown(keyCode, event);
        }
      } else {
        webView.goBack();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  @Override
  public View getTopBar() {
    return mViewShadow;
  }

  @Override
  public ImageView getBackButton() {
    return mViewMore;
  }

  @Override
  public void reload() {
    goBackPending = true;
  }

  @Override
  public void setTitle(final String title) {
    // Empty titles are ignored, and the text is set inside a posted runnable.
    post(new Runnable() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(title))
          tvTitle.setText(title);
      }
    });
  }

  public static ObjectAnimator shakeAnimation(View target, int counts, int duration) {
    // Rotation keyframes alternate in sign with shrinking amplitude (30, 20, 12, 6 degrees) and
    // settle at 0 from 90% of the duration, given in milliseconds.
    Keyframe k0 = Keyframe.ofFloat(0f, 0);
    Keyframe k1 = Keyframe.ofFloat(.10f, -30f);
    Keyframe k2 = Keyframe.ofFloat(.20f, 30f);
    Keyframe k3 = Keyframe.ofFloat(.30f, -20f);
    Keyframe k4 = Keyframe.ofFloat(.40f, 20f);
    Keyframe k5 = Keyframe.ofFloat(.50f, -12f);
    Keyframe k6 = Keyframe.ofFloat(.60f, 12f);
    Keyframe k7 = Keyframe.ofFloat(.70f, -6f);
    Keyframe k8 = Keyframe.ofFloat(.80f, 6f);
    Keyframe k9 = Keyframe.ofFloat(.90f, 0);
    Keyframe k10 = Keyframe.ofFloat(1f, 0f);

    PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.ROTATION, k0, k1, k2, k3, k4, k5, k6, k7, k8, k9, k10);
    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holder).setDuration(duration);
    return animator;
  }

  private static String saveBitmapToGallery(Bitmap bitmap, String path) {
    // Saves into DCIM/magic_photos under an md5Short of path, so saving the same path replaces the
    // earlier file. PNG is lossless and ignores the quality value of 90. A media-scanner broadcast
    // makes the file visible in the gallery. Returns the absolute path, or an empty string on
    // failure.
    String picturePath = "";
    String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/magic_photos/";
    File dirFile = new File(folderPath);
    if (!dirFile.exists()) {
      dirFile.mkdirs();
    }
    File saveFile = new File(folderPath, Md5Utils.md5Short(path) + ".png");
    if (saveFile.exists()) {
      saveFile.delete();
    }
    try {
      FileOutputStream fos = new FileOutputStream(saveFile);
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
      fos.flush();
      fos.close();
      // 通知相册扫描新保存的图片
      Uri uri = Uri.fromFile(saveFile);
      BaseApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
      picturePath = saveFile.getAbsolutePath();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return picturePath;
  }

}
