/*
 * Implements CashierClient by forwarding each call unchanged to a CashierApi proxy that Retrofit
 * generates. The proxy is created once in the constructor and reused for every request.
 */
package com.valdavel.paylibrary.data.client.impl;

import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.paylibrary.data.api.CashierApi;
import com.valdavel.paylibrary.data.client.CashierClient;
import com.valdavel.paylibrary.bean.NewCashierModel;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * @description: 收银台网络接口的具体实现
 */
public class CashierClientImpl implements CashierClient {

    private final CashierApi api;

    public CashierClientImpl(Retrofit retrofit) {
        // The Retrofit object passed in decides the base URL and converters used by every call
        // made through this client.
        api = retrofit.create(CashierApi.class);
    }

    @Override
    public Single<NetResult<NewCashierModel>> queryPayChannels(Map<String, Object> map) {
        return api.queryPayChannels(map);
    }

    @Override
    public Single<NetResult<PayCountDownModel>> queryPayCountDown(Map<String, Object> map) {
        return api.queryPayCountDown(map);
    }
}
