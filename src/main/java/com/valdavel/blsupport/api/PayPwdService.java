package com.valdavel.blsupport.api;

import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.http.v2.response.NetResult;

import io.reactivex.w;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付密码模块
 */
public interface PayPwdService {
    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwdSendCode")
    w<NetResult<String>> sendPayPwdCode(@Field("msgType") int msgType);

    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwdCheckCode")
    w<NetResult<String>> checkPayPwdCode(@Field("code") String code);
    /**
     * The parameter named code carries the new password and is posted as newPwd.
     */
    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwdByOldPwd")
    w<NetResult<String>> changePayPwdByOld(@Field("newPwd") String code, @Field("oldPwd") String oldPwd);
    /**
     * code here is the new password, sent as newPwd.
     */
    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPayPwd")
    w<NetResult<String>> setPayPwd(@Field("newPwd") String code);
    /**
     * Posts only a phone number, and the response is read as UserInfo.
     */
    @FormUrlEncoded
    @POST("/uc_hs/v2/pay/getByUserId")
    w<NetResult<UserInfo>> getPayInfoByPhone(@Field("phone")String phone);
}
