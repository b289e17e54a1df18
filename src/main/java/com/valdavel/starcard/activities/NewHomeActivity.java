/*
 * Home screen that shows three tab fragments (star, order, mine) inside one FrameLayout and
 * switches between them by hiding and showing, creating each fragment only on its first use.
 * onCreate sends the user to LoadingActivity when no token is stored, and to ClearActivity when
 * the activity is being restored from saved state. The layout setup, data loading and view setup
 * run through the onCreateView, initData and initView overrides. initView starts the privacy
 * policy check and opens tab 0. Tab clicks reach click(), which wraps the tab switch in an AspectJ
 * join point that a click-tracking aspect receives afterwards. The activity listens for pay
 * results from onCreateView until onDestroy, and the static currentInstance field points at the
 * most recently created instance.
 */
package com.valdavel.starcard.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.bugly.crashreport.CrashReport;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.config.DNSManager;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.PrivacyPolicyHelper;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.CompositeManager;
import com.valdavel.basiclibrary.utils.rx.RxTransformers;
import com.valdavel.basiclibrary.widgets.PrivacyPolicyDialog;
import com.valdavel.blsupport.login.LoginActivity;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.paylibrary.PayResultListener;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.application.LocationManager;
import com.valdavel.starcard.home.StarHomeFragment;
import com.valdavel.starcard.membership.repo.MbApiUtils;
import com.valdavel.starcard.mine.StarMineFragment;
import com.valdavel.starcard.order.OrderFragment;
import com.valdavel.starcard.pay.HomePayUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/app/com/valdavel/dit/com/valdavel/dit/activities/home") //添加路由注解
public class NewHomeActivity extends BaseActivity implements PayResultListener {
    /**
     * Assigned in onCreate both before and after super.onCreate, so it refers to the newest home
     * activity. It is also assigned on the restore path, which then finishes.
     */
    public static NewHomeActivity currentInstance;
    @BindView(R.id.home_view_fragment)
    FrameLayout mContainer;
    @BindView(R.id.ll_home_tab_star)
    LinearLayout llHomeTabStar;
    @BindView(R.id.ll_home_tab_mine)
    LinearLayout llHomeTabMine;
    @BindView(R.id.ll_home_tab_order)
    LinearLayout llHomeTabOrder;
    /**
     * Fragment tags passed to ft.add, one for each tab.
     */
    private final String starTag = "star";
    private final String mineTag = "mine";
    private final String orderTag = "order";
    private FragmentManager fragmentManager;
    private Fragment starFragment;
    private Fragment orderFragment;
    private Fragment mineFragment;
    /**
     * Maps tab index 0, 1 or 2 to its fragment. A missing entry means that tab has not been
     * created yet, and showFragment fills the map lazily.
     */
    private HashMap<Integer, Fragment> fragmentsByTab = new HashMap<>();

