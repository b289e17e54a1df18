/*
 * Exposes app data and actions to web pages through @JavascriptInterface methods on one shared
 * instance, which page scripts call on a WebView background thread. Read methods return strings
 * built from ConfigManager values, SharedPrefsHelper and MbGlobalData. Action methods work on
 * whatever AppManager reports as the top activity, several only when it is a WebViewActivity.
 * Input arrives as JSON strings, and most methods return early, return an empty string or catch
 * exceptions when it is empty or malformed. startH5View is the one method that moves to the UI
 * thread before touching activities.
 */
package com.valdavel.starcard.jsbridge;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.mbdata.MbGlobalData;
import com.valdavel.basiclibrary.mbdata.been.MbUserInfo;
import com.valdavel.basiclibrary.mbdata.been.Membership;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.JsonUtils;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.MapNavigator;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.starcard.activities.WebViewActivity;
import com.valdavel.starcard.activities.webview.WebViewEvents;
import com.valdavel.starcard.application.WebviewManager;
import com.valdavel.starcard.beans.LocationInfo;
import com.valdavel.starcard.common.event.ChangeNavigationBarEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaSctipt和Java 側やり取り
 */
public class JavaScriptBridge {
    //h5用
    public final static String APP_NAME = "app";
    //h5用
    public final static String APP_JS_OBJECT = "valdavelApp";

    private final static String TAG = "JavaScriptListener";

    /**
     * Created lazily on the first getInstance call and then reused; the bridge holds no other
     * state.
     */
    private static JavaScriptBridge instance;

    private JavaScriptBridge() {
    }


    public static JavaScriptBridge getInstance() {
        if (instance == null) {
            instance = new JavaScriptBridge();
        }
        return instance;
    }

    /**
     * 获取用户信息
     *
     * @return 用户信息josn
     */
    @JavascriptInterface
    public String getUserInfo(String jsonParams) {
        //检测版本
        String version = getJsonValue(jsonParams, "version");
        // A page that asks for a newer app version gets a toast and a fixed plain-text string
        // instead of JSON, so the page has to check for that string.
        if (isVersionTooLow(version)) {
            ToastUtils.showLong("版本过低");
            return "用户版本低";
        }
        String connect_type = "userinfo_json";


        // Starts from the stored user JSON; if that value is empty, it is returned as is, with no
        // enrichment.
        String returnVal = ConfigManager.getInstance().getConfig(connect_type).getValue();
        try {
            if (!TextUtils.isEmpty(returnVal)) {
                UserInfo userInfo = JsonUtils.fromJson(returnVal, UserInfo.class);
                MbUserInfo mbUserInfo = MbGlobalData.info;
                if (mbUserInfo != null) {
                    List<MbUserInfo.MembershipsBean> memberships = mbUserInfo.getMemberships();
                    if (CollectionUtils.isNotEmpty(memberships)) {
                        // The membership id comes from the first entry of the member list, while
                        // the number comes from MbGlobalData's current membership, so the two
                        // values are read from different sources.
                        MbUserInfo.MembershipsBean membershipsBean = memberships.get(0);
                        userInfo.setMembershipId(membershipsBean.getMembershipId());
                        Membership membership = MbGlobalData.getCurrentMembershipFromList();
                        if (membership != null) {
                            userInfo.setMembershipNo(membership.getNo());
                        }
                    }
                }
                // The token and the fixed gate value always overwrite whatever the stored JSON
                // held.
                userInfo.setToken(SharedPrefsHelper.getToken());
                userInfo.setGatePlugins("XkApp");
                returnVal = JsonUtils.toJson(userInfo);
            }
        } catch (Exception e) {
            // returnVal is reassigned only at the last step, so any failure during parsing or
            // enrichment returns the original stored JSON unchanged.
            e.printStackTrace();
        }
        return returnVal;
    }

