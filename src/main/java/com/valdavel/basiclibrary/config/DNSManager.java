/*
 * Tracks network targets: a static URL of the latest request, a singleton remembering which URL
 * was current when a host could not be reached, and an async host-list fetch. getHost posts an
 * empty form to the gateway. On a good reply it saves the raw data JSON in shared preferences,
 * then passes the parsed Host to the callback. dealException reads curUrl, so saveCurUrl must have
 * run for the failing request.
 */
package com.valdavel.basiclibrary.config;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.bean.Host;
import com.valdavel.basiclibrary.callback.HostCallback;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.utils.JsonUtils;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the URL of the latest request, fetches the host list (image domains) from the gateway and
 * notes requests that could not reach their host.
 */
public final class DNSManager {
    private static final String TAG = "DNSManager";
    /**
     * Gateway path of the host list.
     */
    public static final String HOST_LIST_PATH = "/system/v1.0/host/getHostList";

    /**
     * Static and volatile so every thread sees the last URL saved; each save overwrites the one
     * before.
     */
    private static volatile String curUrl;
    private volatile String failedUrl;

    private DNSManager() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation happen once.
     */
    private static class Holder {
        private static final DNSManager INSTANCE = new DNSManager();
    }

    public static DNSManager getInstance() {
        return Holder.INSTANCE;
    }

    public static void saveCurUrl(String url) {
        curUrl = url;
    }

    public static String getCurUrl() {
        return curUrl;
    }

    /**
     * Fetches the host list, stores it under "host_json" and hands it to callback (if any).
     */
    public static void getHost(@Nullable final HostCallback callback) {
        // The empty TreeMap means the host-list call sends no parameters.
        Request request = HttpRequestHelper.buildUntaggedPostRequest(ApiEndpoints.gatewayUrl + HOST_LIST_PATH, new TreeMap<String, String>());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged and the callback is never called, so callers must not
                // wait on it.
                LogUtils.debug(TAG, "host list failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is captured as a string here; a missing
                // body counts as empty.
                String body = response.body() != null ? response.body().string() : null;
                if (!response.isSuccessful() || TextUtils.isEmpty(body)) {
                    return;
                }
                NetResult<String> result = JsonUtils.fromJsonNetResult(body, String.class);
                if (result == null || !result.isSuccess() || TextUtils.isEmpty(result.data)) {
                    return;
                }
                Host host = JSON.parseObject(result.data, Host.class);
                // Stores the raw data string rather than the parsed Host; only the callback gets
                // the parsed object.
                SharedPrefsHelper.writeString(Constants.HOSTJSON, result.data);
                if (callback != null) {
                    callback.host(host);
                }
            }
        });
    }

    /**
     * Notes a request that failed because its host could not be reached.
     */
    public void dealException(Exception e) {
        // Only these three reachability errors are recorded; any other exception type leaves
        // failedUrl as it was.
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
            failedUrl = curUrl;
            LogUtils.debug(TAG, "host not reachable for " + failedUrl + ": " + e.getMessage());
        }
    }

    public String getFailedUrl() {
        return failedUrl;
    }
}