    @Override
    protected void onCreateView() {
        // The base status bar handling is switched off here; on API 21 and above the status bar is
        // made transparent instead.
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_new_home);
        // This page is not swipe-dismissable, and swipe-back touch interception is disallowed.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        SwipeBackHelper.getCurrentPage(this).setDisallowInterceptTouchEvent(true);
        // Paired with unRegisterPayCallBack in onDestroy, so onPayResult only fires while the
        // activity exists.
        PayUtils.registerPayCallBack(this);
    }

    @Override
    protected boolean initData() {
        // The stored card number becomes the crash report user id, but only when it is non-empty.
        String cardnum = ConfigManager.getInstance().getConfig("CARDNUM").getValue();
        if (!TextUtils.isEmpty(cardnum)) {
            CrashReport.setUserId(cardnum);
        }
        fragmentManager = getSupportFragmentManager();
        // A host lookup is requested only when hoststatus is false and no host_json is cached. If
        // either one is present, nothing is fetched.
        if (!ConfigManager.getInstance().getConfig("hoststatus").getBoolean() && TextUtils.isEmpty(ConfigManager.getInstance().getConfig("host_json").getValue())) {
            DNSManager.getHost(null);
        }
        LocationManager locationManager = new LocationManager();
        locationManager.registerDefaultListener().b();
        return false;
    }

    @Override
    protected void initView() {
        // The policy check runs asynchronously, so the first tab is shown without waiting for its
        // result.
        checkPrivacyPolicy();
        showFragment(0);
        updateTabSelection(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    /**
     * check privacy policy
     */
    private void checkPrivacyPolicy() {
        // The subscription is registered through addDisposable. The fetch runs on an IO thread and
        // delivers its Boolean on the main thread, where true opens the policy dialog.
        addDisposable(PrivacyPolicyHelper
            .fetchPolicyVersion(LoginActivity.class.getSimpleName())
            .compose(RxTransformers.ioToMain())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    onLoginStatus(((Boolean) o));
                }

                public void onLoginStatus(Boolean shouldShow) throws Exception {
                    if (shouldShow) {
                        PrivacyPolicyHelper.showPolicyDialog(NewHomeActivity.this, new PrivacyPolicyDialog.PolicyListener() {
                            @Override
                            public void onRefuse() {
                                // Refusing the policy routes to openClear.
                                RouterProxy.getRouter(AppRouteProxy.class).openClear();
                            }

                            @Override
                            public void onLinkClick(String url) {
                                AppRouteProxy.openWebview(url,
                                    "", 0);
                            }

                            // Agreeing needs no action; the dialog simply closes.
                            @Override
                            public void onAgree() {
                            }
                        });
                    }
                }
            })
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no stored token the home screen must not run. super.onCreate is still called before
        // finish because Android requires it, and then LoadingActivity is started.
        if (TextUtils.isEmpty(SharedPrefsHelper.getToken())) {
            isClose = true;
            super.onCreate(savedInstanceState);
            startActivity(this, LoadingActivity.class);
            finish();
            return;
        } else if (savedInstanceState != null) {
            isClose = true;
        }
        currentInstance = this;
        super.onCreate(savedInstanceState);
        // After a restore, ClearActivity is launched with toHome=true and this instance finishes,
        // so restored fragments are never reused. For example, after process death the user passes
        // through ClearActivity instead of seeing a half-restored home screen.
        if (savedInstanceState != null) {
            Intent it = new Intent(NewHomeActivity.this, ClearActivity.class);
            it.putExtra("toHome", true);
            startActivity(it);
            finish();
        }
        currentInstance = this;
    }


    /**
     * Exactly one tab is selected: index 0 selects star, 1 selects order and 2 selects mine, which
     * matches the indices used by showFragment.
     */
    private void updateTabSelection(int sel) {
        ViewUtils.setSelected(llHomeTabStar, sel == 0);
        ViewUtils.setSelected(llHomeTabOrder, sel == 1);
        ViewUtils.setSelected(llHomeTabMine, sel == 2);
    }


    // 点击事件
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("NewHomeActivity.java", NewHomeActivity.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("0", "click",
            "com.valdavel.starcard.activities.NewHomeActivity", "android.view.View",
            "view", "", "void"), 175);

    }

    // 点击事件

    @OnClick({R.id.ll_home_tab_star, R.id.ll_home_tab_order, R.id.ll_home_tab_mine})
    void click(View view) {
        try {
            // A fresh join point is made for each click, holding this activity and the clicked
            // view. The finally block hands it to the click aspect even if the switch throws.
            JoinPoint secLastTime = Factory.makeJP(clickJoinPoint, this, this, view);
            try {
                // Ids other than the three tabs fall through without changing anything.
                switch (view.getId()) {
                    case R.id.ll_home_tab_mine:
                        updateTabSelection(2);
                        showFragment(2);
                        break;
                    case R.id.ll_home_tab_order:
                        updateTabSelection(1);
                        showFragment(1);

                        break;
                    case R.id.ll_home_tab_star:
                        updateTabSelection(0);
                        showFragment(0);
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(secLastTime);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, propagates unchanged instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type exists only so that callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * @param tabIndex 0:star  1:order  2:mine
     */
    private void showFragment(int tabIndex) {
        //1.拿到管理器
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first visit to a tab creates its fragment, records it in the map and adds it with
        // its tag. Later visits skip straight to hide and show.
        if (fragmentsByTab.get(tabIndex) == null) {
            //创建各个标签页的fragment
            if (tabIndex == 0) {
                starFragment = new StarHomeFragment();
                fragmentsByTab.put(tabIndex, starFragment);
                //把一个fragment添加到帧布局的容器中
                ft.add(R.id.home_view_fragment, starFragment, starTag);
            } else if (tabIndex == 1) {
                orderFragment = new OrderFragment();
                fragmentsByTab.put(tabIndex, orderFragment);
                ft.add(R.id.home_view_fragment, orderFragment, orderTag);
            } else if (tabIndex == 2) {
                mineFragment = new StarMineFragment();
                fragmentsByTab.put(tabIndex, mineFragment);
                ft.add(R.id.home_view_fragment, mineFragment, mineTag);
            }
        }

        //隐藏其他实例的fragment
        for (int i = 0; i <= 2; i++) {
            if (i != tabIndex && fragmentsByTab.get(i) != null) {
                ft.hide(fragmentsByTab.get(i));
            }
        }
        //展示当前实例的fragment
        ft.show(fragmentsByTab.get(tabIndex)).commitAllowingStateLoss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the home activity.
        // Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPayResult(PayResultConverter result) {
        HomePayUtils.dispatchPayResult(result);
        // The result is dispatched first. Only the status "success" then schedules a user-info
        // refresh 1500 ms later; any other status triggers nothing further.
        if ("success".equals(result.getResultStatus())) {
            postDelay(new Runnable() {
                @Override
                public void run() {
                    MbApiUtils.fetchUserInfo(null);
                }
            }, 1500L);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayUtils.unRegisterPayCallBack(this);
        // Drops any RxJava subscriptions that CompositeManager holds for this class.
        CompositeManager.getInstance().unsubscribe(getClass());
    }
}
