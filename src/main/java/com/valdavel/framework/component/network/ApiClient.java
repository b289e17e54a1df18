package com.valdavel.framework.component.network;

import com.google.gson.e;
import com.valdavel.basiclibrary.http.v2.HostConfig;
import com.valdavel.basiclibrary.http.v2.HttpClientManager;
import com.valdavel.basiclibrary.json.GsonProvider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.g;
import retrofit2.m;

/**
 * API客户端
 */
public final class ApiClient {

    /**
     * Shared with HttpClientManager, so Retrofit calls use the same OkHttp client as the rest of
     * the app.
     */
    private final OkHttpClient okHttpClient = HttpClientManager.getInstance().getOkHttpClient();
    private final m retrofit;

    private ApiClient() {
        this.retrofit = createRetrofit();
    }

    /**
     * Holder idiom: the single ApiClient is built on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return InstanceHolder.instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public m getRetrofit() {
        return retrofit;
    }

    /**
     * Read from GsonProvider on every call rather than held here.
     */
    public e getGson() {
        return GsonProvider.getInstance().getGson();
    }

    private m createRetrofit() {
        // Retrofit requires a base URL ending in "/", so one is appended to the gateway host.
        return new m.a()
            .a(HostConfig.gatewayHost + "/")
            .a(getOkHttpClient())
            .a(retrofit2.a.a.a.a(GsonProvider.getInstance().getGson()))
            .a(g.a(io.reactivex.f.a.b()))
            .c();

    }
}
