/*
 * Static entry point around one lazily built CallManager, whose OkHttpClient has 30-second
 * timeouts and retries connection failures. The client logs through LoggingInterceptor, applies
 * SignInterceptor, and adds a Chuck inspector outside the online environment. The enqueue and
 * execute methods post a form body either asynchronously to a ResultCallback or synchronously,
 * parsing a NetResult. buildRetrofit shares the same client. Requests built here carry no tag, so
 * CallManager does not track them.
 */
package com.valdavel.basiclibrary.http.v2;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.http.v2.callback.ResultCallback;
import com.valdavel.basiclibrary.http.v2.api.JsonConverterFactory;
import com.valdavel.basiclibrary.http.v2.api.SignInterceptor;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.utils.JsonUtils;

import java.io.IOException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetClient {
    private static CallManager instance;

    public NetClient() {
    }

    public static CallManager getInstance() {
        // Lazy creation is unsynchronized; two threads racing here may each build a client, and
        // the last assignment wins.
        if (instance == null) {
            OkHttpClient.Builder builder = (new OkHttpClient.Builder()).connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).retryOnConnectionFailure(true);
            // OkHttp runs application interceptors before network ones, so LoggingInterceptor sees
            // the request after SignInterceptor has handled it.
            builder.addNetworkInterceptor(new LoggingInterceptor());
            builder.addInterceptor(new SignInterceptor());
            if (!ApiUrls.isOnlineEnvironment()) {
                builder.addInterceptor(new ChuckInterceptor(BaseApplication.getAppContext()));
            }

            instance = new CallManager(builder.build());
        }

        return instance;
    }

    public static <T> boolean enqueueRequest(TreeMap<String,String> params, String url, ResultCallback<T> callback) {
        // toFormBody drops null or empty values and adds no signature fields.
        return enqueueRequest(HttpRequestHelper.toFormBody(params), url, callback);
    }

    /**
     * Returns true as soon as the call is queued, not when it succeeds. It returns false if
     * building or enqueuing throws, for example on an invalid URL.
     */
    public static <T> boolean enqueueRequest(FormBody formBody, String url, ResultCallback<T> callback) {
        boolean enqueued = false;

        try {
            Request request = (new Request.Builder()).url(url).post(formBody).build();
            getInstance().newCall(request).enqueue(callback);
            enqueued = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return enqueued;
    }

    public static NetResult<String> executeRequest(TreeMap<String,String> params, String url) {
        return executeRequest(HttpRequestHelper.toFormBody(params), url);
    }

    public static NetResult<String> executeRequest(FormBody formBody, String url) {
        Request request = (new Request.Builder()).url(url).post(formBody).build();

        try {
            Response response = getInstance().newCall(request).execute();
            // Returns null for a non-2xx status or an IOException. Reading body().string()
            // consumes the body.
            return response != null && response.isSuccessful() ? JsonUtils.fromJsonNetResult(response.body().string(), String.class) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Retrofit buildRetrofit(String url) {
        // Retrofit requires the base URL to end in "/". Each call builds a new Retrofit, but all
        // of them share the one client.
        return (new Retrofit.Builder()).baseUrl(url).client(getInstance().getClient()).addConverterFactory(JsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    // Does nothing.
    public static void cancel(String tag) {}
}
