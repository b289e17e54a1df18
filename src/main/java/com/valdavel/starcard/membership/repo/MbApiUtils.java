/*
 * Sends membership requests through OkHttp and turns the JSON replies into beans. Each reply is
 * read as an object with code, msg and data fields. Only code "0001" counts as success, and then
 * data is parsed with fastjson. fetchUserInfo reports through a Callback and also stores the
 * result globally and in the prefs cache. getPrivileges and getModuleList wrap a request in a cold
 * Observable that sends it on each subscription. Network failures, other codes and org.json parse
 * errors come out as an empty list rather than as an error, which lets MbIndexCacheUtils.loadIndex
 * zip these Observables with its other source.
 */
package com.valdavel.starcard.membership.repo;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.mbdata.MbGlobalData;
import com.valdavel.basiclibrary.mbdata.been.MbUserInfo;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.starcard.activities.NewHomeActivity;
import com.valdavel.starcard.jsbridge.Callback;
import com.valdavel.starcard.membership.bean.MbModuleBean;
import com.valdavel.starcard.membership.bean.MbPrivilegeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MbApiUtils {

    private static final String TAG = "MbAPIUtils";

    /**
     * Reads the card number from ConfigManager under "CARDNUM" and posts it as cardNum. The
     * callback may be null; on success the global and cached state are updated either way. Both
     * callback methods run on OkHttp's background thread, not on the UI thread.
     */
    public static void fetchUserInfo(Callback<MbUserInfo> callback) {
        TreeMap<String, String> bizMap = new TreeMap<>();
        String cardNum = ConfigManager.getInstance().getConfig("CARDNUM").getValue();
        bizMap.put("cardNum", cardNum);
        Request request = HttpRequestHelper.buildTaggedPostRequest(
                MbApiUrls.userInfoUrl, bizMap, NewHomeActivity.class.getSimpleName());

        ApiEndpoints.getApiService().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(TAG, "getUserInfo-->onFailure");
                if (callback == null) {
                    return;
                }
                callback.onError("请求失败,请刷新页面");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                LogUtils.info(TAG, "getUserInfo-->" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // Any other code, including an absent one, sends the server's msg to onError.
                    if ("0001".equals(code)) {
                        String data = jsonObject.optString("data");
                        MbUserInfo info = JSON.parseObject(data, MbUserInfo.class);
                        // info passes through processMembershipsBeanExpire before it is stored, so
                        // MbGlobalData, the prefs cache path and the callback all get the object
                        // as it stands after that call.
                        MbUserInfo.processMembershipsBeanExpire(info);
                        MbGlobalData.setMbUserInfo(info);
                        MbGlobalData.cacheMemberId();
                        // The raw data string is what goes into the prefs under USER_INFO_KEY, not
                        // a re-serialized bean.
                        MbIndexCacheUtils.saveCache(MbIndexCacheUtils.USER_INFO_KEY, data);
                        if (callback == null) {
                            return;
                        }
                        callback.onResult(info);
                    } else {
                        if (callback == null) {
                            return;
                        }
                        callback.onError(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback == null) {
                        return;
                    }
                    callback.onError("数据返回异常");
                }
            }
        });
    }

    /**
     * 会员 等级特权
     */
    public static Observable<List<MbPrivilegeBean>> getPrivileges(int id) {
        // Nothing is sent until someone subscribes, and each subscription sends its own request
        // for the given id.
        return Observable.create(new ObservableOnSubscribe<List<MbPrivilegeBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<MbPrivilegeBean>> emitter) throws Exception {
                TreeMap<String, String> bizMap = new TreeMap<>();
                bizMap.put("id", String.valueOf(id));
                Request request = HttpRequestHelper.buildTaggedPostRequest(
                        MbApiUrls.membershipPrivilegeUrl, bizMap,
                        NewHomeActivity.class.getSimpleName());

                // Uses NetClient's client, while fetchUserInfo and getModuleList use
                // ApiEndpoints.getApiService().
                NetClient.getInstance().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.info(TAG, "getUserRatio-->onFailure");
                        // A network failure, a non-success code and unparseable JSON are not told
                        // apart: each passes an empty list to onNext.
                        emitter.onNext(new ArrayList<MbPrivilegeBean>());
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        LogUtils.info(TAG, "getPrivilege-->" + string);
                        // Stays null unless the code is "0001" and parsing succeeds; a null is
                        // swapped for an empty list before emitting.
                        List<MbPrivilegeBean> privilegeBeans = null;
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if ("0001".equals(code)) {
                                String data = jsonObject.optString("data");
                                privilegeBeans = JSON.parseArray(data, MbPrivilegeBean.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        emitter.onNext(privilegeBeans != null ? privilegeBeans : new ArrayList<MbPrivilegeBean>());
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Fetches the modules for a membership id from moduleVersionControlUrl. It uses the same
     * success test and emit-then-complete pattern as getPrivileges.
     */
    public static Observable<List<MbModuleBean>> getModuleList(int membershipId) {

        return Observable.create(new ObservableOnSubscribe<List<MbModuleBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<MbModuleBean>> e) throws Exception {
                TreeMap<String, String> bizMap = new TreeMap<>();
                bizMap.put("membershipId", String.valueOf(membershipId));
                Request request = HttpRequestHelper.buildTaggedPostRequest(
                        MbApiUrls.moduleVersionControlUrl, bizMap,
                        NewHomeActivity.class.getSimpleName());

                ApiEndpoints.getApiService().newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException ex) {
                        LogUtils.info(TAG, "moduleList-->onFailure");
                        e.onNext(new ArrayList<MbModuleBean>());
                        e.onComplete();
                    }

                    @Override
                    public void onResponse(Call call, Response res) throws IOException {
                        String string = res.body().string();
                        LogUtils.info(TAG, "moduleList-->" + string);
                        List<MbModuleBean> moduleBeans = null;
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if ("0001".equals(code)) {
                                String data = jsonObject.optString("data");
                                moduleBeans = JSON.parseArray(data, MbModuleBean.class);
                            }
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        // Same rule as getPrivileges: every kind of failure passes an empty list here.
                        e.onNext(moduleBeans != null ? moduleBeans : new ArrayList<MbModuleBean>());
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

}
