/*
 * Pre-login landing screen that sends the user either into a one-key phone login or to the regular
 * login route. initData fetches a remote switch that can turn oneKeyLoginOpen on, and initView
 * builds the privacy notice link. A tap on the login button takes the one-key path only when
 * exactly one SIM is ready, Wi-Fi is connected, no attempt is pending and the switch is on.
 * Otherwise it opens the regular login, as it also does when permission is refused or the one-key
 * flow reports certain codes. A successful one-key token goes to loginWithToken, which stores the
 * session, loads the profile and opens home.
 */
package com.valdavel.starcard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.a_2;
import com.chuanglan.shanyan_sdk.d.f;
import com.chuanglan.shanyan_sdk.d.g;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionCanceled;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.manager.GlobalData;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.DrawableUtils;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.utils.rx.RxTransformers;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.api.ResultCallback;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.blsupport.events.LoginEvent;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.starcard.R;
import com.valdavel.starcard.api.HomeApi;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/com.valdavel.dit.activities.BeforeLoginPageActivity")
public class BeforeLoginPageActivity extends BaseActivity {

    private final static String TAG = "BeforeLoginPageActivity";

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Stays off until the remote config reports it open, and is read only by onViewClicked, so
     * taps before the fetch completes use the regular login.
     */
    private boolean oneKeyLoginOpen = false;

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.app_before_login_page);
    }

    @Override
    protected boolean initData() {
        // The config endpoint returns a JSON string. For example, data {"value":"open"} turns
        // one-key login on, while empty data or any other value leaves the flag as it was.
        addDisposable(ApiFactory.getInstance().create(HomeApi.class)
                .fetchConfigByKeyword("flash_star_open_status_android")
                .compose(RxTransformers.ioToMain())
                .subscribe(new Consumer<NetResult<String>>() {
                    @Override
                    public void accept(NetResult<String> stringNetResult) throws Exception {
                        Log.i(TAG, "stringNetResult-->" + stringNetResult.data);
                        if (!TextUtils.isEmpty(stringNetResult.data)){
                            JSONObject o = JSON.parseObject(stringNetResult.data);
                            String value = o.getString("value");
                            if (TextUtils.equals(value, "open")){
                                oneKeyLoginOpen = true;
                                Log.i(TAG, "stringNetResult-->open-->" + value);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed fetch or unreadable payload leaves one-key login off.
                        Log.e(TAG, "fetchConfigByKeyword failed", throwable);
                    }
                }));
        return false;
    }

    @Override
    protected void initView() {
        tvLogin.setBackground(DrawableUtils.createRoundDrawable(24, R.color.white));
        tvTips.setText("注册登录即代表同意");
        // The span range 0 to 6 covers all six characters of the bracketed title, so the whole
        // link is clickable.
        SpannableString spannableString = new SpannableString("《隐私条款》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppRouteProxy.openWebview("https://vendor.example/m/privacy_starcard.html", "", 0);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is drawn white with no underline instead of the default link color and
                // underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.append(spannableString);
        // The transparent highlight hides the tap highlight. LinkMovementMethod on the next line
        // is what lets the ClickableSpan receive taps at all, so removing it disables the link.
        tvTips.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * canLogin stays false until either callback below fires, which blocks a second start while
     * this flow is open. The configuration from buildAuthPageConfig is passed before the second
     * call, which registers the two callbacks.
     */
    private void startOneKeyLogin() {
        canLogin = false;
        a_2.a().a(buildAuthPageConfig(this));
        a_2.a().a(true, new f() {
            @Override
            public void a(int code, String result) {
                // Either callback restores canLogin, so a later tap can try again.
                canLogin = true;
                LogUtils.info("OneKeyLoginManager", "getOpenLoginAuthStatus--> code:" + code + ",result:" + result);
                // Codes 1031 and 1023 from this first callback fall back to the regular login
                // route; every other code is only logged.
                if (code == 1031 || code == 1023) {
                    // 跳转至原有登录页
                    routeToLogin();
                }
            }
        }, new com.chuanglan.shanyan_sdk.d.e() {
            @Override
            public void a(int code, String result) {
                canLogin = true;
                // 结果中含登录 token，不写入日志
                LogUtils.info("OneKeyLoginManager", "getOneKeyLoginStatus--> code:" + code);
                // Only code 1000 is acted on: the token field of its JSON result is exchanged for
                // a session in loginWithToken, and other codes are ignored here.
                if (code == 1000) {
                    String token = JSON.parseObject(result).getString("token");
                    loginWithToken(token);
                }
            }
        });
    }

    /**
     * Runs a two-stage login. It exchanges the one-key token for a session and saves the session
     * data, then fetches the profile. Only if both calls succeed does it save the profile, report
     * the login, post LoginEvent and open home. svProgressHUD.e() is called once at the start, and
     * every exit path calls svProgressHUD.i() when the field is non-null.
     */
    private void loginWithToken(String token) {
        if (svProgressHUD != null) {
            svProgressHUD.e();
        }
        AccountApi.loginByOneKey(this, token, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object data) {
                if (success) {
                    final LoginBean loginBean = (LoginBean) data;
                    // Both tokens and the user id go to shared preferences. The card number is
                    // written both there and, together with the phone number, into the config
                    // database.
                    SharedPrefsHelper.setToken(loginBean.getLoginToken());
                    SharedPrefsHelper.setRongcloudToken(loginBean.getRongCloudToken());
                    SharedPrefsHelper.setUserId(loginBean.getUserId());
                    SharedPrefsHelper.writeString("CARDNUM", loginBean.getCardNum());

                    List<ConfigBean> beans = new ArrayList<>();
                    beans.add(new ConfigBean("CARDNUM", loginBean.getCardNum()));
                    beans.add(new ConfigBean("user_phone", loginBean.getPhone()));
                    ConfigManager.getInstance().saveAll(beans);

                    GlobalData.storeAddress = loginBean.getAdtSource();
                    // The profile request uses the user id and token just returned by the login
                    // rather than reading them back from preferences.
                    AccountApi.fetchUserInfo(BeforeLoginPageActivity.this, loginBean.getUserId(), loginBean.getLoginToken(), new ResultCallback() {
                        @Override
                        public void onResult(boolean success, Object data) {
                            if (success) {
                                UserInfo userInfo = (UserInfo) data;
                                // Integer.parseInt needs a numeric membership id string here, and
                                // this parsing runs before the profile is saved.
                                userInfo.setMembershipId(Integer.parseInt(userInfo.getCardNumModel().getUserMembershipId()));
                                userInfo.setMembershipNo(userInfo.getCardNumModel().getUserMembershipNo());
                                // A failure while saving the profile is only printed, so the login
                                // still completes and home still opens.
                                try {
                                    LoginHelper.saveUserInfo(userInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The analytics login reads the user id back from preferences,
                                // where the first stage stored it.
                                SensorsDataAPI.sharedInstance().login(SharedPrefsHelper.getUserId());
                                if (svProgressHUD != null) {
                                    svProgressHUD.i();
                                }
                                Rx2Bus.getInstance().post(new LoginEvent());
                                RouterProxy.getRouter(AppRouteProxy.class).openHome();
                            } else {
                                if (svProgressHUD != null) {
                                    svProgressHUD.i();
                                }
                            }

                        }
                    });
                } else {
                    if (svProgressHUD != null) {
                        svProgressHUD.i();
                    }
                }
            }
        });
    }

    /**
     * Set by isSimReady from the active subscription count and used only for logging.
     */
    private int simCount;

    /**
     * Builds the one-key page configuration through the builder's single-letter setters. Drawables
     * come from the application context, while the added TextViews use the given context. Two
     * views are added: a centered hint 90 dp from the top, and a centered phone-code login link
     * 320 dp from the top whose click opens the regular login route.
     */
    private static com.chuanglan.shanyan_sdk.e.a buildAuthPageConfig(Context context) {

        // A final copy lets the anonymous click handler check whether the caller is this activity.
        final Context mcontext = context;

        com.chuanglan.shanyan_sdk.e.a.a_2 mAuthBuilder = new com.chuanglan.shanyan_sdk.e.a.a_2();
        mAuthBuilder.b(AppUtils2.getAppContext().getResources().getDrawable(R.drawable.login_pag_new));

        //标题
        mAuthBuilder.d("手机号码一键登录");
        mAuthBuilder.w(250);
        mAuthBuilder.A(48);
        mAuthBuilder.r(114);
        mAuthBuilder.p(ViewUtils.getColor(R.color.color_111111_100));
        mAuthBuilder.t(25);
        mAuthBuilder.y(ViewUtils.getColor(R.color.white));

        // 设置授权按钮背景
        mAuthBuilder.d(AppUtils2.getAppContext().getResources().getDrawable(R.drawable.button_bg_login_new_v3));
        mAuthBuilder.c(true);
        mAuthBuilder.G(70);

        TextView textView1 = new TextView(context);
        textView1.setText("检测到您当前的手机号码为");
        textView1.setTextColor(ViewUtils.getColor(R.color.color_999999_100));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams layoutParamsll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsll.setMargins(0, DisplayUtils.dp2px(90), 0, 0);
        layoutParamsll.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView1.setLayoutParams(layoutParamsll);
        mAuthBuilder.a(textView1, false, false, null);

        // 手机验证码登录
        TextView textView3 = new TextView(context);
        textView3.setText("手机验证码登录");
        textView3.setTextColor(ViewUtils.getColor(R.color.color_666666_100));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, DisplayUtils.dp2px(320), 0, 0);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView3.setLayoutParams(layoutParams3);
        mAuthBuilder.a(textView3, false, false, new g() {
            @Override
            public void a(Context ctx, View clickedView) {
                SupportRouter.openLogin();
                // Only when the configuration was built from this activity is a_2.a().d()
                // scheduled 1000 ms after the regular login route opens; other contexts skip it.
                if(mcontext instanceof BeforeLoginPageActivity){
                    ((BeforeLoginPageActivity)mcontext).postDelay(new Runnable() {
                        @Override
                        public void run() {
                            a_2.a().d();
                        }
                    }, 1000);
                }
            }
        });

        mAuthBuilder.b(ViewUtils.getColor(R.color.color_999999_100), ViewUtils.getColor(R.color.color_999999_100));
        mAuthBuilder.e(true);
        // This privacy link points at the same page as the notice built in initView.
        mAuthBuilder.a("隐私条款", "https://vendor.example/m/privacy_starcard.html");

        return mAuthBuilder.a();
    }


    /**
     * Handlers for a refused or cancelled permission request; both fall back to the regular login
     * route.
     */
    @PermissionDenied
    private void onPermissionDenied(com.ninetripods.aopermission.permissionlib.b.b permissionDenied) {
        routeToLogin();
    }

    @PermissionCanceled
    private void onPermissionCanceled(com.ninetripods.aopermission.permissionlib.b.a permissionCanceled) {
        routeToLogin();
    }

    private void routeToLogin() {
        SupportRouter.openLogin();
    }

    /**
     * Returns true only when exactly one of SIM slots 0 and 1 has an active subscription in the
     * ready state. Two ready SIMs return false, as do none. Any SDK below 22 also returns false,
     * because slot state is not checked there.
     */
    @NeedPermission(value = "permission_phone_state", defaultProcess = false, force = true)
    @SuppressLint("MissingPermission")
    private boolean isSimReady() {
        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        boolean simActive1 = false, simActive2 = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = SubscriptionManager.from(getContext());
            simCount = subscriptionManager.getActiveSubscriptionInfoCount();
            LogUtils.info("OneKeyLoginManager", "当前SIM卡数量：" + simCount);
            // 检测SIM卡状态
            simActive1 = isSimActive(manager, subscriptionManager, 0);
            simActive2 = isSimActive(manager, subscriptionManager, 1);
            LogUtils.info("OneKeyLoginManager", "simActive1：" + simActive1 + ",simActive2"+ simActive2);
            // Two ready SIMs are treated the same as none, which sends the tap to the regular
            // login.
            if(simActive1 && simActive2){
                return false;
            }else if(simActive1 || simActive2){
                return true;
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    private boolean isSimActive(TelephonyManager manager, SubscriptionManager subscriptionManager, int position) {
        boolean active = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionInfo subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(position);
            if(subscriptionInfo != null){
                try {
                    Method mGetSimStateMethod = TelephonyManager.class.getMethod("getSimState", int.class);
                    int state = (int) mGetSimStateMethod.invoke(manager, position);
                    if(TelephonyManager.SIM_STATE_READY == state){
                        active = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return active;
    }

    /**
     * False while a one-key flow is pending: startOneKeyLogin sets it false, and either of its
     * callbacks sets it back to true.
     */
    private boolean canLogin = true;

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        // ViewUtils.isFastClick drops rapid repeat taps before anything else runs. Because
        // isSimReady is evaluated first in the condition below, its permission check happens on
        // every tap, even when the switch is off or Wi-Fi is down.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (isSimReady() && AppUtils2.isWifiConnected() && canLogin && oneKeyLoginOpen) {
            startOneKeyLogin();
        } else {
            SupportRouter.openLogin();
        }
    }
}
