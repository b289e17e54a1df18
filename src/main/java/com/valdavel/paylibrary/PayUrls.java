/*
 * Collects the request addresses the pay library calls, grouped by backend: order services,
 * payment and trade query, the cashier counter, non-password settings, withdrawal, quota, credit
 * and gold. Each address is a base taken from ApiEndpoints plus a fixed path. Most use gatewayUrl;
 * the non-password pair uses appHost and the protocol document uses appBaseUrl.
 */
package com.valdavel.paylibrary;

import com.valdavel.basiclibrary.http.ApiEndpoints;

public class PayUrls {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * 测试环境地址
     */
    public static final String TEST_HOST = "http://10.0.3.95";

    /**
     * Every static final here is computed once, when PayUrls is first initialized, so the
     * ApiEndpoints base in force at that moment is fixed into each address.
     */
    public static final String OC_URL = ApiEndpoints.gatewayUrl + "/oc";
    /**
     * Built on OC_URL rather than directly on the gateway, so changing OC_URL moves both
     * order-service endpoints together.
     */
    public static final String PAY_COUNT_DOWN_URL = OC_URL + "/v1.0/order/payCountDown";
    public static final String PAY_URL = ApiEndpoints.gatewayUrl + "/anvepay/v2_0/remote/anvepay/pay";
    public static final String QUERY_TRADE_URL = ApiEndpoints.gatewayUrl + "/anvepay/anvepay/query/trade";
    public static final String PAY_IS_SUCCESS_URL = OC_URL + "/v1.0/order/payIsSuccess";

    /**
     * 收银台相关接口
     */

    public static final String HOMEPAGE_QUERY_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/homepageQuery";
    public static final String CHECK_BINDING_BANK_CARD_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/checkUserBindingBankCard";
    public static final String QUERY_LAST_BLACK_CARD_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/queryLastPayBlackCard";
    public static final String BLACK_CARD_PAY_QUERY_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/blackCardPayQuery";
    public static final String USER_BANK_CARD_LIST_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/userBankCardListQuery";
    public static final String VERIFY_BANK_CARD_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/verifyBankCard";
    public static final String ACTIVATE_BANK_CARD_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/activateBankCard";
    public static final String WITHDRAW_PAGE_QUERY_URL = ApiEndpoints.gatewayUrl + "/counter/v1/counter/withdrawPageQuery";

    /**
     * Uses appHost instead of the gateway, as SET_NON_PWD_URL does, so these two follow a
     * different base from the counter endpoints above.
     */
    public static final String USER_INFO_URL = ApiEndpoints.appHost + "/2.4/finance/pwd/nonPwd/getUserInfo";
    public static final String SET_NON_PWD_URL = ApiEndpoints.appHost + "/2.4/finance/pwd/nonPwd/setNonPwd";
    /**
     * Built on appBaseUrl, a third base, for an HTML protocol document rather than an API call.
     */
    public static final String PROTOCOL_URL = ApiEndpoints.appBaseUrl + "/ec/protocol.html";

    public static final String WITHDRAW_URL = ApiEndpoints.gatewayUrl + "/anvepay/v2_1/anvepayService/withdraw";

    public static final String AVAILABLE_QUOTA_URL = ApiEndpoints.gatewayUrl + "/anvepay/v2_1/financeService/getUserAvaliQuto";

    public static final String SUPPLY_LIST_URL = ApiEndpoints.gatewayUrl + "/credit/imf/remote/v1/credit/accountAuth/supplyList";

    public static final String RECONFORM_CONTACTS_URL = ApiEndpoints.gatewayUrl + "/credit/imf/remote/v1/credit/accountAuth/reconformContacts";

    public static final String GOLD_ORDER_TIPS_URL = ApiEndpoints.gatewayUrl + "/gold/remote/gold/getGoldOrderTips";

    public static final String INSTALLMENT_PLANNING_URL = ApiEndpoints.gatewayUrl + "/credit/imf/remote/v1/credit/consumeFace/installmentPlanningVO";

}
