/*
 * Sends order operations to the server and reports the outcome through OrderCallback. Each method
 * puts its parameters into a TreeMap, builds a tagged POST request with HttpRequestHelper and
 * enqueues it on the client from ApiEndpoints. The response body is read on the OkHttp thread and
 * then parsed on the UI thread: a JSON code of 0001 leads to onSuccess, other codes pass the
 * server's msg to onError, and unparseable JSON also ends in onError. deleteOrder,
 * cancelOrderByNum and confirmOrder also post an OrderUpdateEvent on Rx2Bus after onSuccess, and
 * cancelled calls produce no callback.
 */
package com.valdavel.starcard.buy.util;

import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.order.OrderUpdateEvent;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.starcard.buy.config.ApiPaths;
import com.valdavel.starcard.common.api.CommonApiPaths;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {

    /**
     * Methods of this interface are invoked on the UI thread via ThreadUtils.runOnUiThread, at
     * most one per request; a cancelled request invokes neither.
     */
    public interface OrderCallback {
        void onSuccess();

        void onError(String errMsg);
    }

    /**
     * Deletes the order identified by orderNumber via the order/del path on appHost. Pass a
     * non-null callback: the network-failure path calls it without a null check, while the
     * response path skips a null one.
     */
    public static void deleteOrder(final String orderNumber,
                                   final OrderCallback callback,
                                   String tag) {
        // TreeMap keeps the form fields sorted by key, so the request builder sees them in key
        // order whatever the insertion order.
        final TreeMap<String, String> data = new TreeMap<>();
        data.put("", orderNumber);
        Request request = HttpRequestHelper.buildTaggedPostRequest(ApiEndpoints.appHost + "/1.0/order/del", data, tag);
        // enqueue returns at once, so this method returns before any callback fires.
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Cancellation is recognised only by the exception message being exactly
                        // Canceled; any other IOException, such as a timeout, reaches onError.
                        if ("Canceled".equals(e.getMessage())) {
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            return;
                        }
                        // OkHttp runs this callback on its own worker thread, so the callback is
                        // moved to the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError("");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here, off the UI thread, because string() blocks on I/O
                        // and consumes the body, so it can be read only once. Non-2xx HTTP
                        // statuses also arrive in onResponse and their bodies are parsed the same
                        // way.
                        final String body = response.body().string();
                        LogUtils.error("" + response.request().url());
                        LogUtils.error("" + body);
                        LogUtils.errorNullSafe(body);
                        if (callback != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        String code = jsonObject.getString("code");
                                        // getString throws JSONException when code is missing, and
                                        // the catch below turns that into onError.
                                        if ("0001".equals(code)) {
                                            callback.onSuccess();
                                            // The event is posted after onSuccess returns, so the
                                            // caller's callback runs before bus subscribers hear
                                            // of it; cancelOrderByNum posts the same value 6.
                                            Rx2Bus.getInstance().post(new OrderUpdateEvent(6));
                                        } else {
                                            String msg = jsonObject.getString("msg");
                                            callback.onError(msg);
                                        }
                                    } catch (JSONException e) {
                                        // Malformed JSON and missing fields both end here, so the
                                        // caller still gets a reply through onError.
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
     * Confirms the order with sequence orderSeq through updateOrderV3Url. typeFlag is a boxed
     * Boolean that is unboxed in the ternary, so null throws NullPointerException before any
     * request is built; true sends type 2, false sends type 1. This method tolerates a null
     * callback on both the failure and the response path.
     */
    public static void confirmOrder(final String orderSeq,
                                    final OrderCallback callback,
                                    String tag,
                                    Boolean typeFlag) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("orderSeq", orderSeq);
        data.put("appkey", "");
        data.put("type", typeFlag ? "2" : "1");
        Request request = HttpRequestHelper.buildTaggedPostRequest(ApiPaths.updateOrderV3Url, data, tag);
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if ("Canceled".equals(e.getMessage())) {
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) callback.onError("");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String body = response.body().string();
                        LogUtils.error("" + response.request().url());
                        LogUtils.error("");
                        LogUtils.errorNullSafe(body);
                        // Returning before the UI hop means no Runnable is scheduled when there is
                        // no callback.
                        if (callback == null) return;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    if ("0001".equals(code)) {
                                        callback.onSuccess();
                                        // Posts event value 2, unlike the 6 used by deleteOrder
                                        // and cancelOrderByNum.
                                        Rx2Bus.getInstance().post(new OrderUpdateEvent(2));
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        callback.onError(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError("");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Looks up the order by orderId through CommonApiPaths.queryOrderUrl and posts no bus event.
     * The callback is used without a null check on both paths, so it must be non-null.
     */
    public static void queryOrder(final String orderId, final OrderCallback callback, String tag) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("orderId", orderId);
        Request request = HttpRequestHelper.buildTaggedPostRequest(CommonApiPaths.queryOrderUrl, data, tag);
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if ("Canceled".equals(e.getMessage())) {
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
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
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    // msg is read before code is checked, so a body with code 0001
                                    // but no msg field throws here and is reported through onError
                                    // instead of onSuccess.
                                    String msg = jsonObject.getString("msg");
                                    if ("0001".equals(code)) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onError(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError("");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Posts seq and appkey to ApiPaths.seqOrderDeleteUrl and relays the result; no bus event
     * follows success. The failure path needs a non-null callback, while a null one is skipped
     * after a response.
     */
    public static void queryOrderBySeq(final String seq,
                                       final OrderCallback callback,
                                       String tag) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("seq", seq);
        data.put("appkey", "");
        Request request = HttpRequestHelper.buildTaggedPostRequest(ApiPaths.seqOrderDeleteUrl, data, tag);
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if ("Canceled".equals(e.getMessage())) {
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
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
                        if (callback == null) return;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    if ("0001".equals(code)) {
                                        callback.onSuccess();
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        callback.onError(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError("");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Posts creamNo, the configured card number and phone as buyerId. isRemoveNotify selects the
     * endpoint: true posts to removeNotifyUrl, false to notifyMeUrl. Success posts no bus event.
     */
    public static void submitCardOrder(boolean isRemoveNotify,
                                       String creamNo,
                                       final String phone,
                                       final OrderCallback callback,
                                       String tag) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("", creamNo);
        // The CARDNUM entry is read from ConfigManager at call time, so the value current when the
        // method is invoked is the one sent.
        data.put("cardNum", ConfigManager.getInstance().get("CARDNUM").getValue());
        data.put("appkey", "");
        data.put("buyerId", phone);

        String url =
                isRemoveNotify ? ApiPaths.removeNotifyUrl
                        : ApiPaths.notifyMeUrl;
        Request request = HttpRequestHelper.buildTaggedPostRequest(url, data, tag);
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if ("Canceled".equals(e.getMessage())) {
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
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
                        LogUtils.error("");
                        LogUtils.errorNullSafe(body);
                        if (callback == null) return;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String code = jsonObject.getString("code");
                                    if ("0001".equals(code)) {
                                        callback.onSuccess();
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        callback.onError(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onError("");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Cancels by order number through ApiEndpoints.kfOrderDelUrl and, like deleteOrder, needs a
     * non-null callback for the failure path.
     */
    public static void cancelOrderByNum(String number,
                                        final OrderCallback callback,
                                        String tag) {
        TreeMap<String, String> data = new TreeMap<>();
        data.put("orderNum", number);
        Request request = HttpRequestHelper.buildTaggedPostRequest(ApiEndpoints.kfOrderDelUrl, data, tag);
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if ("Canceled".equals(e.getMessage())) {
                            LogUtils.error("xxxxxxxxxxx request isCanceled return");
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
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
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        String code = jsonObject.getString("code");
                                        if ("0001".equals(code)) {
                                            callback.onSuccess();
                                            Rx2Bus.getInstance().post(new OrderUpdateEvent(6));
                                        } else {
                                            String msg = jsonObject.getString("msg");
                                            callback.onError(msg);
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
}
