/*
 * Retrofit interface for the pay-password endpoints: send and check a code, change the password
 * with the old one, set it directly, and look up pay info by phone.
 */
package com.valdavel.blsupport.api;

import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.http.v2.response.NetResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付密码模块
 */
public interface PayPwdService {
    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwdSendCode")
    Observable<NetResult<String>> sendPayPwdCode(@Field("msgType") int msgType);

    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwdCheckCode")
    Observable<NetResult<String>> checkPayPwdCode(@Field("code") String code);
    /**
     * The Java parameter named code is sent as "newPwd", with "oldPwd" alongside it.
     */
    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwdByOldPwd")
    Observable<NetResult<String>> changePayPwdByOld(@Field("newPwd") String code, @Field("oldPwd") String oldPwd);
    /**
     * The single parameter is sent as "newPwd".
     */
    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwd")
    Observable<NetResult<String>> setPayPwd(@Field("newPwd") String code);
    @FormUrlEncoded
    @POST("/uc_hs/v2/pay/getByUserId")
    Observable<NetResult<UserInfo>> getPayInfoByPhone(@Field("phone")String phone);
}
