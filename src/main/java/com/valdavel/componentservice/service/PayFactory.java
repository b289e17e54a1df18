/*
 * Returns a built, un-navigated Route for the pay module's path in ServicePaths; the private
 * constructor blocks instances.
 */
package com.valdavel.componentservice.service;

import com.valdavel.router.Route.RouteBuilder;

public final class PayFactory {
    private PayFactory() {
    }


    /**
     * 支付模块对外接口
     * @return 支付模块对外接口
     */
    public static com.valdavel.router.Route createPay() {
        return new RouteBuilder(ServicePaths.PayPath.path).build();
    }

}
