/*
 * Implements SupportService by passing every call straight to a Retrofit-generated AccountApi
 * proxy. The proxy is built once in the constructor, and every request inherits that Retrofit
 * instance's base URL, converters and call adapter. No method changes the map or the response;
 * parsing and result checks happen later in SupportRepository.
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

import retrofit2.Retrofit;

/**
 * Final and package-private; SupportRepository creates the only instance shown, from ApiClient's
 * shared Retrofit.
 */
final class RetrofitApiClient implements SupportService {
    /**
     * The generated proxy. It holds no per-request state, so all methods share it.
     */
    private final AccountApi api;

    /**
     * The Retrofit instance must already have an RxJava 2 call adapter, or methods returning
     * Single cannot be created.
     */
    RetrofitApiClient(Retrofit retrofit) {
        // Retrofit checks the interface's annotations here, or on first call of each method, and
        // throws if any method cannot be adapted.
        this.api = retrofit.create(AccountApi.class);
    }

    @Override
    public Single<NetResult<UserInfo>> login(Map<String, Object> translate) {
        // The map goes out unchanged as form fields; nothing is sent until the Single is
        // subscribed.
        return api.login(translate);
    }

    @Override
    public Single<NetResult<UserInfo>> codeLogin(Map<String, Object> translate) {
        return api.codeLogin(translate);
    }

    @Override
    public Single<NetResult<Boolean>> addCardNum(Map<String, Object> translate) {
        return api.addCardNum(translate);
    }

    @Override
    public Single<NetResult<List<UnActiveCardBean>>> selectUnActiveCards(Map<String, Object> translate) {
        return api.selectUnActiveCards(translate);
    }

    @Override
    public Single<NetResult<UserInfo>> register(Map<String, Object> translate) {
        return api.register(translate);
    }

    @Override
    public Single<NetResult<String>> getPwdCode(Map<String, Object> translate) {
        return api.getPwdCode(translate);
    }

    @Override
    public Single<NetResult<String>> sendVoiceCode(Map<String, Object> translate) {
        return api.sendVoiceCode(translate);
    }

    @Override
    public Single<NetResult<Boolean>> checkPwdCode(Map<String, Object> translate) {
        return api.checkPwdCode(translate);
    }


    /**
     * Passes the raw JSON string back untouched; SupportRepository.getCardManagerList does the
     * parsing.
     */
    @Override
    public Single<NetResult<String>> cardsManage(Map<String, Object> translate) {
        return api.cardsManage(translate);
    }

    @Override
    public Single<NetResult<String>> addOrEditCardPassword(Map<String, Object> translate) {
        return api.addOrEditCardPassword(translate);
    }

    @Override
    public Single<NetResult<String>> changePassword(Map<String, Object> translate) {
        return api.changePassword(translate);
    }

    @Override
    public Single<NetResult<MbUserInfo>> getUserInfo(Map<String, Object> translate) {
        return api.getUserInfo(translate);
    }


    /**
     * The caller shown always passes an empty map, so this request carries no form fields.
     */
    @Override
    public Single<NetResult<String>> selectActiveCards(Map<String, Object> translate) {
        return api.selectActiveCards(translate);
    }

    @Override
    public Single<NetResult<List<MbPrivilegeBean>>> getPrivilege(Map<String, Object> translate) {
        // The list type is decoded by the Retrofit converter, unlike the string-returning card
        // calls.
        return api.getPrivilege(translate);
    }

    @Override
    public Single<NetResult<SwitchCardBean>> changeCardNum(Map<String, Object> translate) {
        // The caller gets the whole envelope and unwraps it itself.
        return api.changeCardNum(translate);
    }

    @Override
    public Single<NetResult<List<CardBean>>> getCardNumByUserId(Map<String, Object> translate) {
        return api.getCardNumByUserId(translate);
    }
}
