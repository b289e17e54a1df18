/*
 * Declares the Retrofit endpoints for a user's contact records: list, add, edit and remove. Each
 * endpoint is a form-encoded POST that returns an RxJava Observable of a NetResult wrapping a
 * String. Every endpoint sends appKey. All values, including numeric ones such as certType, are
 * passed as Strings, so callers convert them first.
 */
package com.valdavel.tlcontact.api;

import com.valdavel.basiclibrary.http.v2.response.NetResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ContactApi {
    @FormUrlEncoded
    @POST("/uc_hs/v2/contact/remove")
    Observable<NetResult<String>> removeContact(@Field("id") String id,@Field("appKey") String appKey);

    @FormUrlEncoded
    @POST("/uc_hs/v2/contact/edit")
    Observable<NetResult<String>> editContact(@Field("phone") String phone,@Field("id") String id,
                                              @Field("name") String name,@Field("certType") String certType,
                                              @Field("certNo") String certNo,@Field("bornDate") String bornDate,
                                              @Field("type") String type,@Field("appKey") String appKey);

    @FormUrlEncoded
    @POST("/uc_hs/v2/contact/add")
    Observable<NetResult<String>> addContact(@Field("phone") String phone,@Field("name") String name,
                                             @Field("certType") String certType,@Field("certNo") String certNo,
                                             @Field("bornDate") String bornDate,@Field("bid") String bid,
                                             @Field("appKey") String appKey,@Field("sex") String sex,@Field("type") String type);

    @FormUrlEncoded
    @POST("/uc_hs/v2/contact/getByUserId")
    Observable<NetResult<String>> getByUserId(@Field("bid") String bid, @Field("appKey") String appKey);

}
