/*
 * Declares the two cashier endpoints for Retrofit. Each is a form-encoded POST whose map entries
 * become form fields, and each returns a Single of the NetResult wrapper.
 */
package com.valdavel.paylibrary.data.api;

import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.paylibrary.bean.NewCashierModel;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description: 收银台网络请求API接口
 */
public interface CashierApi {

    /**
     * The path starts with a slash, so Retrofit resolves it from the root of the base URL's host.
     */
    @FormUrlEncoded
    @POST("/counter/v1/counter/queryPayChannels")
    Single<NetResult<NewCashierModel>> queryPayChannels(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/oc/v1.0/order/payCountDown")
    Single<NetResult<PayCountDownModel>> queryPayCountDown(@FieldMap Map<String,Object> map);

}
