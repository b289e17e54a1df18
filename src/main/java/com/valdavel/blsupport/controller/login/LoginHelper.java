/*
 * Login helpers. validatePassword checks a password and toasts the first rule it breaks.
 * redirectToLogin schedules navigation to the login screen. requestLogin fills the shared request
 * fields into the caller's map, calls the repository's code or plain login, and saves the returned
 * user on the main thread before passing it downstream. saveUserInfo spreads the user's fields
 * across globals and preferences, then persists a list of config entries in one final call.
 */
package com.valdavel.blsupport.controller.login;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.bean.ChangeInfoEngine;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.manager.GlobalData;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.AppUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CidUploader;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.framework.utils.ToastUtils;
import com.valdavel.router.Route.RouteBuilder;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * <p>Description  : LoginHelper.</p>
 * 登录帮助类
 */
public final class LoginHelper {
    /**
     * 验证密码输入规则
     * 6-16位，至少一个字母一个数字
     */
    public static boolean validatePassword(String password) {
        // The checks run in order, so only the first failing rule shows a toast. A null or empty
        // password stops here.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(R.string.blsupport_entry_pwd);
            return false;
        } else if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showToast(R.string.blsupport_number_of_password);
            return false;
        } else {
            // Both flags start false. The loop stops as soon as both are set. For example, with
            // "abc123" the letter flag is set at index 0, the digit flag at index 3, and the loop
            // breaks there.
            boolean include0_9 = false;
            boolean includea_Z = false;
            for (int index = 0; index < password.length(); index++) {
                char charAt = password.charAt(index);
                if (charAt >= '0' && charAt <= '9') {
                    include0_9 = true;
                }
                // The flag is set by any character from 'A' through 'z' in char order.
                if (charAt >= 'A' && charAt <= 'z') {
                    includea_Z = true;
                }
                if (includea_Z && include0_9) {
                    break;
                }
            }
            // For example, "abcdefg" passes the length check but has no digit, so it gets the rule
            // toast and returns false.
            if (!(includea_Z && include0_9)) {
                ToastUtils.showToast(R.string.blsupport_password_rule);
                return false;
            }
        }
        return true;
    }

    /**
     * 延迟3秒跳转到登录页
     */
    public static void redirectToLogin(Handler handler) {
        // Navigates after 3000 ms on the handler's thread, passing clearCode true and
        // FLAG_ACTIVITY_CLEAR_TOP. Nothing is returned, so cancelling means removing callbacks
        // from that handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new RouteBuilder("/support/com/valdavel/blsupport/ui/login").withBoolean("clearCode", true)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .build().navigate();
            }
        }, 3000);
    }


    /**
     * Writes into the caller's map, so an unmodifiable map throws on the first put.
     */
    public static Single<UserInfo> requestLogin(Map<String, Object> params, boolean isLoginByCode) {
        params.put("versionNo", AppUtils2.getAppVersionName());
        params.put("androidChannel", AppUtils.getChannel());

        // A fresh random UUID is added on every call, so two requests with the same params still
        // differ.
        params.put("nonce", UUID.randomUUID().toString());
        // Only fills deviceId when the caller left it absent or null. A supplied value is kept.
        if (null == params.get("deviceId")) {
            params.put("deviceId", AppUtils2.fetchDeviceId());
        }
        // 加密方式
        params.put("encrypt", "1");
        // Falls back to AppUtils2.getDeviceModelName() when Build.MODEL is empty.
        params.put("deviceType", TextUtils.isEmpty(Build.MODEL) ? AppUtils2.getDeviceModelName() : Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        if (isLoginByCode) {
            // observeOn comes before map, so saveUserInfo runs on the main thread. An exception it
            // throws turns into the Single's error instead of a UserInfo.
            return SupportRepository.getInstance().codeLogin(params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new Function<UserInfo, UserInfo>() {
                @Override
                public UserInfo apply(UserInfo userInfo) throws Exception {
                    saveUserInfo(userInfo);
                    return userInfo;
                }
            });
        } else {
            return SupportRepository.getInstance().login(params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new Function<UserInfo, UserInfo>() {
                @Override
                public UserInfo apply(UserInfo userInfo) throws Exception {
                    saveUserInfo(userInfo);
                    return userInfo;
                }
            });
        }
    }

    /**
     * In-memory globals and preferences are set first and the config list is saved last. An
     * exception partway through leaves the earlier updates applied but saves no configs.
     */
    public static void saveUserInfo(UserInfo userInfoBean) throws Exception {
        ChangeInfoEngine.info = userInfoBean;
        List<ConfigBean> userConfigs = new ArrayList<>();
        // The version is stamped before serialization, so userinfo_json carries the current app
        // version.
        userInfoBean.setVersionNo(AppUtils2.getAppVersionName());
        userConfigs.add(new ConfigBean("userinfo_json", JSON.toJSONString(userInfoBean)));
        // The id is stored as text, so an id of 42 becomes "42".
        SharedPrefsHelper.setUserId(userInfoBean.getId() + "");
        // isDelivery is true only when getRealStatus() equals 1.
        GlobalData.isDelivery = userInfoBean.getRealStatus() == 1;
        GlobalData.pickupTime = userInfoBean.getName();
        GlobalData.pickupDate = userInfoBean.getSignature();
        BaseApplication.counter = userInfoBean.getId();
        SharedPrefsHelper.writeString("CARDNUM", userInfoBean.getCardNum());
        GlobalData.storeId = userInfoBean.getName();
        GlobalData.storeName = userInfoBean.getRealIdentityCard();
        userConfigs.add(new ConfigBean("jointCardName", userInfoBean.getJointCardName()));
        userConfigs.add(new ConfigBean("jointCardUrl", userInfoBean.getJointCardUrl()));
        userConfigs.add(new ConfigBean("user_psw", userInfoBean.isHasPayPWD()));
        // True only for a non-empty openId other than "0". For example, null gives false, "0"
        // gives false and "abc" gives true.
        userConfigs.add(new ConfigBean("wxbind", (!"0".equals(userInfoBean.getOpenId())) && (!TextUtils.isEmpty(userInfoBean.getOpenId()))));
        userConfigs.add(new ConfigBean("member_ship_no", userInfoBean.getMembershipNo()));
        userConfigs.add(new ConfigBean("baicheng_info_json", userInfoBean.getBaichengInfo()));
        userConfigs.add(new ConfigBean("essayManager", userInfoBean.isEssayManager()));
        userConfigs.add(new ConfigBean("authType", userInfoBean.getAuthType()));
        userConfigs.add(new ConfigBean("authNote", userInfoBean.getAuthNote()));
        userConfigs.add(new ConfigBean("Avatar", userInfoBean.getAvatar()));
        // The same avatar value is stored under both Avatar and Avatar_net.
        userConfigs.add(new ConfigBean("Avatar_net", userInfoBean.getAvatar()));
        userConfigs.add(new ConfigBean("club_user_type", userInfoBean.getClubUserType()));
        userConfigs.add(new ConfigBean("KEY_USE_PWD", userInfoBean.getUsePwd()));
        userConfigs.add(new ConfigBean("KEY_ALLOW_AMOUNT", userInfoBean.getAllowAmount()));
        userConfigs.add(new ConfigBean("sex", userInfoBean.getSex()));
        userConfigs.add(new ConfigBean("card_style", userInfoBean.getStyle()));
        SharedPrefsHelper.setUserId(userInfoBean.getId() + "");
        userConfigs.add(new ConfigBean("username", userInfoBean.getName()));
        userConfigs.add(new ConfigBean("name", userInfoBean.getName()));
        userConfigs.add(new ConfigBean("usernamepy", userInfoBean.getPinyin()));
        // Written as false on every save, whatever the previous value.
        userConfigs.add(new ConfigBean("isBindAlias", false));
        userConfigs.add(new ConfigBean("CARDNUM", userInfoBean.getCardNum()));

        userConfigs.add(new ConfigBean("user_phone", userInfoBean.getPhone()));
        userConfigs.add(new ConfigBean("user_idcard", userInfoBean.getIdentityCard()));
        userConfigs.add(new ConfigBean("user_email", userInfoBean.getEmail()));
        userConfigs.add(new ConfigBean("user_nickname", userInfoBean.getNickname()));
        userConfigs.add(new ConfigBean("real_idcard", userInfoBean.getIdNum()));
        userConfigs.add(new ConfigBean("isStarAnim", userInfoBean.isStarAnim()));
        // The cid upload is triggered before the configs are persisted in the single saveConfigs
        // call below.
        CidUploader.uploadCid();
        ConfigManager.getInstance().saveConfigs(userConfigs);
    }
}
