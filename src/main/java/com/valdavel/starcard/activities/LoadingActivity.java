/*
 * Runs the app's launch screen, which decides whether the user goes to the home screen or the
 * login entry screen. initData first loads the two server hosts from preferences, then checks
 * permissions; every permission path ends in requestHostData, which asks the server for version
 * info. checkVersionUpdate either shows an update dialog or goes straight to autoLogin, and each
 * dialog choice either continues to autoLogin, finishes the activity, or stays here while an
 * install package downloads. autoLogin reuses the stored token: success saves login data and opens
 * NewHomeActivity, while a missing token or failed login opens BeforeLoginPageActivity.
 */
package com.valdavel.starcard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.microquation.linkedme.android.LinkedME;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionCanceled;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.manager.GlobalData;
import com.valdavel.basiclibrary.manager.ThreadManager;
import com.valdavel.basiclibrary.base.ApiEnvironment;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.bean.ChangeInfoEngine;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.dialog.CommonDialog;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.FileUriUtil;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.UserUtils;
import com.valdavel.basiclibrary.utils.rx.CompositeManager;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.api.ResultCallback;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.blsupport.download.DownloadManager;
import com.valdavel.starcard.R;
import com.valdavel.starcard.api.HomeApi;
import com.valdavel.starcard.coupon.utils.CouponApi;
import com.valdavel.starcard.datetime.DateUtils;
import com.valdavel.starcard.fragments.VersionUpdateFragment;
import com.valdavel.starcard.service.DownApkService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/com/valdavel/dit/activities/LoadingActivity", name = "首页加载页")
public class LoadingActivity extends BaseActivity {
    private static final String TAG = "LoadingActivity";
    /**
     * Set only by onPermissionDenied; onStart uses it to spot a return from system settings while
     * the prompt is still showing.
     */
    CommonDialog permissionDialog;
    private HomeApi apiService;
    private boolean hostInitialized = false;
    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //预取号

        com.chuanglan.shanyan_sdk.a_2.a().a(new com.chuanglan.shanyan_sdk.d.b() {
            @Override
            public void a(int i, String s) {
                LogUtils.info("OneKeyLoginManager", "getPhoneInfo  code:" + i + ",result:" + s);
            }
        });

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreateView() {
        // The flag is cleared before the layout is set so the transparent status bar set here
        // applies and the base class's own status bar handling is skipped.
        isSetStatusBar = false;
        // The transparent status bar is applied only on API 21 and above; older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_loading);
        // Binding must follow setContentView, because it looks up views in the layout that was
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected boolean initData() {
        apiService = ApiFactory.getInstance().create(HomeApi.class);
        // Hosts are set before any network call, so the version check and login below use the
        // saved hosts or their fallbacks.
        initHosts();
        //权限判断
        checkPermissions(true);
        return false;
    }

    /**
     * 初始化服务器域名
     */
    private void initHosts() {
        // The saved host, or the secondary default when none is saved, is written to both
        // ApiEndpoints and ApiEnvironment so both stay in step.
        ApiEndpoints.appHost = ApiEnvironment.appHost = SharedPrefsHelper.readStringOr("app_default_host", ApiEndpoints.appHostSecondary);
        ApiEndpoints.gatewayUrl = ApiEnvironment.gatewayHost = SharedPrefsHelper.readStringOr("app_default_gw_host", ApiEndpoints.gatewayUrlBackup);
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // The stored id must be a decimal integer string, because Integer.valueOf throws on any
        // other non-empty value.
        String id = SharedPrefsHelper.getUserId();
        if (!TextUtils.isEmpty(id)) {
            BaseApplication.counter = Integer.valueOf(id);
        }
        String token = SharedPrefsHelper.getToken();
        // A session login needs both values; if either is empty, no request is sent and the login
        // entry screen opens at once.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(id)) {
            goToBeforeLoginPage();
            return;
        }
        //会话登录
        AccountApi.loginByToken(this, token, new ResultCallback() {
            @Override
            public void onResult(boolean status, Object data) {
                if (status) {
                    //没有缓存的用户信息时先取一遍
                    if (ChangeInfoEngine.info == null) {
                        ChangeInfoEngine.info = UserUtils.getUserInfo();
                    }
                    LoginBean bean = (LoginBean) data;
                    SharedPrefsHelper.setToken(bean.getLoginToken()); //存登录的token
                    SharedPrefsHelper.setRongcloudToken(bean.getRongCloudToken()); //存融云的token
                    SharedPrefsHelper.setUserId(bean.getUserId()); //存用户id
                    SharedPrefsHelper.writeString("CARDNUM", bean.getCardNum());
                    List<ConfigBean> configBeans = new ArrayList<>();
                    configBeans.add(new ConfigBean("CARDNUM", bean.getCardNum()));
                    configBeans.add(new ConfigBean("user_phone", bean.getPhone()));
                    ConfigManager.getInstance().save(configBeans); //卡号和手机号存入config表
                    GlobalData.storeAddress = bean.getAdtSource(); //储存广告渠道
                    // Home opens right after the login data is saved, before the profile fetch
                    // below returns, so the fetch result is only written to storage and never
                    // waits on this screen.
                    enterHomeAfterLogin(); //进入首页
                    SensorsDataAPI.sharedInstance().login(SharedPrefsHelper.getUserId()); //神策统计登录
                    //拉取用户信息
                    AccountApi.fetchUserInfo(null, bean.getUserId(), bean.getLoginToken(), new ResultCallback() {
                        @Override
                        public void onResult(boolean status, Object data) {
                            if (status) {
                                UserInfo userInfo = (UserInfo) data;
                                if (userInfo.getCardNumModel() != null) {
                                    // The membership id string must parse as an int, or parseInt
                                    // throws inside this callback.
                                    userInfo.setMembershipId(Integer.parseInt(userInfo.getCardNumModel().getUserMembershipId()));
                                    userInfo.setMembershipNo(userInfo.getCardNumModel().getUserMembershipNo());
                                }
                                saveUserInfo(JSONObject.toJSONString(userInfo));
                            }
                        }
                    });

                } else {
                    goToBeforeLoginPage();//会话登录失败,进入登录页面
                }
            }
        });
    }

