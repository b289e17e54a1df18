/*
 * Wraps the LoginService calls for sending a verification code, logging in by code, by one-key
 * token or by login token, logging out, and fetching user info. Each method builds its request
 * through ApiFactory, runs it on the IO scheduler and handles the result on the Android main
 * thread. Results reach the caller's ResultCallback as true with the response payload on success,
 * or false with the error message on failure. Login requests carry a device description built by
 * buildDeviceJson. fetchUserInfo also caches the user in ChangeInfoEngine and shared preferences
 * before reporting.
 */
package com.valdavel.blsupport.api;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.ChangeInfoEngine;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.api.ResultObserver;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.AppUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.WifiUtils;
import com.valdavel.blsupport.data.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AccountApi {
    /**
     * The scenarioId and appType fields are always the fixed string "21". msgType is passed
     * through unchanged.
     */
    public static void sendCode(BaseActivity activity, String phone, int msgType, final ResultCallback callback) {
        // The arguments, including the IP address and version lookups, are evaluated on the
        // calling thread. Only the network call itself moves to the IO scheduler.
        ApiFactory.getInstance().create(LoginService.class).sendCode("21", "21", WifiUtils.getIpAddress(), phone, msgType, AppUtils2.getAppVersionName()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(activity) {
            @Override
            public void onData(Object o) {
                // The cast assumes the payload is a String, matching the NetResult<String>
                // declared by LoginService.sendCode.
                onSendCodeSuccess((String) o);
            }

            public void onSendCodeSuccess(String o) {
                callback.onResult(true,o);
            }

            @Override public void handleError(NetException e) {
                // The observer's own error handling runs first. The caller then gets false with
                // the error message text instead of data.
                super.handleError(e);
                callback.onResult(false,e.getErrorMessage());
            }
        });
    }

    /**
     * The activity may be null. It is only handed to ResultObserver.
     */
    public static void loginByCode(@Nullable BaseActivity activity, String code, String phone, final ResultCallback callback) {
        // buildDeviceJson runs here, on the caller's thread, before the request is subscribed.
        ApiFactory.getInstance().create(LoginService.class).loginByCode(code, WifiUtils.getIpAddress(), phone, AppUtils2.getAppVersionName(), buildDeviceJson()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(activity) {
            @Override
            public void onData(Object o) {
                // The payload is cast to LoginBean, the type declared by LoginService.loginByCode.
                onCodeLoginSuccess((LoginBean) o);
            }

            public void onCodeLoginSuccess(LoginBean o) {
                callback.onResult(true,o);
            }

            @Override public void handleError(NetException e) {
                super.handleError(e);
                callback.onResult(false,e.getErrorMessage());
            }
        });
    }

    public static void loginByOneKey(@Nullable BaseActivity activity, String token, final ResultCallback callback) {
        // Unlike the code and token logins, this sends no IP address or app version. It sends only
        // the token, a constant app id and the device JSON.
        ApiFactory.getInstance().create(LoginService.class).oneKeyLogin(token, "YOUR_ONE_KEY_APP_ID", buildDeviceJson()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(activity) {
            @Override
            public void onData(Object o) {
                onOneKeySuccess((LoginBean) o);
            }

            public void onOneKeySuccess(LoginBean o) {
                callback.onResult(true,o);
            }

            @Override public void handleError(NetException e) {
                super.handleError(e);
                callback.onResult(false,e.getErrorMessage());
            }
        });
    }

    public static void loginByToken(@Nullable BaseActivity activity, String token, final ResultCallback callback) {
        // The login token is sent together with the IP address, the version and the device JSON.
        ApiFactory.getInstance().create(LoginService.class).tokenLogin(token, WifiUtils.getIpAddress(), AppUtils2.getAppVersionName(),buildDeviceJson()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(activity) {
            @Override
            public void onData(Object o) {
                onTokenLoginSuccess((LoginBean) o);
            }

            public void onTokenLoginSuccess(LoginBean o) {
                callback.onResult(true,o);
            }

            @Override public void handleError(NetException e) {
                super.handleError(e);
                callback.onResult(false,e.getErrorMessage());
            }
        });
    }

    public static void logOut(@Nullable BaseActivity activity,final ResultCallback callback) {
        // Only the app version is sent, so the session being ended is whatever the request layer
        // attaches.
        ApiFactory.getInstance().create(LoginService.class).logOut(AppUtils2.getAppVersionName()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(activity) {
            @Override
            public void onData(Object o) {
                onLogOutSuccess((String) o);
            }

            public void onLogOutSuccess(String o) {
                callback.onResult(true,o);
            }

            @Override public void handleError(NetException e) {
                super.handleError(e);
                callback.onResult(false,e.getErrorMessage());
            }
        });
    }

    public static void fetchUserInfo(@Nullable BaseActivity activity, String userId, String token, final ResultCallback callback) {

        // userId fills both the id and the userId form fields, and isCardNum is always true.
        ApiFactory.getInstance().create(LoginService.class).getUserById("YOUR_APP_KEY",userId, userId,token,true).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(activity) {
            @Override
            public void onData(Object o) {
                onUserInfoSuccess((UserInfo) o);
            }

            public void onUserInfoSuccess(UserInfo o) {
                // The global user and the avatar and nickname preferences are updated before the
                // callback, so the callback already sees the refreshed cache.
                ChangeInfoEngine.info = o;
                SharedPrefsHelper.writeString("avatar", o.getAvatar());
                SharedPrefsHelper.writeString("nickname", o.getNickname());
                callback.onResult(true,o);
            }

            @Override public void handleError(NetException e) {
                super.handleError(e);
                callback.onResult(false,e.getErrorMessage());
            }
        });
    }

    /**
     * Builds the device map and serializes it with fastjson into the string sent as the
     * userDeviceJson field. The source and osType values are always 100 and 2.
     */
    @NonNull private static String buildDeviceJson() {
        Map<String,Object> deviceJson=new HashMap<>();
        deviceJson.put("appVersion",AppUtils2.getAppVersionName());
        deviceJson.put("source",100);
        deviceJson.put("channel", AppUtils.getChannel());
        deviceJson.put("osType",2);
        deviceJson.put("deviceId",AppUtils2.fetchDeviceId());
        // When Build.MODEL is empty, the name falls back to AppUtils2.getDeviceModelName().
        deviceJson.put("name",TextUtils.isEmpty(Build.MODEL)?AppUtils2.getDeviceModelName():Build.MODEL);
        deviceJson.put("systemVersion",Build.VERSION.RELEASE);
        deviceJson.put("openPush",AppUtils2.getNotificationEnabledState());
        JSONObject jsonObject=new JSONObject(deviceJson);
        return jsonObject.toJSONString();
    }
}
