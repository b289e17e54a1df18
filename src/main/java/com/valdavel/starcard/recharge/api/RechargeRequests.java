/*
 * Static wrappers that send each recharge request through RechargeService and hand the raw
 * response string back on the main thread. Every method reads the current membership from
 * MbGlobalData, creates the Retrofit service from ApiFactory, subscribes on the io scheduler and
 * observes on the Android main thread. It then forwards the payload from an activity-bound
 * ResultObserver's onData. Most methods send the membership id, or an empty string when no
 * membership is found, as the membershipId field. deleteOrder and updateOrderStatus also post an
 * OrderUpdateEvent over Rx2Bus to any subscriber.
 */
package com.valdavel.starcard.recharge.api;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.config.OrderCenterConfig;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.api.ResultObserver;
import com.valdavel.basiclibrary.mbdata.MbGlobalData;
import com.valdavel.basiclibrary.mbdata.been.Membership;
import com.valdavel.basiclibrary.order.OrderUpdateEvent;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;

public class RechargeRequests {

    /**
     * Receives the unparsed response string, and callers parse it themselves. Every method that
     * takes one accepts null, in which case the request still runs and the response is dropped.
     */
    public interface ResultCallback{ void onResult(String result); }

    /**
     * 根据商品类型id获取对应分类商品列表
     * @param activity 宿主activity，
     * @param cid 类别id
     * @param pageNum 页码
     * @param callback 结果回调
     */
    public static void queryProductsByCategory(BaseActivity activity, int cid, int pageNum, ResultCallback callback){
        // The membership is looked up on each call, so the next request reflects a membership
        // change. A null result becomes an empty membershipId field rather than an error.
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // Numbers are turned into strings for the form-encoded POST. The page size is always sent
        // as 20, whatever pageNum is.
        ApiFactory.getInstance().create(RechargeService.class)
                .getProductByCategory(String.valueOf(cid),member!=null? String.valueOf(member.getId()):"", String.valueOf(pageNum),String.valueOf(20))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){
                    // Only the success path is overridden, so a failed request never reaches the
                    // callback; only onData forwards anything.
                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }

