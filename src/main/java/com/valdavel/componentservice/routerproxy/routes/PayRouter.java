/*
 * Starts payments through the pay service and the cashier screen. startPay and startPayNoResult
 * both check for an access token and an order number, get a PayService from PayFactory, and query
 * it for a countdown model. If the model's pay amount is zero, they pay directly through
 * payWithService. Otherwise they open the route from buildCashierRequest, with or without asking
 * for a result. The callback's onPayResult opens the cashier carrying an error message.
 * openPayResult opens the result page directly.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.app.Activity;

import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.basiclibrary.utils.NumberUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.componentservice.routerproxy.annotation.BindProxy;
import com.valdavel.componentservice.service.PayFactory;
import com.valdavel.componentservice.service.pay.PayCallback;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.componentservice.service.pay.PayService;
import com.valdavel.router.Route;
import com.valdavel.router.Route.RouteBuilder;

/**
 * Desc : 支付相关路由
 */

@BindProxy
public class PayRouter extends BaseRouteProxy {

    public interface PayPaths {

        String cashierPath = "/paylibrary/com/valdavel/paylibrary/activity/CashierActivity";

        String newCashierPath = "/paylibrary/com/valdavel/paylibrary/activity/NewCashierActivity";

        String payResultPath = "/paylibrary/com/valdavel/paylibrary/activity/PayResultActivity";

    }

    /**
     * orderNo and orderType are sent as Strings under keys of the same names.
     */
    public static void openPayResult(String orderNo, String orderType) {
        new RouteBuilder(PayPaths.payResultPath)
                .withParam("orderNo", orderNo)
                .withParam("orderType", orderType)
                .build().navigate();
    }

    /**
     * 启动统一支付中心，需要结果
     */
    public static void startPay(final Activity activity, PayInfo.Builder builder) {
        // payInfo is declared final so the anonymous callback below can read it.
        final PayInfo payInfo = builder.build();
        // If either value is empty by NumberUtils.isEmpty, a long toast is shown and the method
        // returns before any service call. Both values are needed later as query arguments.
        if (NumberUtils.isEmpty(payInfo.getAccessToken()) || NumberUtils.isEmpty(payInfo.getOrderNo())) {
            ToastUtils.showLong("缺少必需字段");
            return;
        }
        // The service comes from navigating PayFactory's route and casting the result. A null
        // service stops here without a toast, and a non-PayService result would throw
        // ClassCastException on the cast.
        PayService payService = (PayService) PayFactory.createPay().navigate();
        if (payService == null) return;
        payService.queryPayCountDown(activity, payInfo.getAccessToken(), payInfo.getOrderNo(), new PayCallback() {
            @Override
            public void onCountDown(PayCountDownModel model) {
                // A null model ends the flow with nothing shown.
                if (model == null) return;
                // An amount equal to zero skips the cashier: payWithService looks up the service
                // again and calls pay. Any nonzero amount takes the cashier branch.
                if (model.getPayAmount() == 0) {
                    payWithService(activity, payInfo);
                } else {
                    // Opens the cashier with navigateForResult, passing the activity and 10. This
                    // call is what makes startPay differ from startPayNoResult.
                    buildCashierRequest(payInfo, model).navigateForResult(activity, 10);
                }
            }

            @Override
            public void onPayResult(String errorMsg) {
                // Opens the new cashier with errorMsg. businessOrderNo carries the access token
                // and orderType carries the order number, which buildCashierRequest does not send.
                new RouteBuilder(PayPaths.newCashierPath)
                        .withParam("businessOrderNo", payInfo.getAccessToken())
                        .withParam("orderType", payInfo.getOrderNo())
                        .withParam("errorMsg", errorMsg)
                        .build().navigate();
            }
        });
    }

    /**
     * 启动统一支付中心，不需要结果
     */
    public static void startPayNoResult(final Activity activity, final PayInfo payInfo) {
        // Runs the same checks as startPay but takes an already built PayInfo. A null payInfo
        // throws NullPointerException at this line.
        if (NumberUtils.isEmpty(payInfo.getAccessToken()) || NumberUtils.isEmpty(payInfo.getOrderNo())) {
            ToastUtils.showLong("缺少必需字段");
            return;
        }
        PayService payService = (PayService) PayFactory.createPay().navigate();
        if (payService == null) return;
        payService.queryPayCountDown(activity, payInfo.getAccessToken(), payInfo.getOrderNo(), new PayCallback() {
            @Override
            public void onCountDown(PayCountDownModel model) {
                if (model == null) return;
                if (model.getPayAmount() == 0) {
                    payWithService(activity, payInfo);
                } else {
                    // This is the only difference from startPay: the cashier route is opened with
                    // plain navigate, so no result is requested.
                    buildCashierRequest(payInfo, model).navigate();
                }
            }

            @Override
            public void onPayResult(String errorMsg) {
                new RouteBuilder(PayPaths.newCashierPath)
                        .withParam("businessOrderNo", payInfo.getAccessToken())
                        .withParam("orderType", payInfo.getOrderNo())
                        .withParam("errorMsg", errorMsg)
                        .build().navigate();
            }
        });
    }

    /**
     * Gets the service anew rather than receiving the caller's instance. If it is null, no payment
     * call is made and nothing is reported.
     */
    private static void payWithService(Activity activity, PayInfo payInfo) {
        PayService payService = (PayService) PayFactory.createPay().navigate();
        if (payService != null) {
            payService.pay(activity, payInfo);
        }
    }

    /**
     * Returns the built route without navigating, so each caller chooses how to open it. The route
     * carries the access token as businessOrderNo, the remark as customData, isAutoPay as
     * orderFromH5, isShowResult as toDefSuccessPage, and the countdown model under countDownModel.
     */
    private static Route buildCashierRequest(PayInfo payInfo, PayCountDownModel model) {
        return new RouteBuilder(PayPaths.newCashierPath)
                .withParam("businessOrderNo", payInfo.getAccessToken())
                .withParam("customData", payInfo.getRemark())
                .withParam("orderFromH5", payInfo.isAutoPay())
                .withParam("toDefSuccessPage", payInfo.isShowResult())
                .withParam("countDownModel", model)
                .build();

    }

}
