/*
 * Helpers for the recharge screens: a length check for phone numbers, two asynchronous POST
 * requests that report through an order callback, selection helpers for flow packages, and a
 * formatter for data sizes given in KB. Both requests follow one path. An OkHttp call is enqueued,
 * and the response body is read and logged on the worker thread. It is then parsed on the main
 * thread, where a status value read from the JSON picks onSuccess or onError with the server's
 * msg.
 */
package com.valdavel.starcard.recharge.util;

import android.text.TextUtils;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.starcard.buy.util.OrderApi;
import com.valdavel.starcard.recharge.bean.BillSelectBean;
import com.valdavel.starcard.recharge.bean.FlowSoldConfig;
import com.valdavel.starcard.recharge.contract.RechargeUrls;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeUtils {

    /**
     * Only the length is checked, so any 11-character string passes, digits or not.
     */
    public static boolean isValidPhone(String number) {
        return !TextUtils.isEmpty(number) && number.length() == 11;
    }

    public static void requestByPhone(String openType, final OrderApi.OrderCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("", openType);
        Request request = HttpRequestHelper.buildUntaggedPostRequest(RechargeUrls.ORDER_NOT_SHOW_URL, params);
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once and is read on OkHttp's worker thread, so it is
                // kept in a final string before the work moves to the main thread.
                final String body = response.body().string();
                LogUtils.error("" + response.request().url());
                LogUtils.error("" + body);
                LogUtils.errorNullSafe(body);
                if (callback != null) {
                    // Parsing and the callbacks run on the main thread so that listeners can
                    // update views.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jObj = new JSONObject(body);
                                String code = jObj.getString("");
                                String msg = null;
                                if (!"".equals(code)) {
                                    msg = jObj.getString("msg");
                                    callback.onError(msg);
                                } else {
                                    callback.onSuccess();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as requestByPhone, posted to a different URL.
     */
    public static void requestByNumber(String openType, final OrderApi.OrderCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("", openType);
        Request request = HttpRequestHelper.buildUntaggedPostRequest(RechargeUrls.CANCEL_ORDER_URL, params);
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                LogUtils.error("" + response.request().url());
                LogUtils.error("" + body);
                LogUtils.errorNullSafe(body);
                if (callback != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jObj = new JSONObject(body);
                                String code = jObj.getString("");
                                String msg = null;
                                if (!"".equals(code)) {
                                    msg = jObj.getString("msg");
                                    callback.onError(msg);
                                } else {
                                    callback.onSuccess();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onError("");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the first config whose select type is 1. Returns null when the bean is null, its
     * list is empty or no config is marked.
     */
    public static FlowSoldConfig findSelectedFlowConfig(BillSelectBean selectBean) {
        if (selectBean != null && !CollectionUtils.isEmpty(selectBean.getSoldConfigAppVos())) {
            for (FlowSoldConfig sub : selectBean.getSoldConfigAppVos()) {
                if (sub.getSelectType() == 1) {
                    return sub;
                }
            }
        }
        return null;
    }


    /**
     * 换算成m,g,t,p
     *
     * @param size kb单位
     */
    public static String formatFlowSize(double size) {
        //换算到m时
        double sizeDouble = size / 1024;
        // Sizes below 1024 KB give an empty string.
        if (sizeDouble < 1) {
            return "";
        }
        //换算到g
        sizeDouble /= 1024;
        if (sizeDouble < 1) {
            // Each step divides by 1024. Once the value drops below 1, it is multiplied back into
            // the previous unit and rounded half-up to two places. Example: 1536 KB is 1.5 MB,
            // under 1 GB, so "1.50" is returned. Double.toString gives the short decimal form, so
            // rounding works on 1.5 rather than its binary expansion.
            return new BigDecimal(Double.toString(sizeDouble * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }
        //换算到t
        sizeDouble /= 1024;
        if (sizeDouble < 1) {
            return new BigDecimal(Double.toString(sizeDouble * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }
        //换算到p
        sizeDouble /= 1024;
        if (sizeDouble < 1) {
            return new BigDecimal(Double.toString(sizeDouble * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }
        // From 1024 TB up the value stays in PB, and BigDecimal is built straight from the double.
        return new BigDecimal(sizeDouble).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
    }

    /**
     * Clears every selection flag to 0, so findSelectedFlowConfig returns null until one is set to
     * 1 again.
     */
    public static void resetSelectType(List<FlowSoldConfig> flowSoldConfigs) {
        if (CollectionUtils.isEmpty(flowSoldConfigs)) {
            return;
        }
        for (FlowSoldConfig config : flowSoldConfigs) {
            config.setSelectType(0);
        }
    }
}