                    // Keeps the null check in one place so onData stays a single forwarding call.
                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    /**
     * 加载商品详情
     * @param activity 宿主activity
     * @param pid 商品id
     * @param callback 结果回调
     */
    public static void loadProductDetail(BaseActivity activity, String pid, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // membershipId is passed before pid to match the parameter order of
        // RechargeService.getProductDetail. Swapping them would post each value under the other's
        // field name.
        ApiFactory.getInstance().create(RechargeService.class)
                .getProductDetail(member!=null? String.valueOf(member.getId()):"",pid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){
                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }

                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    /**
     * 创建订单
     * @param activity 宿主activity
     * @param config 订单参数
     * @param callback 结果回调
     */
    public static void createOrder(BaseActivity activity, OrderCenterConfig config, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // The whole OrderCenterConfig is serialized to one JSON string with fastjson and posted as
        // the data field next to membershipId.
        ApiFactory.getInstance().create(RechargeService.class)
                .createOrder(JSON.toJSONString(config),member!=null? String.valueOf(member.getId()):"")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){
                      @Override
                      public void onData(String data) {
                          deliver(data);
                      }


                      private void deliver(String data) {
                          if(callback!=null){
                              callback.onResult(data);
                          }
                      }
                  });
    }

    /**
     * 加载推荐商品信息
     * @param activity 宿主activity
     * @param cid 需排除的类别id
     * @param callback 结果回调
     */
    public static void loadRecommendInfo(BaseActivity activity, String cid, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // cid is posted under the form field name removeCid, as RechargeService.getRecommendInfo
        // declares it.
        ApiFactory.getInstance().create(RechargeService.class)
                .getRecommendInfo(member!=null? String.valueOf(member.getId()):"",cid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){

                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }

                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    /**
     * 获取订单详情
     * @param activity 宿主activity
     * @param orderSeq 订单流水号
     * @param callback 结果回调
     */
    public static void loadOrderDetail(BaseActivity activity, String orderSeq, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // Same pattern as loadProductDetail, keyed by the order sequence number instead of a
        // product id.
        ApiFactory.getInstance().create(RechargeService.class)
                .orderDetail(member!=null? String.valueOf(member.getId()):"",orderSeq)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){

                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }


                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    /**
     * 获取账户信息列表
     * @param activity 宿主activity
     * @param keyId keyId
     * @param callback 结果回调
     */
    public static void loadAccountInfoList(BaseActivity activity, String keyId, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // keyId is passed through unchanged after the membership id, matching getAccountInfoList's
        // parameter order.
        ApiFactory.getInstance().create(RechargeService.class)
                .getAccountInfoList(member!=null? String.valueOf(member.getId()):"",keyId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){

                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }


                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    /**
     * 查询账户信息
     * @param activity 宿主activity
     * @param keyId keyId
     * @param accountNum 账户号码
     * @param channelId 渠道id
     * @param callback 结果回调
     */
    public static void queryAccountInfo(BaseActivity activity, String keyId, String accountNum, String channelId, ResultCallback callback) {
        MbGlobalData.getCurrentMembershipFromList();
        // Unlike the other requests, this one carries no membershipId. Only keyId, accountNum and
        // channelId are posted, in that order.
        ApiFactory.getInstance().create(RechargeService.class)
                .getAccountInfo(keyId,accountNum,channelId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){

                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }


                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    /**
     * 查询用户对应状态列表
     * @param activity 宿主activity
     * @param cpid 订单状态码
     * @param pageNum 页码
     * @param callback 结果回调
     */
    public static void queryUserOrders(BaseActivity activity, int cpid, int pageNum, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // cpid goes out as its decimal string, and the page size is again fixed at 20.
        ApiFactory.getInstance().create(RechargeService.class)
                .userOrderList(member!=null? String.valueOf(member.getId()):"",String.valueOf(cpid),String.valueOf(pageNum),String.valueOf(20))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){

                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }


                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    /**
     * Takes no callback, so the caller learns of a successful delete only through the Rx2Bus event
     * posted in deliver.
     */
    public static void deleteOrder(BaseActivity activity, String orderSeq) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        ApiFactory.getInstance().create(RechargeService.class)
                .delOrder(member!=null? String.valueOf(member.getId()):"",orderSeq)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){
                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }

                    private void deliver(String data) {
                        // Ignores the response body and posts an OrderUpdateEvent built with 27 to
                        // Rx2Bus. Nothing is posted when the request fails, since only onData
                        // leads here.
                        Rx2Bus.getInstance().post(new OrderUpdateEvent(27));
                    }
                });
    }

    /**
     * 查询订单支付倒计时
     * @param activity 宿主activity
     * @param orderSeq 订单流水号
     * @param callback 结果回调
     */
    public static void queryCountDown(BaseActivity activity, String orderSeq, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // The countdown response is handed back raw, and interpreting it is left to the callback.
        ApiFactory.getInstance().create(RechargeService.class)
                .getCountDown(member!=null? String.valueOf(member.getId()):"",orderSeq)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){

                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }


                    private void deliver(String data) {
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

    public static void updateOrderStatus(BaseActivity activity, String orderSeq, int orderStatus, ResultCallback callback) {
        Membership member = MbGlobalData.getCurrentMembershipFromList();
        // orderStatus is converted to its decimal string and posted as the status field.
        ApiFactory.getInstance().create(RechargeService.class)
                .updateOrder(member!=null? String.valueOf(member.getId()):"",orderSeq,String.valueOf(orderStatus))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<String>(activity){

                    @Override
                    public void onData(String data) {
                        deliver(data);
                    }


                    private void deliver(String data) {
                        // The event is posted before the callback runs, so Rx2Bus subscribers hear
                        // of the update even when callback is null.
                        Rx2Bus.getInstance().post(new OrderUpdateEvent(27));
                        if(callback!=null){
                            callback.onResult(data);
                        }
                    }
                });
    }

}
