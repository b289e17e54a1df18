/*
 * Sends coupon-related POST requests through OkHttp and reports the results to a caller-supplied
 * ResultCallback. Each static method builds a request with
 * HttpRequestHelper.buildTaggedPostRequest and enqueues it on ApiEndpoints.getApiService(). The
 * response then goes to the activity, cast to BaseActivity, whose handleCodeAndGetData family
 * splits it into data, empty and error outcomes. Each method decides on its own which of those
 * outcomes reach the caller's callback. The class holds no state, so every call is independent.
 */
package com.valdavel.starcard.coupon.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.starcard.coupon.CouponUrls;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 卡券相关的网络操作
 */
public class CouponApi {

    /**
     * Receives the outcome of a request: onSuccess gets the data string produced by the activity's
     * response handling, and onError carries no detail, so a caller cannot tell a network failure
     * from an empty or rejected reply.
     */
    public interface ResultCallback{
        void onSuccess(String result);
        void onError();
    }

    /**
     * 卡券列表
     */
    public static void requestCouponList(final Activity activity, TreeMap<String,String> map, final ResultCallback callback) {
        // A null activity ends the call before any request is sent and the callback is never
        // invoked; a non-null activity must be a BaseActivity, or the casts inside the callbacks
        // throw ClassCastException.
        if (activity==null) {
            return;
        }
        // The TreeMap keeps the parameters ordered by key; the request is tagged with this class's
        // simple name.
        Request request = HttpRequestHelper.buildTaggedPostRequest(CouponUrls.couponListUrl, map, CouponApi.class.getSimpleName());
        // enqueue returns at once, and onFailure and onResponse run later on an OkHttp worker
        // thread, not on the caller's thread.
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new Callback() {
                    // A network failure goes only to the activity's handleFailure; the caller's
                    // callback is not called on this path.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((BaseActivity)activity).handleFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                            @Override
                            public void onResponse() {

                            }

                            @Override
                            public void onData(String data) {
                                // Only the data outcome is passed on; onResponse, onEmpty and
                                // onError are empty here, so empty or error replies end with
                                // whatever the activity's own handling does.
                                if(callback!=null){
                                    callback.onSuccess(data);
                                }
                            }

                            @Override
                            public void onEmpty() {

                            }

                            @Override
                            public void onError(String code, String msg) {

                            }


                        });
                    }
                });
    }

    /**
     * 卡券详情
     */
    public static void requestCouponDetail(final Activity activity, TreeMap<String,String> map, final ResultCallback callback) {
        if (activity==null) {
            return;
        }

        // Posts the caller's map to CouponUrls.usableCouponListUrl. Unlike requestCouponList,
        // every outcome reaches the callback: data goes to onSuccess, and a network failure, an
        // empty reply or an error code each go to onError.
        Request request = HttpRequestHelper.buildTaggedPostRequest(CouponUrls.usableCouponListUrl, map, CouponApi.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((BaseActivity)activity).handleFailure(e);
                        // This runs on the OkHttp worker thread after handleFailure, so the
                        // caller's onError is invoked off the main thread here.
                        if(callback!=null){
                            callback.onError();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                            @Override
                            public void onResponse() {

                            }

                            @Override
                            public void onData(String data) {
                                if(callback!=null){
                                    callback.onSuccess(data);
                                }
                            }

                            // An empty reply is treated the same as an error from the caller's
                            // point of view.
                            @Override
                            public void onEmpty() {
                                if(callback!=null){
                                    callback.onError();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                if(callback!=null){
                                    callback.onError();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds its own one-entry map, {"position": position}, instead of taking one from the caller,
     * and posts it to CouponUrls.promoteUrl.
     */
    public static void requestByPosition(final Activity activity,String position, final ResultCallback callback) {
        if (activity==null) {
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("position", position);
        Request request = HttpRequestHelper.buildTaggedPostRequest(CouponUrls.promoteUrl, map, CouponApi.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((BaseActivity)activity).handleFailure(e);
                    }

                    // Uses handleCodeAndGetDataWithoutError rather than handleCodeAndGetData; as
                    // in requestCouponList, only onData reaches the callback, and a network
                    // failure only reaches handleFailure.
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ((BaseActivity)activity).handleCodeAndGetDataWithoutError(response, new BaseActivity.ResponseCallback() {
                            @Override
                            public void onResponse() {

                            }

                            @Override
                            public void onData(String data) {
                                if(callback!=null){
                                    callback.onSuccess(data);
                                }
                            }

                            @Override
                            public void onEmpty() {

                            }

                            @Override
                            public void onError(String code, String msg) {

                            }
                        });
                    }
                });
    }

    /**
     * 卡券使用
     */
    public static void requestCouponUse(final Activity activity, TreeMap<String,String> map, final ResultCallback callback){
        if (activity==null) {
            return;
        }
        // Posts the caller's map to CouponUrls.receivedCouponListUrl; only the data outcome is
        // passed on to the callback.
        Request request = HttpRequestHelper.buildTaggedPostRequest(CouponUrls.receivedCouponListUrl, map, CouponApi.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((BaseActivity)activity).handleFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                            @Override
                            public void onResponse() {

                            }

                            @Override
                            public void onData(String data) {
                                if(callback!=null){
                                    callback.onSuccess(data);
                                }
                            }

                            @Override
                            public void onEmpty() {

                            }

                            @Override
                            public void onError(String code, String msg) {

                            }


                        });
                    }
                });

    }

    /**
     * 卡券记录
     */
    public static void requestCouponRecord(final Activity activity, TreeMap<String, String> map, final ResultCallback callback) {
        if (activity==null) {
            return;
        }

        // Posts to CouponUrls.getCouponUrl; only onData reaches the callback, and failures go to
        // handleFailure alone.
        Request request = HttpRequestHelper.buildTaggedPostRequest(CouponUrls.getCouponUrl, map, CouponApi.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((BaseActivity)activity).handleFailure(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                            @Override
                            public void onResponse() {

                            }

                            @Override
                            public void onData(String data) {
                                if(callback!=null){
                                    callback.onSuccess(data);
                                }
                            }

                            @Override
                            public void onEmpty() {

                            }

                            @Override
                            public void onError(String code, String msg) {

                            }


                        });
                    }
                });
    }

    /**
     * Asks the server for its current app version and calls onSuccess only when that version is
     * newer than the installed one; every other outcome calls onError. There is no null check on
     * activity, so it must be a non-null BaseActivity when the response arrives.
     */
    public static void checkAppVersion(final Activity activity,final ResultCallback callback) {
        TreeMap<String, String> map = new TreeMap<>();
        // The request carries the installed version name, a fixed osType and the stored user id.
        map.put("appVersion", AppUtils2.getAppVersionName());
        map.put("osType", "1");
        map.put("userId", SharedPrefsHelper.getUserId());
        Request request = HttpRequestHelper.buildTaggedPostRequest(ApiEndpoints.appVersionUrl, map, CouponApi.class.getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // "Canceled" is the message OkHttp gives a cancelled call. Any failure
                        // calls onError on the main thread; none reaches handleFailure.
                        if ("Canceled".equals(e.getMessage())) {
                            //请求已取消
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            // Apart from the log line, this branch ends the same way as the
                            // fall-through below, so the caller cannot tell a cancellation from
                            // any other failure.
                            if(callback!=null){
                                ((BaseActivity) activity).post(callback::onError);
                            }

                            return;
                        }
                        if (callback != null) ((BaseActivity) activity).post(callback::onError);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                            @Override
                            public void onResponse() {

                            }

                            @Override
                            public void onData(String data) {
                                // fastjson parses the data as a JSON object and reads its
                                // "version" field; a missing field yields null.
                                String version = JSON.parseObject(data).getString("version");
                                // With no version from the server the fallback is 1.0.0, so unless
                                // versionToInt ranks the installed version below that, the caller
                                // gets onError.
                                if (version == null) {
                                    version = "1.0.0";
                                }

                                int versionCode = AppUtils2.versionToInt(AppUtils2.getAppVersionName());

                                // Only strictly greater counts as newer. If versionToInt ranks a
                                // server "2.1.0" above an installed "2.0.0", onSuccess gets the
                                // whole data string, not just the version; an equal or lower
                                // version goes to onError.
                                if (AppUtils2.versionToInt(version) > versionCode) {
                                    if(callback!=null){
                                        callback.onSuccess(data);
                                    }
                                } else {
                                    if(callback!=null){
                                        callback.onError();
                                    }
                                }
                            }

                            // An empty reply or an error code also means no update for the caller;
                            // these call onError directly from the response handling rather than
                            // through activity.post.
                            @Override
                            public void onEmpty() {
                                if(callback!=null){
                                    callback.onError();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                if(callback!=null){
                                    callback.onError();
                                }
                            }
                        });
                    }
                });
    }
}
