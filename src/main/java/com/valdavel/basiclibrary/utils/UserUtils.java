/*
 * Reads and writes user-related flags and the cached user profile through ConfigManager. It also
 * fetches the profile and a guest-button switch from the gateway, each as an RxJava Observable
 * wrapping an OkHttp async call. getUserInfo prefers the stored "userinfo_json" and falls back to
 * the in-memory ChangeInfoEngine.info. A successful fetchUserInfo refreshes both, so later reads
 * see the new profile.
 */
package com.valdavel.basiclibrary.utils;

import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.bean.BaiChengInfo;
import com.valdavel.basiclibrary.bean.ChangeInfoEngine;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUtils {

    /**
     * Each check compares the stored number with one exact value, so any other stored value makes
     * both club checks false.
     */
    public static boolean isClubUserTypeTwo() {
        return ConfigManager.getInstance().getConfig("club_user_type").getInt() == 2;
    }

    public static boolean isClubUserTypeOne() {
        return ConfigManager.getInstance().getConfig("club_user_type").getInt() == 1;
    }

    public static boolean isAuthTypeFour() {
        return ConfigManager.getInstance().getConfig("authType").getInt() == 4;
    }

    private static final String FIRST_LOGIN_KEY = "firstLogin";

    public static boolean isFirstLogin() {
        return ConfigManager.getInstance().getConfig(FIRST_LOGIN_KEY).getBoolean();
    }

    /**
     * The value is stored unchanged under "firstLogin", the key isFirstLogin reads back.
     */
    public static void setFirstLogin(boolean notFirstLogin) {
        ConfigManager.getInstance().saveConfig(new ConfigBean(FIRST_LOGIN_KEY, notFirstLogin));
    }

    public static boolean isWxBound() {
        return ConfigManager.getInstance().getConfig("wxbind").getBoolean();
    }

    public static UserInfo getUserInfo() {
        ConfigBean configBean = ConfigManager.getInstance().getConfig("userinfo_json");
        // An empty stored value, which saveUserInfo(null) writes, falls back to the in-memory
        // profile, and that may itself be null.
        if (configBean == null || configBean.isEmpty()) {
            return ChangeInfoEngine.info;
        }
        String json = configBean.getValue();
        return JsonUtils.fromJson(json, UserInfo.class);
    }

    public static BaiChengInfo getBaichengInfo() {
        UserInfo info = getUserInfo();
        // Null when neither a stored nor an in-memory profile exists.
        if (info == null) {
            return null;
        }

        return info.getBaichengInfo();
    }

    public static void saveUserInfo(UserInfo userInfo) {
        // Passing null stores an empty string, which getUserInfo treats as having no stored
        // profile.
        String json = "";
        if (userInfo != null)
            json = JsonUtils.toJson(userInfo);
        ConfigManager.getInstance().saveConfig(new ConfigBean("userinfo_json", json));
    }

    /**
     * Cold Observable: every subscription sends a new request. Callbacks run on OkHttp's
     * background thread, not the main thread, and emit at most one value before completing. When
     * no user info is available, they complete without a value.
     */
    public static Observable<UserInfo> fetchUserInfo() {
        return Observable.create(new ObservableOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<UserInfo> emitter) throws Exception {
                TreeMap<String, String> map = new TreeMap<>();
                // POSTs an empty parameter map to the gateway's user info path.
                Request request = HttpRequestHelper.buildTaggedPostRequest(ApiEndpoints.gatewayUrl + "/app/gw/user/info", map, "com.valdavel.dit.activities.HomeActivity");
                ApiEndpoints.getApiService().newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure completes without a value, so subscribers see
                                // the same result as a response with no profile.
                                emitter.onComplete();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String original = response.body().string();
                                String data = "";
                                LogUtils.info("UserUtils", "data-->" + original);
                                try {
                                    JSONObject obj = new JSONObject(original);
                                    // State is updated only when the code field is exactly "0001"
                                    // and data is non-empty. Any other response leaves the
                                    // previous in-memory profile, which is still emitted below if
                                    // set.
                                    if ("0001".equals(obj.optString("code"))) {
                                        data = obj.optString("data");
                                        LogUtils.info("UserUtils", "data-->" + data);
                                        if (!TextUtils.isEmpty(data)) {
                                            List<ConfigBean> configBeans = new ArrayList<ConfigBean>();
                                            // The parsed profile replaces the in-memory copy and
                                            // gets the app version name stamped on it. The raw
                                            // data is saved, then selected fields go to separate
                                            // keys in one batch, and saveUserInfo overwrites
                                            // "userinfo_json" with the profile including the
                                            // version.
                                            ChangeInfoEngine.info = JsonUtils.fromJson(data, UserInfo.class);
                                            ChangeInfoEngine.info.setVersionNo(AppUtils2.getAppVersionName());
                                            ConfigManager.getInstance().saveConfig(new ConfigBean("userinfo_json", data));
                                            configBeans.add(new ConfigBean("jointCardName", ChangeInfoEngine.info.getJointCardName()));
                                            configBeans.add(new ConfigBean("jointCardUrl", ChangeInfoEngine.info.getJointCardUrl()));
                                            configBeans.add(new ConfigBean("card_style", ChangeInfoEngine.info.getStyle()));
                                            BaseApplication.counter = ChangeInfoEngine.info.getId();
                                            configBeans.add(new ConfigBean("username", ChangeInfoEngine.info.getName()));
                                            configBeans.add(new ConfigBean("usernamepy", ChangeInfoEngine.info.getPinyin()));
                                            ConfigManager.getInstance().saveConfigs(configBeans);
                                            final String token = ChangeInfoEngine.info.getToken();
                                            saveUserInfo(ChangeInfoEngine.info);
                                            // The stored token is replaced only when the response
                                            // carries a non-empty one.
                                            if (!TextUtils.isEmpty(token))
                                                SharedPrefsHelper.setToken(token);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A JSON error is only logged; the emission below still runs
                                    // with whatever profile is in memory.
                                    e.printStackTrace();
                                }
                                final UserInfo info = ChangeInfoEngine.info;
                                if (info != null)
                                    emitter.onNext(info);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Built from ApiEndpoints.gatewayUrl when the class initialises.
     */
    private static final String GUEST_BUTTON_URL = ApiEndpoints.gatewayUrl + "/system/v1.0/appVersion/getGuestButton";

    /**
     * Emits false on network failure, unparsable JSON or empty data; otherwise it emits
     * Boolean.valueOf(data). That is true only for "true" in any letter case, so "1" gives false.
     * Emissions happen on OkHttp's callback thread.
     */
    public static Observable<Boolean> fetchGuestButton() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                TreeMap<String, String> map = new TreeMap<>();
                Request request = HttpRequestHelper.buildTaggedPostRequest(GUEST_BUTTON_URL, map, "BeforLoginActivity");
                ApiEndpoints.getApiService().newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                emitter.onNext(false);
                                emitter.onComplete();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String original = response.body().string();
                                LogUtils.info("UserUtils", "data-->" + original);
                                boolean isOn = false;
                                try {
                                    JSONObject obj = new JSONObject(original);
                                    final String data = obj.optString("data");
                                    if (!TextUtils.isEmpty(data))
                                        isOn = Boolean.valueOf(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                emitter.onNext(isOn);
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    private static final String MB_INITIATION_KEY = "mb_initiation";

    /**
     * Reads the same "mb_initiation" key that setMbInitiated writes.
     */
    public static boolean isMbInitiated() {
        return ConfigManager.getInstance().getConfig(MB_INITIATION_KEY).getBoolean();
    }

    public static void setMbInitiated(boolean isInitiated) {
        ConfigManager.getInstance().saveConfig(new ConfigBean(MB_INITIATION_KEY, isInitiated));
    }
}
