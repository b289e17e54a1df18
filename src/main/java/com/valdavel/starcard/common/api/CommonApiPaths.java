package com.valdavel.starcard.common.api;

import com.valdavel.basiclibrary.http.ApiEndpoints;

/**
 * Order-centre urls shared by several modules. Built from the gateway when the class loads.
 */
public class CommonApiPaths {
    /**
     * 查询订单 url
     */
    public static final String queryOrderUrl = ApiEndpoints.gatewayUrl + "/oc/v1.0/order/queryOrder";
}
