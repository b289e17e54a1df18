/*
 * Retrofit interface for the user-account endpoints that AccountRequests calls; every method is a
 * POST whose Observable yields a NetResult<String>, and argument values become form fields named
 * by their @Field annotations.
 */
package com.valdavel.starcard.api.account;

import com.valdavel.basiclibrary.http.v2.response.NetResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserAccountApi {

    /**
     * The Java parameter is named credential, but the wire field is password; the server sees only
     * the annotation value.
     */
    @FormUrlEncoded
    @POST("/uc_hs/v2/account/add")
    Observable<NetResult<String>> addAccount(@Field("username") String username, @Field("password") String credential);

    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/edit")
    Observable<NetResult<String>> editUserInfo(@FieldMap Map<String,String> params);

    @FormUrlEncoded
    @POST("/uc_hs/v2/account/edit")
    Observable<NetResult<String>> editAccount(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPhone")
    Observable<NetResult<String>> editPhone(@Field("code") String code, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/editPhoneBySendCode")
    Observable<NetResult<String>> editPhoneBySendCode(@Field("phone") String phone);

    @POST("/uc_hs/v2/userInfo/getCardNumList")
    Observable<NetResult<String>> getCardNumList();

    @POST("/uc_hs/v2/userInfo/totalCardNum")
    Observable<NetResult<String>> getTotalCardNum();

    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/setDefaultCardNum")
    Observable<NetResult<String>> setDefaultCardNum(@Field("cardNum") String cardNum);

    @FormUrlEncoded
    @POST("/uc_hs/v2/userInfo/bindAppOpenId")
    Observable<NetResult<String>> bindAppOpenId(@Field("appOpenId") String appOpenId);

}
