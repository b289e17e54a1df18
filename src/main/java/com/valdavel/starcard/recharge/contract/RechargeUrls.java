/*
 * Builds the request addresses for recharge orders from the gateway base address in ApiEndpoints.
 * Two prefixes come first, the voucher service and the virtual platform's remote path. Every other
 * constant appends a path to one of them: ORDER_LIST_URL, for example, is gatewayUrl followed by
 * /voucher/remote/order/list. As static finals they are fixed once set, so a later change to
 * gatewayUrl does not reach them.
 */
package com.valdavel.starcard.recharge.contract;

import com.valdavel.basiclibrary.http.ApiEndpoints;

/**
 * 充值下单地址统一维护结构
 */

public class RechargeUrls {
    public static final String VOUCHER_URL = ApiEndpoints.gatewayUrl + "/voucher";

    /**
     * Prefix for the virtual platform addresses; the remaining constants build on either this or
     * VOUCHER_URL.
     */
    public static final String VIRTUAL_PLATFORM_URL = ApiEndpoints.gatewayUrl + "/virtualplatform/remote";

    //订单列表
    public static final String ORDER_LIST_URL = VOUCHER_URL + "/remote/order/list";
    //查询已售信息
    public static final  String SOLD_INFO_URL = VIRTUAL_PLATFORM_URL + "/mobile/getSoldInfo";
    //费用信息
    public static final String COST_INFO_URL = VOUCHER_URL + "/remote/cost/getCostInfo";
    //话费充值信息
    public static final String MOBILE_INFO_URL = VIRTUAL_PLATFORM_URL + "/mobile/getMobileInfo";
    //订单详情
    public static final String ORDER_DETAIL_URL = VOUCHER_URL + "/remote/order/detail";
    //剩余时间
    public static final String ORDER_COUNT_DOWN_URL = VOUCHER_URL + "/remote/order/getCountDown";
    //取消订单
    public static final String CANCEL_ORDER_URL = VOUCHER_URL + "/remote/order/cancelOrder";
    //订单不再显示
    public static final String ORDER_NOT_SHOW_URL = VOUCHER_URL + "/remote/order/notShow";
    //获取产品面值标签
    public static final String VOUCHER_LABEL_URL = VOUCHER_URL + "/remote/cost/getVoucherLabe";
    //根据类型获取产品
    public static final String PRODUCT_BY_CATEGORY_URL = VIRTUAL_PLATFORM_URL + "/product/getProductByCategory";
    //获取赠送金
    public static final String GIVE_GOLD_URL = VIRTUAL_PLATFORM_URL + "/order/getGiveGold";
    //话费费用信息
    public static final String MOBILE_COST_INFO_URL = VIRTUAL_PLATFORM_URL + "/mobile/getCostInfo";
}
