/*
 * Base for the app's screens. onCreate wires up ARouter injection, a network error handler, a
 * lazily created lifecycle delegate, the progress HUD, the subclass content through onCreateView,
 * the status bar, ButterKnife, Glide and the AppManager stack. It then runs initData and initView,
 * either at once or posted through mHandler. The other lifecycle callbacks are forwarded to that
 * delegate and to Glide. The handleCodeAndGetData variants read a response body on the calling
 * thread, post the parsing and the ResponseCallback dispatch to mHandler, and then post a HUD
 * dismissal 1500 ms later. Posting only works between onCreate and onDestroy while the activity is
 * not finishing, so work posted outside that window is dropped.
 */
package com.valdavel.basiclibrary.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.base.lifecycle.ActivityLifecycle;
import com.valdavel.basiclibrary.base.lifecycle.impl.SwipeBackActivityLifecycle;
import com.valdavel.basiclibrary.bean.NotifycationBean;
import com.valdavel.basiclibrary.config.AppTrackEvent;
import com.valdavel.basiclibrary.config.DNSManager;
import com.valdavel.basiclibrary.error.ErrorView;
import com.valdavel.basiclibrary.error.NetErrorHandler;
import com.valdavel.basiclibrary.event.ClearNotifationEvent;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.ApiUrls;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.ImageLoader;
import com.valdavel.basiclibrary.utils.JsonUtils;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.NumberUtils;
import com.valdavel.basiclibrary.utils.StatusBarUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.router.Route.RouteBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public abstract class BaseActivity extends AppCompatActivity implements PageHost, ErrorView {

    /**
     * Created in onCreate and set to null at the end of onDestroy. post and postDelay silently
     * drop tasks while it is null.
     */
    protected ActivityHandler mHandler;

    /**
     * Does not override handleMessage, so it only runs posted Runnables. It is built with the
     * no-argument Handler constructor inside onCreate, which binds it to the main thread's looper.
     * It holds the activity only weakly.
     */
    static class ActivityHandler extends Handler {
        private final WeakReference<BaseActivity> activityRef;// 弱引用

        ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    protected RequestManager glide;//Glide 图片引擎

    /**
     * onCreate forces this to true before calling onCreateView. A subclass that wants no status
     * bar colour must set it to false inside onCreateView.
     */
    protected boolean isSetStatusBar = true;// 是否设置状态栏颜色

    /**
     * Read by errorPresenter and by handleFailure to decide whether error messages and toasts are
     * shown.
     */
    protected boolean showErrorMsg = true;

    /**
     * If this is true when onCreate reaches the check, onCreate stops right after creating the
     * handler. It then skips the HUD, the content view, Glide, AppManager and initData/initView.
     */
    protected boolean isClose = false;

    public SVProgressHUD svProgressHUD;

    /**
     * When false, the base class no longer dismisses the HUD 1500 ms after a handled response.
     */
    public boolean autoDismissProgress = true;//自动关闭弹窗

    private ActivityLifecycle mActivityLifeCycle;

    /**
     * Set by postDelay, so onDestroy only clears the handler queue when something was ever posted.
     */
    private boolean mIsNeedRemovePostCallbacks;//是否投递过任务，销毁时需要移除

    /**
     * Set from the "isNotifation" extra in delayInit. For activities whose delayInit is posted,
     * the first onStart can run before the post does and still see false.
     */
    public boolean isFromNoti; // 是否从通知启动

    private NetErrorHandler errorPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26, translucent or floating activities get fixOrientation before super.onCreate.
        // This pairs with the setRequestedOrientation override below.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && DisplayUtils.isTranslucentOrFloating(BaseActivity.this)) {
            DisplayUtils.fixOrientation(BaseActivity.this);
        }
        super.onCreate(savedInstanceState);
        //Arouter 注入
        ARouter.getInstance().inject(this);
        // A non-null state means the activity is being recreated after the process or activity was
        // reclaimed. It routes to the loading screen with NEW_TASK|CLEAR_TASK, which clears the
        // task, but the rest of onCreate still runs.
        if (savedInstanceState != null) {//被系统回收后重建时，重新回到启动页
            RouteBuilder builder = new RouteBuilder("/app/com/valdavel/dit/activities/LoadingActivity");
            builder.withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
                    .build().navigate();//跳转到 LOADING
        }

        /**
         * 错误代码处理器
         */
        errorPresenter = new NetErrorHandler(this, this) {
            // Error messages are shown only while showErrorMsg is true.
            @Override
            public boolean shouldShowMessage(@NonNull String code, @NonNull String message) {
                return showErrorMsg;
            }
        };

        //生命周期 onCreate
        getActivityLifeCycle().onCreate(this, savedInstanceState);
        // Must exist before the post at the end of onCreate, which otherwise would drop delayInit.
        mHandler = new ActivityHandler(this);

        isSetStatusBar = true;//默认设置
        if (isClose) {
            return;
        }

        // 创建进度框出错时忽略
        try {
            // A subclass may already have created its own HUD, and that one is kept.
            if (svProgressHUD == null) {
                svProgressHUD = new SVProgressHUD(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 供子类设置 Content View 和其它内容
        onCreateView();

        if (isSetStatusBar) {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.titleColor));
        }
        // Dark mode is first turned off. Only the posted path at the end sets it to true, because
        // the PageMarker branch returns first and keeps it off. That return also skips resetting
        // showErrorMsg.
        StatusBarUtils.setStatusBarDarkMode(this, false);

        /**
         * 绑定 ButterKnife
         */
        ButterKnife.bind(this);

        /**
         * Glide 图片加载库
         */
        if (glide == null) {
            // The cast selects Glide's Context overload. Its onStart, onStop and onDestroy are
            // then driven by hand from this class's lifecycle methods.
            glide = Glide.with((Context) this);
        }

        /**
         * 重置图片计数
         */
        resetImageSum();
        //Debug 日志
        LogUtils.error("baseactivityenterActivity=" + getClass().getSimpleName());

        /**
         * 进入 Activity 栈
         */
        AppManager.pushActivity(this);

        // PageMarker pages run initData and initView during onCreate. All others wait until the
        // message queue reaches the posted task.
        if (this instanceof PageMarker) {//如果是 PageMarker 标记的，直接初始化
            //执行子类 Data 和 View 初始化
            delayInit();
            return;
        } else {//否则投递到消息队列中，稍后再初始化
            post(new Runnable() {
                @Override
                public void run() {
                    delayInit();
                }
            });
        }

        showErrorMsg = true;
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    /**
     * initData runs before the notification flag is read and before initView. Its boolean result
     * is ignored.
     */
    private void delayInit() {
        //执行子类数据初始化方法
        initData();
        isFromNoti = getIntent().getBooleanExtra("isNotifation", false);
        //执行子类初始化 View方法
        initView();
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getActivityLifeCycle().onPostCreate(this, savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getActivityLifeCycle().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the caller assigns
     * the result.
     */
    protected <E extends View> E findView(int id) {
        return (E) findViewById(id);
    }


    public RequestManager getGlide() {
        return glide;
    }

    public SVProgressHUD getSVProgressHUD() {
        return svProgressHUD;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The delegate's onAttach maps to onStart here, while its onStart is called from
        // onPostResume.
        getActivityLifeCycle().onAttach(this);
        if (glide != null) {
            glide.onStart();
        }
        // Fires on every onStart while the flag stays true, not only on the first. It tracks the
        // event and posts two RxBus clear events.
        if (isFromNoti) {
            AppTrackEvent.track("HK_GT_Notification_CenterClick",
                    "bm_title", getIntent().getStringExtra("title"));
            RxBusHelper.postEvent(new ClearNotifationEvent(2), ClearNotifationEvent.class);
            RxBusHelper.postEvent(new NotifycationBean(5), NotifycationBean.class);
        }
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        getActivityLifeCycle().onStart(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        getActivityLifeCycle().onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //Activity 生命周期监听
        getActivityLifeCycle().onStop(this);
        /**
         * 图片引擎
         */
        if (glide != null) {
            glide.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        //Activity 生命周期监听
        getActivityLifeCycle().onDestroy(this);

        // Cancels network calls tagged with the simple class name, the same value getPagetag
        // returns, before super.onDestroy.
        ApiEndpoints.getApiService().cancelRequests(getClass().getSimpleName());
        super.onDestroy();
        try {
            if (glide != null) {
                glide.onDestroy();
            }
            /**
             * 退出 Activity 栈
             */
            AppManager.popActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 优化内存
        if (mIsNeedRemovePostCallbacks && mHandler != null) {
            // A null token removes every pending Runnable and message, including HUD dismissals
            // posted by the response handlers.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        // clear disposes the current disposables but leaves the composite usable.
        clearDisposable();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (glide != null) {
            glide.onLowMemory();
        }
    }

    public void startActivity(Context mContext, Class class1) {

        Intent intent = new Intent(mContext, class1);

        startActivity(intent);
    }


    /**
     * 触发提示框
     *
     * @param msg
     */
    public void toast(String msg) {
        ToastUtils.showShort(msg);
    }

    long start;

    /**
     * Its result feeds umengManager's shouldCountPage, deciding whether this page is counted by
     * the analytics reporter.
     */
    protected abstract boolean isCountFragment();


    @Override
    protected void onResume() {
        super.onResume();
        //Activity 生命周期监听
        getActivityLifeCycle().onResume(this);
        umengManager.onPageResume(this, NumberUtils.getPageName(this));
    }

    /**
     * Initialised at construction, so it is ready before onResume calls it.
     */
    private AnalyticsReporter umengManager = new AnalyticsReporter() {
        @Override
        protected boolean shouldCountPage() {
            return isCountFragment();
        }

        @Override
        protected boolean isOnlineEnvironment() {
            return ApiUrls.isOnlineEnvironment();
        }

    };


    @Override
    protected void onPause() {
        start = System.currentTimeMillis();
        super.onPause();
        //Activity 生命周期监听
        getActivityLifeCycle().onPause(this);
        umengManager.onPagePause(this, NumberUtils.getPageName(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The body is read synchronously on the calling thread, since an OkHttp body can only be read
     * once. Parsing and callbacks then run on the main thread. If the activity is finishing, the
     * post is dropped and the callback is never called. On success, onResponse comes first, then
     * either onEmpty or onData. On failure, onError and then dealErrorMsg are called. For example,
     * an unparseable body that yields a null result gives onError(null, null) and a NetException
     * wrapping a new Exception. Any exception thrown inside gives onEmpty plus DNS handling.
     */
    public void handleCodeAndGetData(final Response response, final ResponseCallback callback) throws IOException {
        // 优先拿到响应的字符串
        String body = response.body().string();
        LogUtils.error("原始数据" + body);
        LogUtils.error("原始数据--" + response.code());
        LogUtils.errorNullSafe(body);
        post(new Runnable() { // 统一转到主线程
            @Override
            public void run() {
                try {
                    NetResult<String> result = JsonUtils.fromJsonNetResult(body, String.class);
                    if (result == null || !result.isSuccess()) {
                        callback.onError(result == null ? null : result.code, result == null ? null : result.msg);
                        dealErrorMsg(result == null ? new NetException(new Exception()) : new NetException(result));
                    } else {
                        callback.onResponse();
                        if (result.isNullData()) {
                            // data 为 null
                            callback.onEmpty();
                        } else {
                            String dataElement = result.data;
                            callback.onData(dataElement);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onEmpty();
                    DNSManager.getInstance().dealException(e);
                }
                // Posted 1500 ms after dispatch, whatever the outcome. h() is called only when
                // autoDismissProgress is set, the HUD exists, g() is true and j() is false.
                postDelay(new Runnable() {
                    @Override
                    public void run() {
                        //除了特性需求外。dismiss的默认操作由base处理
                        if (autoDismissProgress && svProgressHUD != null && svProgressHUD.g() && !svProgressHUD.j()) {
                            svProgressHUD.h();
                        }
                    }
                }, 1500);
            }
        });
    }


    /**
     * Unlike handleCodeAndGetData, failures go only to callback.onError and never through
     * dealErrorMsg. Success data is taken from the raw JSON "data" field as a string, not from
     * result.data.
     */
    public void handleCodeAndGetDataWithoutError(final Response response, final ResponseCallback callback) throws IOException {
        // 优先拿到响应的字符串
        String body = response.body().string();
        LogUtils.error("原始数据" + body);
        LogUtils.error("原始数据--" + response.code());
        LogUtils.errorNullSafe(body);
        post(new Runnable() { // 统一转到主线程
            @Override
            public void run() {
                try {
                    // An empty body reports code "404" and returns before the delayed HUD
                    // dismissal is posted.
                    if (TextUtils.isEmpty(body)) {
                        callback.onError("404", body);
                        return;
                    }
                    // A body without a "code" field throws JSONException here, which the catch
                    // turns into onEmpty. A null parse result throws at isSuccess and ends the
                    // same way.
                    JSONObject bodyObject = new JSONObject(body);
                    String code = bodyObject.getString("code");
                    NetResult<String> result = JsonUtils.fromJsonNetResult(body, String.class);
                    if (result.isSuccess()) {
                        callback.onResponse();
                        if (result.isNullData()) {
                            // data 为 null
                            callback.onEmpty();
                            // This return also skips the delayed HUD dismissal, so a success with
                            // null data leaves the HUD to the caller.
                            return;
                        } else {
                            String dataElement = bodyObject.getString("data");
                            callback.onData(dataElement);
                        }
                    } else {
                        callback.onError(code, bodyObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onEmpty();
                    DNSManager.getInstance().dealException(e);
                }
                postDelay(new Runnable() {
                    @Override
                    public void run() {
                        //除了特性需求外。dismiss的默认操作由base处理
                        if (autoDismissProgress && svProgressHUD != null && svProgressHUD.g()) {
                            svProgressHUD.h();
                        }
                    }
                }, 1500);
            }
        });
    }


    /**
     * 处理错误信息
     *
     * @param rootObject
     * @param errorMsg
     * @throws JSONException
     */
    public void dealErrorMsg(JSONObject rootObject, String errorMsg) throws JSONException {
        // Serialises the JSON object and wraps it with the message, so both error paths end in the
        // same handler.
        dealErrorMsg(new NetException(JsonUtils.toJson(rootObject), errorMsg));
    }


    /**
     * 处理一般性数据转化错误
     *
     * @param e
     */
    public void dealErrorMsg(final NetException e) {
        // Uses runOnUiThread rather than post, so the error is still handled while the activity is
        // finishing and mHandler is null.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorPresenter.handleError(e);
            }
        });
    }

    /**
     * Exceptions whose message is exactly "Canceled" or "Socket closed" are dropped with no DNS
     * handling or toast. All others go to DNSManager. Then, on the main thread, h() is called on
     * the HUD, and a toast is shown only if the app is in the foreground and showErrorMsg is true.
     */
    public void handleFailure(Exception e) {
        if ("Canceled".equals(e.getMessage())) {
            return;
        } else if ("Socket closed".equals(e.getMessage())) {
            return;
        }
        DNSManager.getInstance().dealException(e);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (svProgressHUD != null) {
                        svProgressHUD.h();
                    }
                    if (isAppOnForeground() && showErrorMsg) {
                        ToastUtils.showLong(getString(R.string.access_failure));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //region 软键盘的相关功能
    /**
     * 键盘管理类
     */
    private static InputMethodManager imm;

    /**
     * 隐藏键盘
     */
    public final void hideKeyBoard() {
        // Does nothing when no view has focus, because the helper ignores a null view.
        hideKeyBoard(getCurrentFocus());
    }

    /**
     * 隐藏键盘
     *
     * @param v
     */
    protected static void hideKeyBoard(View v) {
        // The manager is fetched once from the application context and shared by every activity
        // through this static field.
        if (imm == null) {
            imm = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (imm.isActive() && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected static boolean isShowKeyBoard(View v) {
        if (imm == null) {
            imm = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm.isActive(v);
    }


    /**
     * 是否显示软键盘
     *
     * @return
     */
    protected static boolean isShowKeyBoard() {
        if (imm == null) {
            imm = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return imm.isActive();
    }

    /**
     * 显示软键盘
     */
    protected static void showKeyBoard(final View v) {
        if (imm == null) {
            imm = (InputMethodManager) BaseApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (v == null) {
            return;
        }

        // Waits for the next layout pass so the view is attached before the keyboard is requested.
        // The listener removes itself so the keyboard is shown only once.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只在首次布局完成时弹出，随后移除监听
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Scans running processes for one named after this package with IMPORTANCE_FOREGROUND. A null
     * process list counts as background.
     */
    private boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = BaseApplication.getAppContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    //endregion

    //region 子类要实现的方法逻辑


    /**
     * 初始化 UI 扩展点
     */
    abstract protected void onCreateView();

    /**
     * 初始化数据
     */
    protected abstract boolean initData();


    /**
     * Called after initData, on the same path that sets isFromNoti.
     */
    protected abstract void initView();


    /**
     * ErrorView hook. If the HUD exists and g() is true, h() is called, then d(msg) is called
     * whenever the HUD exists. It returns true even when there is no HUD.
     */
    @Override
    public boolean showErrorMsg(String msg) {
        if (svProgressHUD != null && svProgressHUD.g()) {
            svProgressHUD.h();
        }
        if (svProgressHUD != null) {
            svProgressHUD.d(msg);
        }
        return true;
    }

    // endregion

    public interface ResponseCallback {

        /**
         * 正常返回
         */
        void onResponse();

        /**
         * 有数据
         *
         * @param data
         */
        void onData(String data);

        /**
         * 错误
         *
         * @param code
         * @param msg
         */
        void onError(String code, String msg);
        /**
         * 为null
         */
        void onEmpty();
    }


    /**
     * Returns true for every code. Subclasses override this to handle specific codes.
     */
    @Override
    public boolean proceErrorCode(String code){
        return true;
    }
    @Override
    public boolean proceErrorCodeWithMsg(String code, String msg){
        return true;
    }


    /**
     * Called once in onCreate, so each new screen starts its image-failure count from zero.
     */
    protected void resetImageSum() {
        ImageLoader.getInstance().resetFailureCount();
    }

    /**
     * Replaces getIntent for later reads. isFromNoti is not re-read here, since it is only set in
     * delayInit.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            setIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero delay still queues the task behind pending messages rather than running it inline.
     */
    public void post(Runnable runnable) {
        postDelay(runnable, 0L);
    }

    /**
     * @param runnable
     * @param delayMillis
     */
    public void postDelay(Runnable runnable, long delayMillis) {
        // Tasks are dropped while finishing or after onDestroy has nulled the handler.
        if (!isFinishing() && mHandler != null) {
            mIsNeedRemovePostCallbacks = true;
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * @param runnable
     */
    public void clearTask(Runnable runnable) {
        if (!isFinishing() && mHandler != null && runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Created on first use, because onCreate calls it before any field setup that would need it.
     */
    private ActivityLifecycle getActivityLifeCycle() {
        if (mActivityLifeCycle == null) {
            mActivityLifeCycle = new SwipeBackActivityLifecycle();
        }
        return mActivityLifeCycle;
    }


    @Override
    public AppEnvironment application() {
        // Throws ClassCastException if the application class is not a BaseApplication.
        return (BaseApplication) getApplication();
    }


    /**
     * Everything added here is cleared in onDestroy.
     */
    public void addDisposable(Disposable disposable){
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable(){
        mCompositeDisposable.clear();
    }

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    @Override
    public String getPagetag() {
        return getClass().getSimpleName();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, translucent or floating activities ignore orientation requests entirely,
        // matching the fixOrientation call in onCreate.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O&&DisplayUtils.isTranslucentOrFloating(this)){
            /**
             * 8.0(Build.VERSION_CODES.O) 下这种情况不设置屏幕方向
             */
        }else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
