/*
 * A Retrofit interface for two form-encoded POST calls that return RxJava Observables of
 * NetResult. The paths are relative, so they resolve against the base URL of the Retrofit instance
 * that creates the interface, such as ApiFactory in MbIndexCacheUtils.
 */
package com.valdavel.starcard.membership.api;

import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.mbdata.been.MbUserInfo;
import com.valdavel.starcard.membership.bean.MbPromote;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MbApi {
    String API_KEY = "API_KEY_PLACEHOLDER";

    @FormUrlEncoded
    @POST("/vip/v1/promoteModule/getMembershipPromote")
    Observable<NetResult<MbPromote>> getMembershipPromote(@Field("platform") int platform);

    @FormUrlEncoded
    @POST("/vip/v1/index/getUserInfo")
    Observable<NetResult<MbUserInfo>> getUserInfo(@Field("cardNum") String cardNum);
}
