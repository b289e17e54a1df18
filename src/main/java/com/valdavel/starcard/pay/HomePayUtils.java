/*
 * Routes a finished payment to follow-up screens or events according to the order type in the
 * result's extra data. dispatchPayResult reads the order type, order id, status and H5 flag once,
 * then branches. Types 5 and 11 may open a chat payment result, types 16 and 27 go through
 * notifyRechargeResult, and type 29 opens a privilege success page. Where customData is handed on,
 * it is then cleared on the extra data, so a later dispatch of the same result does not pass it
 * again.
 */
package com.valdavel.starcard.pay;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.componentservice.routerproxy.routes.PrivilegeRouter;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.starcard.recharge.event.VirtualRechargeEvent;

/**
 * description: 处理支付结果逻辑
 */
public class HomePayUtils {

    private static final String TAG = "HomePayUtils";

    /**
     * 分发指定类型订单支付结果
     */
    public static void dispatchPayResult(PayResultConverter resultConverter) {
        // Without extra data there is no order type to branch on, so nothing is dispatched.
        if (resultConverter == null || resultConverter.getExtraData() == null) {
            return;
        }
        String orderType = resultConverter.getExtraData().getOrderType();
        String orderNo = resultConverter.getExtraData().getOrderId();
        String status = resultConverter.getResultStatus();
        boolean h5Payment = resultConverter.getExtraData().isOrderFromH5();
        //不同类型的订单分发支付结果
        switch (orderType) {
            //根据返回customData 判断是否跳转chat
            case "5":
            // Only a customData JSON object whose fromChat field is true opens the chat result
            // page. Other payloads, or a missing or false fromChat, do nothing.
            case "11":
                if (resultConverter.getExtraData() != null) {
                    String customData = resultConverter.getExtraData().getCustomData();
                    LogUtils.info(TAG, "customData->" + customData);
                    if (!TextUtils.isEmpty(customData)) {
                        JSONObject jsonObject = JSON.parseObject(customData);
                        if (Boolean.TRUE.equals(jsonObject.getBoolean("fromChat"))) {
                            AppRouteProxy.openPayResultFromChat(orderNo,orderType);
                        }
                    }
                }
                break;

            case "27":
            case "16":
                String customData = resultConverter.getExtraData().getCustomData();
                // Runs for every status and before customData is cleared, so the recharge page
                // still receives the data.
                notifyRechargeResult(status, orderNo, customData);
                if (!TextUtils.isEmpty(customData)) {
                    //清除customData
                    resultConverter.getExtraData().setCustomData(null);
                }
                break;

            case "29":
                // Payments started from an H5 page get no native follow-up here.
                if (h5Payment) {
                    return;
                }
                // Statuses other than success are ignored for this type.
                if ("success".equals(status)) {
                    String data = resultConverter.getExtraData().getCustomData();
                    if (!TextUtils.isEmpty(data)) {
                        PrivilegeRouter iPrivilegeService = RouterProxy.getRouter(PrivilegeRouter.class);
                        iPrivilegeService.openSuccessWithData(orderNo, data);
                        //清除customData
                        resultConverter.getExtraData().setCustomData(null);
                    } else {
                        PrivilegeRouter privilegeService = RouterProxy.getRouter(PrivilegeRouter.class);
                        privilegeService.openSuccess(orderNo);
                    }

                }
                // Order types outside these cases pass through the switch untouched.
                break;
        }
    }


    /**
     * 发送充值订单支付结果RxBus，给予前置页面更新提示
     * 若有需要跳转到支付结果页面，则进行跳转操作
     * <p>
     * 跳转结果页时，携带customData数据
     */
    private static void notifyRechargeResult(String status, String orderNo, String customData) {
        // The event is posted for both outcomes and carries true only for the exact status string
        // success. The success page opens only in that case.
        Rx2Bus.getInstance().post(new VirtualRechargeEvent("success".equals(status)));

        if ("success".equals(status)) {
            // With customData, the page receives it along with the order number; otherwise only
            // the order number is sent.
            if (!TextUtils.isEmpty(customData)) {
                RechargeRouter iRechargeService = RouterProxy.getRouter(RechargeRouter.class);
                iRechargeService.openEntertainmentSuccessWithData(orderNo, customData);
            } else {
                RechargeRouter iRechargeService = RouterProxy.getRouter(RechargeRouter.class);
                iRechargeService.openEntertainmentSuccess(orderNo);
            }
        }
    }
}