    private void saveUserInfo(String jsonObj) {
        List<ConfigBean> configBeans = new ArrayList<>();
        // The JSON is parsed twice into separate objects: this copy gets the app version and goes
        // to UserUtils, while the second copy fills the config rows and globals, so changes to one
        // do not reach the other.
        UserInfo userInfo = JSON.parseObject(jsonObj, UserInfo.class);
        userInfo.setVersionNo(AppUtils2.getAppVersionName());
        //保存用户详细信息到数据库和Preference
        UserInfo info = JSON.parseObject(jsonObj, UserInfo.class);
        GlobalData.isDelivery = info.getRealStatus() == 1;
        GlobalData.pickupTime = info.getName();
        GlobalData.pickupDate = info.getSignature();
        configBeans.add(new ConfigBean("jointCardName", info.getJointCardName()));
        configBeans.add(new ConfigBean("jointCardUrl", info.getJointCardUrl()));
        configBeans.add(new ConfigBean("essayManager", info.isEssayManager()));
        configBeans.add(new ConfigBean("user_nickname", info.getNickname()));
        UserUtils.saveUserInfo(userInfo);
        SharedPrefsHelper.writeString("CARDNUM", info.getCardNum());
        String to_Chat_id = JSON.toJSONString(info.getToUserIds());
        configBeans.add(new ConfigBean("CARDNUM", info.getCardNum()));
        configBeans.add(new ConfigBean("to_Chat_id", to_Chat_id));
        configBeans.add(new ConfigBean("no", info.getNo()));
        configBeans.add(new ConfigBean("member_ship_no", info.getMembershipNo()));
        configBeans.add(new ConfigBean("baicheng_info_json", info.getBaichengInfo()));
        configBeans.add(new ConfigBean("user_psw", info.isHasPayPWD()));
        configBeans.add(new ConfigBean("authType", info.getAuthType()));
        configBeans.add(new ConfigBean("authNote", info.getAuthNote()));
        configBeans.add(new ConfigBean("usernamepy", info.getPinyin()));
        configBeans.add(new ConfigBean("Avatar", info.getAvatar()));
        // The WeChat binding flag is true only when openId is non-empty and not "0"; for example,
        // "0", null or "" all give false.
        configBeans.add(new ConfigBean("wxbind", !"0".equals(info.getOpenId()) && !TextUtils.isEmpty(info.getOpenId())));
        configBeans.add(new ConfigBean("sex", info.getSex()));
        configBeans.add(new ConfigBean("username", info.getName()));
        configBeans.add(new ConfigBean("name", info.getName()));
        configBeans.add(new ConfigBean("real_idcard", info.getIdNum()));
        GlobalData.storeId = info.getName();
        GlobalData.storeName = info.getRealIdentityCard();
        GlobalData.storeAddress = info.getAdtSource();
        configBeans.add(new ConfigBean("card_style", info.getStyle()));
        configBeans.add(new ConfigBean("isStarAnim", info.isStarAnim()));
        // All config rows are saved in one batch at the end, so a parse failure earlier in this
        // method saves none of them.
        ConfigManager.getInstance().save(configBeans);
    }

