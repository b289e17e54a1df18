/*
 * Lazily built singleton that holds the app's OkHttp client and a Retrofit instance configured on
 * top of it. Retrofit decodes bodies with the same Gson that getGson returns, and its Rx call
 * adapter subscribes calls on the io scheduler.
 */
package com.valdavel.framework.component.network;

import com.google.gson.Gson;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.json.GsonHolder;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

/**
 * API客户端
 */
public final class ApiClient {

    /**
     * Field initializers run before the constructor body, so this is already set when
     * createRetrofit reads it through getOkHttpClient.
     */
    private final OkHttpClient okHttpClient = NetClient.getInstance().getClient();
    private final Retrofit retrofit;

    private ApiClient() {
        this.retrofit = createRetrofit();
    }

    /**
     * Holder idiom: the instance is created, thread-safely, on the first getInstance call.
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

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Gson getGson() {
        return GsonHolder.getInstance().getGson();
    }

    private Retrofit createRetrofit() {
        return new Retrofit.Builder()
            .baseUrl(ApiEndpoints.gatewayUrl + "/")
            .client(getOkHttpClient())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonHolder.getInstance().getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
            .build();

    }
}
