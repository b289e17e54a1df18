/*
 * Runs the phone-number and SMS-code login screen. bindViews wires the widgets: a full 11-digit
 * phone moves focus to the code field, and a 4-character code starts login on its own, as does a
 * login-button tap while canSendCode is true. Each login first asks PrivacyPolicyHelper whether a
 * policy dialog is needed, and reaches login2 only when no update is needed or the user agrees.
 * login2 then chains two requests, loginByCode and fetchUserInfo, stores the session and user
 * data, posts LoginEvent and opens home. SmsCountDownTimer runs the get-code button's countdown.
 */
package com.valdavel.blsupport.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valdavel.basiclibrary.manager.GlobalData;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.ui.listener.SimpleTextWatcher;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.EventReporter;
import com.valdavel.basiclibrary.utils.PrivacyPolicyHelper;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.UserUtils;
import com.valdavel.basiclibrary.utils.ValidateUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.RxTransformers;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.widgets.PrivacyPolicyDialog;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.api.ResultCallback;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.blsupport.events.LoginEvent;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 登录页面
 */
@Route(path = "/support/com/valdavel/blsupport/ui/login")
public class LoginActivity extends BaseActivity {


    private Button loginButton;
    /**
     * Created in initData and shared by the send-code flow, onNewIntent and onDestroy, so each
     * null check guards the time before initData has run.
     */
    LoginActivity.SmsCountDownTimer countDownTimer;
    private LoginRelativeLayout phoneInput;
    TextView tipsView;
    private Button getCodeButton;
    private LoginRelativeLayout codeInput;
    private TextView hintView;
    /**
     * Passed into login2, where it decides whether an empty code is rejected; every assignment
     * shown sets it to false.
     */
    private boolean codeRequired = false;
    /**
     * Read from the "comefrom" intent extra in bindViews; onBackPressed uses it to choose where
     * Back goes.
     */
    private boolean cameFromOtherPage = false;
    private SVProgressHUD loadingHud;
    /**
     * Blocks repeat login attempts: it is cleared when a 4-character code auto-submits, and set
     * back to true in the policy check's doFinally and in the login callback.
     */
    private boolean canSendCode = true;
    private static final String DEFAULT = "Default";
    /**
     * Both format checks call ValidateUtils.isPhoneNumber only while this is false; with the
     * initial true, any non-empty phone passes.
     */
    private boolean checkPhoneFormat= true;

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar is drawn transparent on API 21 and up, which is why bindViews pushes
            // hintView down by the status bar height on the same API levels.
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.blsupport_activity_login);
        // Must follow setContentView, because bindViews looks up views in this layout.
        bindViews();
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected boolean initData() {
        // 60000 ms total with a tick every 1000 ms; the label is millisUntilFinished / 1000, so
        // 42500 ms left shows "42 s".
        countDownTimer = new LoginActivity.SmsCountDownTimer(60000, 1000);
        codeRequired = false;
        UserUtils.setFirstLogin(false);
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "clearCode" extra empties the code field and resets the button; cancel() alone never
        // calls onFinish, so onFinish is called by hand to restore the button.
        if (intent.getBooleanExtra("clearCode", false)) {
            if (codeInput != null) codeInput.setContent("");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        }
    }

    @Override
    protected void initView() {
        phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The get-code button belongs to the code input layout; the countdown timer and the phone
        // watcher's 11-digit branch both change this button.
        getCodeButton = codeInput.getBtn();
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSendCodeWithPermission();
            }
        });
        // The 500 ms delay gives the window time to attach, so the phone field can take focus
        // before showSoftInput asks for the keyboard.
        postDelay(new Runnable() {
            @Override
            public void run() {
                if (!phoneInput.getEditText().isFocused()) phoneInput.getEditText().requestFocus();//自己获取焦点
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phoneInput.getEditText(), 0);
            }
        }, 500);
    }

    /**
     * The permission aspect runs this body only once storage and phone-state permissions are
     * granted; sendVerifyCode at the end of the class is the path it uses.
     */
    @NeedPermission(value = {"permission_storage", "permission_phone_state"}, force = true)
    private void requestSendCodeWithPermission() {
        codeRequired = false;

        String phone = phoneInput.getContent();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("手机号不能为空！");
            return;
        } else {
            // Stops on an empty or rejected phone before the timer starts, so the button stays
            // clickable.
            if (!checkPhoneFormat&&!ValidateUtils.isPhoneNumber(phone)) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            // The countdown starts before the request, which locks the button while the call is in
            // flight.
            countDownTimer.start();
            AccountApi.sendCode(this, phone, 1, new ResultCallback() {
                @Override
                public void onResult(boolean success, Object obj) {
                    // Every result first resets the button through cancel plus onFinish. On
                    // success the full 60-second countdown restarts; on failure obj is cast to
                    // String and shown, leaving the button clickable again.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    if (success) {
                        ToastUtils.showLong("验证码已发送到注册手机，请注意查收");
                        countDownTimer.start();
                    } else {
                        ToastUtils.showLong((String) obj);
                    }
                }
            });
        }
    }


    //检查隐私政策是否需要弹窗，不需要时直接登录
    private void checkPrivacyPolicy() {
        // The policy check is keyed by this class's simple name, runs on an IO thread and delivers
        // its result on the main thread. doFinally runs after success or error, so canSendCode is
        // restored even when the check fails.
        addDisposable(PrivacyPolicyHelper.fetchPolicyVersion(LoginActivity.class.getSimpleName())
                .compose(RxTransformers.<Boolean>ioToMain())
                .doFinally(new io.reactivex.functions.Action() {
                       @Override
                       public void run() throws Exception {
                           if (svProgressHUD != null) svProgressHUD.i();
                           canSendCode = true;
                       }
                   }
                ).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean needUpdate) throws Exception {
                        // true means the policy changed and the user must accept the dialog first;
                        // false goes straight to login.
                        if (needUpdate) {
                            showPrivacyDialog();
                        } else {
                            login2(codeRequired);
                        }

                    }
                }));
    }

    private void showPrivacyDialog() {
        // Refusing does nothing, so the user stays on this screen and no login request is sent.
        PrivacyPolicyHelper.showPolicyDialog(LoginActivity.this, new PrivacyPolicyDialog.PolicyListener() {
            @Override
            public void onRefuse() {
            }

            @Override
            public void onAgree() {
                login2(codeRequired);
            }

            @Override
            public void onLinkClick(String url) {
                AppRouteProxy.openWebview(url, "", 0);
            }
        });
    }

    /**
     * Returns false when validation stops it, and true once loginByCode has been sent; the real
     * outcome arrives later in the callback. The parameter shadows the field of the same name.
     */
    private boolean login2(boolean codeRequired) {
        String phone = phoneInput.getContent();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("手机号不能为空！");
            return false;
        }

        String code = codeInput.getContent();
        // With codeRequired false, an empty code is not rejected here and is sent as it is.
        if (codeRequired && TextUtils.isEmpty(code)) {
            ToastUtils.showLong("验证码不能为空！");
            return false;
        }
        if (!checkPhoneFormat&&!ValidateUtils.isPhoneNumber(phone)) {
            ToastUtils.showLong("请输入正确的手机号");
            return false;
        }
        loadingHud.e();
        AccountApi.loginByCode(this, code, phone, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object obj) {
                // Reset on any result, so the button and auto-submit work again after a failure.
                canSendCode = true;
                if (success) {
                    final LoginBean loginBean = (LoginBean) obj;
                    // Session tokens and the user id go to shared preferences first, so later code
                    // that reads SharedPrefsHelper (such as the analytics login below) sees the
                    // new account.
                    SharedPrefsHelper.setToken(loginBean.getLoginToken());
                    SharedPrefsHelper.setRongcloudToken(loginBean.getRongCloudToken());
                    SharedPrefsHelper.setUserId(loginBean.getUserId());
                    SharedPrefsHelper.writeString("CARDNUM", loginBean.getCardNum()); //保留用户卡号
                    // The card number and phone are also saved as ConfigBean rows, which keeps a
                    // copy outside preferences.
                    List<ConfigBean> configBeans = new ArrayList<>();
                    ConfigBean cb = new ConfigBean("CARDNUM", loginBean.getCardNum());
                    ConfigBean cb1 = new ConfigBean("user_phone", loginBean.getPhone());
                    configBeans.add(cb);
                    configBeans.add(cb1);
                    ConfigManager.getInstance().saveConfigs(configBeans);

                    GlobalData.storeAddress = loginBean.getAdtSource();
                    // The second request uses the user id and token that were just returned, not
                    // values read back from storage.
                    AccountApi.fetchUserInfo(LoginActivity.this, loginBean.getUserId(), loginBean.getLoginToken(), new ResultCallback() {
                        @Override
                        public void onResult(boolean success, Object obj) {
                            if (success) {//登录
                                final UserInfo userinfo = (UserInfo) obj;
                                userinfo.setMembershipId(Integer.parseInt(userinfo.getCardNumModel().getUserMembershipId()));
                                userinfo.setMembershipNo(userinfo.getCardNumModel().getUserMembershipNo());
                                // A failure to save the profile is only logged; the login still
                                // completes and home still opens.
                                try {
                                    LoginHelper.saveUserInfo(userinfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                SensorsDataAPI.sharedInstance().login(SharedPrefsHelper.getUserId());
                                if (svProgressHUD != null) {
                                    loadingHud.i();
                                }
                                // The event is posted before home opens, so subscribers can
                                // refresh for the new user.
                                Rx2Bus.getInstance().post(new LoginEvent());
                                RouterProxy.getRouter(AppRouteProxy.class).openHome();
                            } else {
                                if (svProgressHUD != null) {
                                    loadingHud.i();
                                }
                            }
                        }
                    });
                } else {
                    if (svProgressHUD != null) {
                        loadingHud.i();
                    }
                    // On a failed login, a message appears only when there is no network; any
                    // other failure shows nothing here.
                    if (AppUtils2.getNetworkType2() == null) {
                        ToastUtils.showLong("无网络连接，请检查");
                    }
                }
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            // Stops the ticks, which would otherwise keep changing getCodeButton after the
            // activity is gone.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When opened with "comefrom", Back goes to the before-login page with a slide-out
        // animation and closes this screen, instead of the default back behaviour.
        if (cameFromOtherPage) {
            AppRouteProxy.openBeforeLoginPage();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_out_right);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void bindViews() {
        // Reported every time bindViews runs, that is once for each creation of the activity.
        EventReporter.reportEvent(getClass(), "entry", Collections.emptyMap());
        loginButton = (Button) findViewById(R.id.login);
        hintView = (TextView) findViewById(R.id.tv);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a policy check or login started by auto-submit is still
                // pending.
                if (canSendCode) {
                    checkPrivacyPolicy();
                    hideKeyBoard();
                }
            }
        });
        phoneInput = (LoginRelativeLayout) findViewById(R.id.cardcode);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        codeInput = (LoginRelativeLayout) findViewById(R.id.securityCode);
        isSetStatusBar = false;
        // Swipe-back is turned off, so the screen can only be left through Back or by logging in.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        SwipeBackHelper.getCurrentPage(this).setDisallowInterceptTouchEvent(true);
        cameFromOtherPage = getIntent().getBooleanExtra("comefrom", false);
        loadingHud = new SVProgressHUD(this);
        phoneInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character phone moves focus to the code field and makes the get-code
                // button clickable. This happens only while the phone field has focus, so text set
                // while another field is focused does not pull focus.
                if (s != null && s.length() == 11) {
                    if (phoneInput.getEditText().isFocused()) {
                        phoneInput.getEditText().clearFocus();
                        codeInput.getEditText().requestFocus();
                        getCodeButton.setClickable(true);
                        getCodeButton.setTextColor(ViewUtils.getColor(R.color.color_D6A977_100));
                    }
                }
            }
        });
        codeInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 4-character code submits without a tap. Any edit that ends at length 4, for
                // example deleting a fifth character, submits again.
                if (s != null && s.length() == 4) {
                    canSendCode = false;
                    checkPrivacyPolicy();
                    hideKeyBoard();
                }
            }
        });
        tipsView.setText("注册登录即代表同意");
        SpannableString content = new SpannableString("《隐私条款》");
        // The span colours the policy link grey with no underline and opens the policy page in the
        // web view when tapped.
        content.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_999999_100)); // 设置文本颜色
                ds.setUnderlineText(false);       // 去掉下划线
            }

            @Override
            public void onClick(View widget) {
                AppRouteProxy.openWebview("https://app.example/m/privacy_starcard.html", "", 0);
            }

        }, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsView.append(content);
        tipsView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // A ClickableSpan only gets taps when LinkMovementMethod is set; the transparent highlight
        // colour above hides the tap highlight.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
            // The top margin is the status bar height plus 120dp, because with a transparent bar
            // the content starts under it; for example, a 24-pixel bar plus 120dp in pixels.
            rl.setMargins(DisplayUtils.dp2px(32), AppUtils2.getStatusBarHeight() + DisplayUtils.dp2px(120), 0, 0);
        }
    }

    private void updateLoginButton() {
        // The login button is enabled only while both fields hold text; the codeRequired check in
        // login2 is separate from this.
        if (loginButton == null) return;
        if (!TextUtils.isEmpty(phoneInput.getEditText().getText())
                && !TextUtils.isEmpty(codeInput.getEditText().getText())) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * An inner class rather than a static one, so the callbacks can reach the activity's
     * getCodeButton.
     */
    class SmsCountDownTimer extends CountDownTimer {

        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Also called by hand after cancel() to put the button back into its clickable state.
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
            getCodeButton.setTextColor(ViewUtils.getColor(R.color.color_D6A977_100));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays unclickable for the whole countdown and only becomes clickable
            // again in onFinish.
            getCodeButton.setClickable(false);
            getCodeButton.setText(millisUntilFinished / 1000 + " s");
            getCodeButton.setTextColor(ViewUtils.getColor(R.color.color_cccccc_100));
        }
    }

    private void showLoadingMessage(final String message) {
        // Posted to the UI thread, so it can be called from a background callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (svProgressHUD != null) {
                    svProgressHUD.b(message);
                }
            }
        });
    }

    /**
     * Body of requestSendCodeWithPermission as the permission advice runs it (through
     * LoginActivityInvoker) once the permissions are granted.
     */
    static void sendVerifyCode(LoginActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        activity.requestSendCodeWithPermission();
    }
}
