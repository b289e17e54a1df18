/*
 * Retrofit interface declaring form-encoded POST endpoints for logout, token login, code sending,
 * code login, one-key login and user lookup. Each returns an Observable of NetResult wrapping the
 * payload type that AccountApi casts to. The @Field names are what goes over the wire, and the
 * Java parameter names sometimes differ from them.
 */
package com.valdavel.blsupport.api;

import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.blsupport.data.bean.LoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 负责登录的接口
 */
public interface LoginService {
    /**
     * 登出接口
     */
    @FormUrlEncoded
    @POST("/lc_hs/v1/login/logOutStar")
    Observable<NetResult<String>> logOut(@Field("versionNo") String versionNo);

    /**
     * 通过token登录
     */
    @FormUrlEncoded
    @POST("/lc_hs/v1/login/tokenStar")
    Observable<NetResult<LoginBean>> tokenLogin(@Field("loginToken") String token,@Field("extFormIp") String extFrom,@Field("versionNo") String versionNo,@Field("userDeviceJson") String userDeviceJson);
    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("/lc_hs/v1/code/send")
    Observable<NetResult<String>> sendCode(@Field("scenarioId") String scenarioId,@Field("appType") String appType,@Field("extFormIp") String extFormIp, @Field("phone") String phone,@Field("msgType") int msgType,@Field("versionNo") String versionNo);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/lc_hs/v1/login/star")
    Observable<NetResult<LoginBean>> loginByCode(@Field("code") String code, @Field("extFormIp")String extFormIp, @Field("phone") String phone,@Field("versionNo") String versionNo,@Field("userDeviceJson") String userDeviceJson);
    /**
     * One-key login sends only the token, an app id and the device JSON.
     */
    @FormUrlEncoded
    @POST("/lc_hs/v1/login/oneKeyStar")
    Observable<NetResult<LoginBean>> oneKeyLogin(@Field("oneKeyToken") String token,@Field("appId") String appId,@Field("userDeviceJson") String userDeviceJson);
    /**
     * Uses a different path prefix from the login calls. The Java parameter secretId is sent as
     * the field "token", and the boolean isCardNum is form-encoded as its text.
     */
    @FormUrlEncoded
    @POST("/uc_hs/v2/user/getById")
    Observable<NetResult<UserInfo>> getUserById(@Field("appKey") String appKey, @Field("id") String id, @Field("userId") String userId, @Field("token") String secretId, @Field("isCardNum") boolean isCardNum);
}
