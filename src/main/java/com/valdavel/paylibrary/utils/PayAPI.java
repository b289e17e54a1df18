/*
 * Sends the pay library's POST requests through the shared OkHttp client and reports each outcome
 * to a caller-supplied OnResult. Every public method returns silently on a null activity, and some
 * first add fixed and device-derived fields to the parameter map. Each then builds a request
 * through HttpRequestHelper with this class's simple name as tag, enqueues it, and routes the
 * reply through the activity's BaseActivity.handleCodeAndGetData. Most methods post transport
 * failures to the callback through ThreadUtils.runOnUiThread, and they map decoded results onto
 * onSuccess and onFailure. FenQiPlanCallback is the one named callback and the only code that
 * reaches the extra hooks of OnMoreResult.
 */
package com.valdavel.paylibrary.utils;

import android.app.Activity;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.WifiUtils;
import com.valdavel.paylibrary.PayUrls;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds only static methods and no fields, so calls are independent and need no order. The only
 * shared inputs are the card number stored in ConfigManager and the device IP, both read at the
 * moment of each call.
 */
public class PayAPI {

    /**
     * Posts the caller's params unchanged to RECONFORM_CONTACTS_URL. A null activity ends the call
     * before any request and without any callback. The activity must be a BaseActivity, because
     * onResponse casts it to reach handleCodeAndGetData; that cast runs on the OkHttp thread after
     * this method has already returned.
     */
    public static void sureArgeement(final Activity activity,TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        // Every method in this class passes the same tag argument, so all requests built here
        // share one tag.
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.RECONFORM_CONTACTS_URL, params, PayAPI.class.getSimpleName());
        // enqueue returns at once; the anonymous Callback runs later on an OkHttp worker thread,
        // using the activity and callback captured as final parameters.
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Every IO failure, including a cancellation, reaches the callback, posted through
                // ThreadUtils.runOnUiThread.
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
                }
            }

            // handleCodeAndGetData picks which of the four hooks below fires. Here only onData
            // maps to success, while onEmpty and onError both become the argument-less onFailure,
            // so the caller cannot tell an empty reply from a server error.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                    // The bare success hook is ignored here, so a reply that handleCodeAndGetData
                    // ends with this hook alone reaches the callback neither as success nor as
                    // failure.
                    @Override
                    public void onResponse() {

                    }

                    // These hooks call the callback directly, with no runOnUiThread, so they run
                    // on whatever thread handleCodeAndGetData calls them from.
                    @Override
                    public void onData(String data) {
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    // An empty payload counts as a failure, exactly like an error code.
                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow and result mapping as sureArgeement, against SUPPLY_LIST_URL; the caller's params
     * are sent without any added fields.
     */
    public static void getSupplyList(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.SUPPLY_LIST_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    // Moves the call off the OkHttp network thread, so the caller's onFailure runs
                    // wherever ThreadUtils.runOnUiThread delivers it.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds four fields to the caller's map before posting to HOMEPAGE_QUERY_URL. The map is
     * changed in place, any caller values under appKey, cardNum, ip or blackBox are replaced, and
     * params must not be null. The reply is mapped as in sureArgeement.
     */
    public static void getPayMethods(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        // The card number is read from ConfigManager on each call, so a value stored or changed
        // later is used by the next request.
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        // The IP address is taken from WifiUtils at call time, not cached.
        params.put("ip", WifiUtils.getIpAddress());
        // blackBox always carries the fixed value written here, whatever the caller put under that
        // key.
        params.put("blackBox","ca");
        // TreeMap iterates in key order, so the builder sees the fields sorted by key regardless
        // of the order of the puts above.
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.HOMEPAGE_QUERY_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds appKey and cardNum, but not ip or blackBox, then posts to CHECK_BINDING_BANK_CARD_URL
     * with the usual result mapping.
     */
    public static void checkBindCard(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.CHECK_BINDING_BANK_CARD_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds only appKey; no cardNum is injected. It is also the only inline mapping that reports
     * the bare success hook as success.
     */
    public static void getCreditQuto(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.AVAILABLE_QUOTA_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                    // A bare success becomes onSuccess with an empty string, so a caller receiving
                    // "" cannot tell whether this hook or onData produced it.
                    @Override
                    public void onResponse() {
                        if(callback != null){
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onData(String data) {
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds the same four fields as getPayMethods, replacing caller values, then posts to
     * BLACK_CARD_PAY_QUERY_URL with the usual result mapping.
     */
    public static void getBlackCardPay(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        params.put("ip", WifiUtils.getIpAddress());
        params.put("blackBox","ca");
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.BLACK_CARD_PAY_QUERY_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds appKey and cardNum and posts to QUERY_LAST_BLACK_CARD_URL; empty and error replies both
     * surface as onFailure.
     */
    public static void getCashierBlackPay(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.QUERY_LAST_BLACK_CARD_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds appKey and cardNum and posts to USER_BANK_CARD_LIST_URL. The list arrives in onSuccess
     * as the raw data string, left for the caller to parse.
     */
    public static void getBankCardList(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.USER_BANK_CARD_LIST_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }


    /**
     * Adds appKey and cardNum over any caller values and posts to VERIFY_BANK_CARD_URL; the result
     * mapping matches the other card calls.
     */
    public static void verifyBankCard(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.VERIFY_BANK_CARD_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds appKey and cardNum over any caller values and posts to ACTIVATE_BANK_CARD_URL; the
     * result mapping matches the other card calls.
     */
    public static void activeBankCard(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.ACTIVATE_BANK_CARD_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the caller's params to USER_INFO_URL with nothing added, unlike the card and query
     * calls around it.
     */
    public static void getCashierSetInfo(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null) {
            return;
        }
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.USER_INFO_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ((BaseActivity) activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                    @Override
                    public void onResponse() {

                    }

                    @Override
                    public void onData(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }


    /**
     * Builds its own two-field map from usePwd and allowAmount, so no appKey or cardNum is sent.
     * Transport failures go to the activity's handleFailure rather than to the callback, so
     * callback.onFailure fires only for empty or error replies, and a network failure brings the
     * callback no call at all.
     */
    public static void setCashierSetInfo(final Activity activity, String usePwd, String allowAmount, final OnResult callback){
        if(activity == null) {
            return;
        }
        // A new map is made for each call, so nothing the caller holds is changed.
        TreeMap<String, String> stringHashMap = new TreeMap<>();
        stringHashMap.put("usePwd", usePwd);
        stringHashMap.put("allowAmount",allowAmount);
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.SET_NON_PWD_URL, stringHashMap, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            // Unlike every other method here, this onFailure casts the activity to BaseActivity
            // and hands the exception to it; a non-BaseActivity would throw at the cast.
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds appKey and cardNum and posts to WITHDRAW_PAGE_QUERY_URL; the result mapping matches the
     * other query calls.
     */
    public static void getWithDrawMethods(final Activity activity, TreeMap<String,String> params, final OnResult callback){
        if(activity == null){
            return;
        }
        params.put("appKey", "YOUR_APP_KEY");
        params.put("cardNum", ConfigManager.getInstance().getByKey("CARDNUM").getValue());
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.WITHDRAW_PAGE_QUERY_URL, params, PayAPI.class.getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if(callback != null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(callback != null){
                                callback.onFailure();
                            }
                        }
                    });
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
                        if(callback != null){
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取消费分期的分期计划
     */
    public static void getFenQiPlan(final Activity activity, TreeMap<String,String> map, OnResult result) {
        // A null activity returns before any request, as in the other methods; result may be null,
        // and FenQiPlanCallback checks it before each use.
        if(activity == null)return;
        Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.INSTALLMENT_PLANNING_URL, map, PayAPI.class.getSimpleName());
        // Reply handling lives in FenQiPlanCallback, which stores the activity and callback for
        // the later call on the OkHttp thread.
        ApiEndpoints.getApiService().newCall(request).enqueue(new FenQiPlanCallback(activity,result));
    }


    /**
     * Named Callback used only by getFenQiPlan. It reports through the plain OnResult methods like
     * the inline callbacks. When the callback is an OnMoreResult, it also uses the extra methods,
     * so such a caller can tell a bare success, an empty payload and an error message apart.
     */
    private static class FenQiPlanCallback implements Callback{

        /**
         * Both fields are set once in the constructor and read later on the OkHttp thread. The
         * callback may be null; the activity is non-null when getFenQiPlan builds this callback.
         */
        OnResult callback;
        Activity activity;
        public FenQiPlanCallback(Activity activity,OnResult callback) {
            this.callback = callback;
            this.activity = activity;
        }

        /**
         * Posts the argument-less onFailure through ThreadUtils.runOnUiThread; the exception
         * itself is not passed on.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            // As in the inline callbacks, every IO failure reaches the callback.
            if(callback != null){
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null){
                            callback.onFailure();
                        }
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Delegates to handleResponse, which is public, so the same mapping runs whether
            // OkHttp or other code hands it a Response.
            handleResponse(response);
        }

        public void handleResponse(Response response) throws IOException{
            // The activity is checked rather than cast. For a non-BaseActivity the reply is
            // dropped and the callback hears nothing, neither success nor failure.
            if(!(activity instanceof BaseActivity))return;
            ((BaseActivity)activity).handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                @Override
                public void onResponse() {
                    // A plain OnResult gets nothing for a bare success; only an OnMoreResult is
                    // told, through onSuccessCode.
                    if(callback != null && callback instanceof OnMoreResult){
                        ((OnMoreResult) callback).onSuccessCode();
                    }
                }

                @Override
                public void onData(String data) {
                    if(callback != null){
                        callback.onSuccess(data);
                    }
                }

                @Override
                public void onEmpty() {
                    // Empty data is not a failure here: a plain OnResult hears nothing, and an
                    // OnMoreResult gets onNullData. The inline callbacks instead report an empty
                    // reply as onFailure.
                    if(callback != null && callback instanceof OnMoreResult){
                        ((OnMoreResult) callback).onNullData();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    if(callback != null){
                        // For an OnMoreResult both failure methods fire, first the argument-less
                        // one and then the one with the server's message, so overriding both gives
                        // two calls for one error; errorCode is not passed on.
                        callback.onFailure();
                        if(callback instanceof OnMoreResult){
                            ((OnMoreResult) callback).onFailure(errorMsg);
                        }
                    }
                }
            });
        }
    }


    /**
     * Minimal result contract. onSuccess carries the raw data string from handleCodeAndGetData,
     * while onFailure carries no detail, so transport failures, empty replies and error codes look
     * alike to an implementer.
     */
    public static interface OnResult{
        void onSuccess(String result);
        void onFailure();
    }

    /**
     * Concrete OnResult with empty bodies, so callers override only what they need. Its three
     * extra methods are called only by FenQiPlanCallback; passed to any other method here, an
     * OnMoreResult receives only onSuccess and onFailure().
     */
    public static class OnMoreResult implements OnResult{

        @Override
        public void onSuccess(String result) {

        }

        @Override
        public void onFailure() {

        }

        /**
         * Receives the server's errorMsg right after onFailure() has been called for the same
         * error.
         */
        public void onFailure(String msg){

        }

        /**
         * Called when handleCodeAndGetData reports success through its bare onResponse hook, which
         * carries no data.
         */
        public void onSuccessCode(){

        }

        /**
         * data为空
         */
        public void onNullData(){

        }

    }


}
