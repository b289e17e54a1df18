/*
 * Retrofit declarations for two home-screen POST calls, each returning an RxJava Observable that
 * emits the server's NetResult envelope once the caller subscribes.
 */
package com.valdavel.starcard.api;

import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.starcard.beans.StarHomeBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    //获取所有模块
    @FormUrlEncoded
    @POST("/app_hs/v1/indexModel/getNewIndexModelData")
    Observable<NetResult<List<StarHomeBean>>> fetchHomeModels(@Field("appType") int appType);

    /**
     * Sends a single form field, keyword, and expects a String payload inside the envelope.
     */
    @FormUrlEncoded
    @POST("/lc_hs/v1/config/getByKeyword")
    Observable<NetResult<String>> fetchConfigByKeyword(@Field("keyword") String keyword);


}