    /**
     * 去登录
     */
    public void goToBeforeLoginPage() {
        // This screen is finished after launching, so pressing back from the login entry screen
        // does not return here.
        Intent intent = new Intent(this, BeforeLoginPageActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        finish();
    }

    /**
     * 友盟自定义事件统计
     */
    private void reportCustomEvent(final String eventName) {
        // Reporting runs on a ThreadManager worker so the event call never blocks the UI thread;
        // the activity reference it uses is kept until the task runs.
        ThreadManager.execute(new Runnable() {
            public void run() {
                LogUtils.error("友盟自定义事件统计--" + eventName);
                AnalyticsReporter.reportEvent(LoadingActivity.this, eventName);
            }
        });
    }

    /**
     * 登录之后进入首页
     */
    public void enterHomeAfterLogin() {
        enterHome();
    }

    /**
     * 进入首页
     */
    public void enterHome() {
        startHomeActivity(false);
    }

    public void startHomeActivity(boolean needFix) {
        // This guard stops home from opening a second time, or after another path such as a
        // forced-update dismissal has already finished this screen.
        if (isFinishing()) return;
        startActivity(this, NewHomeActivity.class);
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onDestroy() {
        // Releases the subscriptions stored under this class's key so none of them call back into
        // a destroyed activity.
        CompositeManager.getInstance().unsubscribe(getClass());
        super.onDestroy();
    }

    /**
     * 通过后台服务下载新版本,并继续自动登录
     */
    private void startApkDownloadService(String apkUrl, String version) {
        Intent intent = new Intent(this, DownApkService.class);
        // The URL is trimmed before it goes into the intent, so stray whitespace from the server
        // is removed; the service reads the "apk_url" and "version" extras.
        intent.putExtra("apk_url", apkUrl.trim());
        intent.putExtra("version", version);
        startService(intent);
        // The service download runs on its own, so login continues at once instead of waiting for
        // the download.
        autoLogin();
    }

    /**
     * 下载新版本apk并调起系统安装
     */
    private void downloadAndInstallApk(String apkUrl, String version) {
        // Either value being empty ends here with a failure toast and no download; login is not
        // resumed, so the user stays on this screen.
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(version)){
            ToastUtils.showLong("下载失败");
            return;
        }
        svProgressHUD.showWithProgress("0%", SVProgressHUD.SVProgressHUDMaskType.Black);
        // The target path depends on package name and version, so each version gets its own file.
        final String apkPath = AppUtils2.getApkFilePath(getPackageName(), version);
        DownloadManager.getInstance().downloadWithProgress(apkUrl.trim(), apkPath, true, new DownloadManager.DownloadCallback() {
            @Override
            public void onSuccess(String file) {
                //主线程的Handler
                post(new Runnable() {
                    @Override
                    public void run() {
                        svProgressHUD.dismiss();
                        // 调用系统界面安装
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The file is shared through FileUriUtil's content URI rather than a raw
                        // file path, and typed as an Android package so the system installer
                        // handles it.
                        intent.setDataAndType(FileUriUtil.getUriForFile(BaseApplication.getAppContext(), new File(apkPath)), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // The screen finishes once the installer opens, and autoLogin is never
                        // called on this path.
                        finish();
                    }
                });
            }

            @Override
            public void onError(final String error) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong("下载失败");
                        LogUtils.info(TAG, "error Msg--->" + error);
                        svProgressHUD.dismiss();
                        File file = new File(apkPath);
                        // The partial file is deleted so a later attempt for the same version
                        // starts from a clean path.
                        if (file.exists()) file.delete();
                    }
                });
            }

            @Override
            public void onProgress(long progress, final long sum) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Both the bar and the label use the value passed as sum; for example, sum
                        // 42 sets the bar to 42 and shows "42%", and the first argument is not
                        // used.
                        svProgressHUD.getProgressBar().setProgress((int) sum);
                        svProgressHUD.setText(String.valueOf(sum) + "%");
                    }
                });
            }
        });

    }

    /**
     * 检查版本更新
     *
     * @param json 版本信息,包含 detail、apkUrl、version、androidMinVersion、isForceUpdate
     */
    protected void checkVersionUpdate(String json) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(json);
            final String msg = jsonObject.optString("detail");
            final String apkUrl = jsonObject.optString("apkUrl");
            // A missing version becomes "1.0.0", which compares as not newer for any normal
            // installed version, so login continues.
            final String versionStr = jsonObject.optString("version","1.0.0");
            final int sdkLevelMin = jsonObject.optInt("androidMinVersion");
            // The URL and version are kept as one string joined by "&", for example
            // "…/app.apk&2.4.0", for later use elsewhere.
            SharedPrefsHelper.writeString("newversionurl", apkUrl + "&" + versionStr);
            final int isForce = jsonObject.optInt("isForceUpdate");
            if (isForce == 1) {
                // Resetting the skip time to 0 makes the same-day check below fail, so a forced
                // update is always shown even if the user skipped an update today.
                SharedPrefsHelper.writeLong("daytime", 0);
            }
            //如果服务器端的版本大于当前版本
            int localVersionCompared = AppUtils2.compareVersion(AppUtils2.getAppVersionName(), versionStr);
            if (localVersionCompared < 0) {
                //读取用户上次选择不更新的时间
                long lastClickTime = SharedPrefsHelper.readLong("daytime");
                //如果当前用户的系统版本足够 且 今天未选择过不更新
                if (AppUtils2.isSdkAtLeast(sdkLevelMin) && !DateUtils.isSameDay(lastClickTime, System.currentTimeMillis())) {
                    final VersionUpdateFragment versionUpdate = VersionUpdateFragment.newInstance(versionStr, msg, isForce == 1 ? true : false);
                    versionUpdate.show(getSupportFragmentManager(), "");
                    versionUpdate.setListener(new VersionUpdateFragment.UpdateListener() {
                        @Override
                        public void onButtonClick(int wichButton) {
                            // Button 0 records today as skipped, 1 downloads on this screen and
                            // opens the installer, 2 downloads in the background service and
                            // continues login.
                            switch (wichButton) {
                                case 0:
                                    //表示今天用户点击不更新
                                    SharedPrefsHelper.writeLong("daytime", System.currentTimeMillis());
                                    autoLogin();
                                    break;
                                case 1:
                                    //下载后手动安装
                                    downloadAndInstallApk(apkUrl, versionStr);
                                    break;
                                case 2:
                                    //后台服务下载
                                    startApkDownloadService(apkUrl, versionStr);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onDismiss() {
                            LogUtils.info("login", "onCancel*****************");
                            // Closing a forced-update dialog ends the activity instead of logging
                            // in, which keeps an outdated build from reaching the home screen.
                            if (isForce == 1) {
                                finish();
                            } else {
                                autoLogin();
                            }
                        }
                    });
                }else{
                    autoLogin();
                }
            } else {
                autoLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or runtime error falls back to login, so a bad version response never
            // blocks startup.
            autoLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Errors from the deep-link library are caught and logged so they cannot crash the
            // launch screen.
            LinkedME.getInstance().setImmediate(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取得存储和手机信息权限后自动登录
     */
    @NeedPermission(value = {"permission_storage", "permission_phone_state"}, force = true, defaultProcess = false)
    void requestHostData() {
        // Both outcomes lead onward: success goes through the version check, and a failed request
        // goes straight to login.
        CouponApi.checkAppVersion(this, new CouponApi.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                checkVersionUpdate(result);
            }

            @Override
            public void onError() {
                autoLogin();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 从设置页返回且权限已开启时,关闭提示框并继续
        if (permissionDialog != null && permissionDialog.isShowing() && hasRequiredPermissions()) {
            permissionDialog.dismiss();
            requestHostData();
        }
    }

    private boolean hasRequiredPermissions() {
        return com.ninetripods.aopermission.permissionlib.e.c.a(this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"});
    }

    //权限获取
    private void checkPermissions(boolean firstCheck) {
        // On the first check with permissions granted, the version request is sent directly;
        // otherwise control goes through onPermissionCanceled, which ends in requestHostData as
        // well.
        if (firstCheck) {
            if (hasRequiredPermissions()) {
                requestHostData();
            } else {
                onPermissionCanceled((com.ninetripods.aopermission.permissionlib.b.a) null);
            }
        } else {
            requestHostData();
        }
    }

    @PermissionCanceled
    private void onPermissionCanceled(com.ninetripods.aopermission.permissionlib.b.a cancelBean) {
        // The argument is ignored, which is why checkPermissions can pass null here.
        checkPermissions(false);
    }

    @PermissionDenied
    private void onPermissionDenied(com.ninetripods.aopermission.permissionlib.b.b denyBean) {
        // The dialog is built on AppManager's top activity and cannot be cancelled, so the user
        // can only leave it through the settings button.
        permissionDialog = new CommonDialog.Builder(AppManager.getTopActivity())
                .setMessage("为更方便安全的使用星卡。\n请您开启\"储存权限\"/\"手机信息权限\"\n请在设置-应用-星卡-权限中开启相关权限")
                .setTitle("提示").setPositiveButton("去开启", new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到系统设置页
                com.ninetripods.aopermission.permissionlib.e.a.a(LoadingActivity.this);
            }
        }).setCancelable(false).create();
        permissionDialog.show();
    }

}
