package com.valdavel.starcard.recharge.api;

import com.valdavel.basiclibrary.http.v2.response.NetResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every endpoint is a form-encoded POST that takes only string fields. Arguments passed in the
 * wrong order still compile, so callers must follow the declared order. createOrder is the only
 * path outside the virtualplatform prefix.
 */
public interface RechargeService {

    /**
     * 通过商品Id,获取详情
     * @param membershipId 用户身份id
     * @param pid 商品id
     * */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/product/getProductDetail")
    Observable<NetResult<String>> getProductDetail(@Field("membershipId") String membershipId, @Field("pid") String pid);

    /**
     * 查询账户信息
     * @param keyId keyId
     * @param accountNum 账户号码
     * @param channelId 渠道id
     * */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/thirdParty/getAccountInfo")
    Observable<NetResult<String>> getAccountInfo(@Field("keyId") String keyId, @Field("accountNum") String accountNum, @Field("channelId") String channelId);

    /**
     * 获取用户下商品列表
     * @param cid 商品cid
     * @param pageNum 当前页
     * @param pageSize 页条数
     * @param membershipId 用户身份id
     * */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/product/getProductByCategory")
    Observable<NetResult<String>> getProductByCategory(@Field("cid") String cid, @Field("membershipId") String membershipId, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    /**
     * 提交下单申请
     * @param data 订单参数(JSON)
     * @param membershipId 用户身份id
     * */
    @FormUrlEncoded
    @POST("/oc/v1.0/order/createOrder")
    Observable<NetResult<String>> createOrder(@Field("data") String data, @Field("membershipId") String membershipId);

    /**
     * 更新订单状态
     * @param membershipId 用户的身份id
     * @param orderSeq 订单流水号
     * @param status 订单的最新状态
     * */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/order/updateOrder")
    Observable<NetResult<String>> updateOrder(@Field("membershipId") String membershipId, @Field("orderSeq") String orderSeq, @Field("status") String status);

    /**
     * 查询用户的订单(按照订单状态分)
     * @param membershipId 用户的身份id
     * @param cpid 订单的最新状态
     * @param pageNum 当前页
     * @param pageSize 页条数
     * */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/order/userOrderList")
    Observable<NetResult<String>> userOrderList(@Field("membershipId") String membershipId, @Field("cpid") String cpid, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);


    /**
     * 获取推荐商品信息，排除指定类别
     * @param cid 需排除的类别id
     * @param membershipId 用户的身份id
     * */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/product/getRecommendInfo")
    Observable<NetResult<String>> getRecommendInfo(@Field("membershipId") String membershipId, @Field("removeCid") String cid);

    /**
     * 查询订单详情
     * @param orderSeq 订单流水号
     * @param membershipId 用户的身份id
     * */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/order/orderDetail")
    Observable<NetResult<String>> orderDetail(@Field("membershipId") String membershipId, @Field("orderSeq") String orderSeq);



    /**
     * Unlike getAccountInfo, this lookup is keyed by membership id and keyId rather than an
     * account number.
     */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/order/getAccountInfoList")
    Observable<NetResult<String>> getAccountInfoList(@Field("membershipId") String membershipId, @Field("keyId") String keyId);


    /**
     * 删除订单
     * @param orderSeq 订单流水号
     * @param membershipId 用户的身份id
     */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/order/delOrder")
    Observable<NetResult<String>> delOrder(@Field("membershipId") String membershipId, @Field("orderSeq") String orderSeq);

    /**
     * 获取订单支付倒计时
     * @param orderSeq 订单流水号
     * @param membershipId 用户的身份id
     */
    @FormUrlEncoded
    @POST("/virtualplatform/remote/order/getCountDown")
    Observable<NetResult<String>> getCountDown(@Field("membershipId") String membershipId, @Field("orderSeq") String orderSeq);
}