    /**
     * Returns an empty string for empty input, a missing or JSON-null key, or unparseable JSON, so
     * callers never get null from here; for example {"url":null} yields "".
     */
    private String getJsonValue(String jsonStr, String key) {
        try {
            if (TextUtils.isEmpty(jsonStr)) return "";
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.isNull(key)) return "";
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 查询地图列表
     */
    @JavascriptInterface
    public void queryMapList() {
        WebviewManager.queryMapList2();
    }

    @JavascriptInterface
    public void openMap(String json) {
        // Navigation needs an activity context, so calls made while no activity is on top are
        // dropped silently.
        if (AppManager.getTopActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            MapNavigator.navigateByJson(AppManager.getTopActivity(), json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 支付下单
     *
     * @param json 支付订单
     */
    @JavascriptInterface
    public void jumpCashier(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        AppCompatActivity appCompatActivity = AppManager.getTopActivity();


        // The pay order opens only when a WebViewActivity is on top, but the event below is posted
        // in every case, so listeners receive the order JSON even when no activity handled it.
        if (appCompatActivity instanceof WebViewActivity) {
            ((WebViewActivity) appCompatActivity).openPayOrder(json);
        }

        WebViewEvents.post2(json);
    }

    /**
     * 隐藏右上导航按钮
     */
    @JavascriptInterface
    public void hideNavRightButton() {
        try {
            AppCompatActivity appCompatActivity = AppManager.getTopActivity();
            if (appCompatActivity instanceof WebViewActivity) {
                ((WebViewActivity) appCompatActivity).hideShareButtons();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将存在本地的定位数据发送给js调用
     */
    @JavascriptInterface
    public String getLocationJson() {
        String lat = ConfigManager.getInstance().getConfig("latitude").getValue();
        String lon = ConfigManager.getInstance().getConfig("longitude").getValue();
        String cityName = ConfigManager.getInstance().getConfig("locationCity").getValue();
        // All three stored values must be non-empty; if any is missing, the page gets an empty
        // string rather than a partial object.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon) && !TextUtils.isEmpty(cityName)) {
            return JSON.toJSONString(new LocationInfo(lat, lon, cityName));

        } else {
            return "";
        }
    }

    /**
     * 检测版本
     *
     * @param newVersion 新版本
     * @return true 表示当前应用版本低于要求的版本
     */
    private boolean isVersionTooLow(String newVersion) {
        // An absent version means the page sets no minimum, so the check passes.
        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }
        // AppUtils2 turns both versions into ints, which are compared numerically; only a strictly
        // larger requested value counts as too low, so equal versions pass.
        int currentNum = AppUtils2.versionToInt(AppUtils2.getAppVersionName());
        int nullNum = AppUtils2.versionToInt(newVersion);
        LogUtils.error("版本号--" + nullNum + "---" + currentNum);
        return (nullNum > currentNum);
    }


    /**
     * 访问第三方地图
     *
     * @param json
     */
    @JavascriptInterface
    public void goThirdMap(String json) {
        if (AppManager.getTopActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String lat = jsonObject.optString("lat");
            String lng = jsonObject.optString("lng");
            // Missing coordinates end the call; a non-numeric value makes Double.valueOf throw
            // NumberFormatException, which the catch below absorbs.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                return;
            }
            double latitude = Double.valueOf(lat);
            double lngitude = Double.valueOf(lng);
            String name = jsonObject.optString("name");
            MapNavigator.openMapNavigation(AppManager.getTopActivity(), latitude, lngitude, name);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 开启系统定位
     */
    @JavascriptInterface
    public void goLocationSetting() {
        AppCompatActivity appCompatActivity = AppManager.getTopActivity();
        if (appCompatActivity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        appCompatActivity.startActivity(intent);
    }


    /**
     * 修改导航头部样式
     */
    @JavascriptInterface
    public void changeNavigationBarTinColor(String colorBean) {
        LogUtils.debug(TAG, "changeNavigationBarTinColor-->" + colorBean);
        // The page's JSON is mapped directly onto ChangeNavigationBarEvent's fields, and that
        // event then posts itself.
        ChangeNavigationBarEvent changeNavigationBarEvent = JSON.parseObject(colorBean, ChangeNavigationBarEvent.class);
        changeNavigationBarEvent.postEvent();
    }

    @JavascriptInterface
    public void startH5View(final String jsonParams){
        // JavascriptInterface calls arrive on a WebView background thread, so the activity launch
        // is posted to the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String strURL  = getJsonValue(jsonParams,"url");
                String strTitle = getJsonValue(jsonParams,"title");
                String strFinishEventName = getJsonValue(jsonParams,"callbackFinish");
                // The finish callback name is stored before the new page is started; an absent
                // name stores an empty string rather than null.
                WebviewManager.setPendingCallback(strFinishEventName);
                AppCompatActivity appCompatActivity = AppManager.getTopActivity();
                // A missing url or title reaches WebViewActivity.start as an empty string.
                WebViewActivity.start(appCompatActivity,strURL,strTitle);
            }
        });
    }
}
