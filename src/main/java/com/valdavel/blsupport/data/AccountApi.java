/*
 * Declares the account, card, verification-code and member-info endpoints as Retrofit form-encoded
 * POST calls. Each method sends the caller's map as form fields and returns a Single that emits
 * the server's NetResult envelope. RetrofitApiClient turns this interface into a live
 * implementation with Retrofit.create, and SupportService extends it so that client can implement
 * every call. Retrofit does not send the request until the Single is subscribed.
 */
package com.valdavel.blsupport.data;

import com.valdavel.basiclibrary.bean.CardBean;
import com.valdavel.basiclibrary.bean.SwitchCardBean;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.mbdata.been.MbUserInfo;
import com.valdavel.blsupport.data.bean.MbPrivilegeBean;
import com.valdavel.blsupport.data.bean.UnActiveCardBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Package-private, so only classes in this package can reach these endpoints; other code goes
 * through SupportRepository.
 */
interface AccountApi {
    @FormUrlEncoded
    @POST("/app/gw/user/login")
    Single<NetResult<UserInfo>> login(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/app/gw/user/codeLogin")
    Single<NetResult<UserInfo>> codeLogin(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/lc_hs/v1/register/addCardNum")
    Single<NetResult<Boolean>> addCardNum(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/app/gw/user/appSelectUnActiveCards")
    Single<NetResult<List<UnActiveCardBean>>> selectUnActiveCards(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/app/gw/user/appRegister")
    Single<NetResult<UserInfo>> register(@FieldMap Map<String, Object> translate);

    /**
     * The String data is discarded by SupportRepository, which only checks the result code.
     */
    @FormUrlEncoded
    @POST("/app/finance/pwd/getCode")
    Single<NetResult<String>> getPwdCode(@FieldMap Map<String, Object> translate);


    @FormUrlEncoded
    @POST("/app/gw/user/sendVoiceCode")
    Single<NetResult<String>> sendVoiceCode(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/app/finance/pwd/checkCode")
    Single<NetResult<Boolean>> checkPwdCode(@FieldMap Map<String, Object> translate);

    /**
     * Returns the card list as raw JSON text inside data, so the caller must parse it into typed
     * beans.
     */
    @FormUrlEncoded
    @POST("/app/gw/user/appCardsManage")
    Single<NetResult<String>> cardsManage(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/app/gw/user/appAddOrEditCardPassword")
    Single<NetResult<String>> addOrEditCardPassword(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/app/gw/user/changePs")
    Single<NetResult<String>> changePassword(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/vip/v1/index/getUserInfo")
    Single<NetResult<MbUserInfo>> getUserInfo(@FieldMap Map<String, Object> translate);


    /**
     * Like cardsManage, data is raw JSON text that SupportRepository.getActiveCards parses into
     * ActiveCardBean objects.
     */
    @FormUrlEncoded
    @POST("/app/gw/user/appSelectActiveCards")
    Single<NetResult<String>> selectActiveCards(@FieldMap Map<String, Object> translate);

    /**
     * 获取权益
     *
     * @param translate 参数
     * @return rsp
     */
    @FormUrlEncoded
    @POST("/vip/v1/membership/getPrivilege")
    Single<NetResult<List<MbPrivilegeBean>>> getPrivilege(@FieldMap Map<String, Object> translate);

    /**
     * Switches the active card and returns a SwitchCardBean describing the new card.
     */
    @FormUrlEncoded
    @POST("/lc_hs/v1/login/changeCardNumApp")
    Single<NetResult<SwitchCardBean>> changeCardNum(@FieldMap Map<String, Object> translate);

    @FormUrlEncoded
    @POST("/lc_hs/v1/userInfo/getCardNumByUserId")
    Single<NetResult<List<CardBean>>> getCardNumByUserId(@FieldMap Map<String, Object> translate);

}
