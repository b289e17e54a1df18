/*
 * Holds the string and int constants of the payment flow: extra keys, request codes, channel
 * identifiers, result states, order types and small-payment password modes. Each member is a
 * public static final compile-time constant, so its value is copied into the code that uses it,
 * and callers must be rebuilt after a value changes.
 */
package com.valdavel.basiclibrary.config;

public class PayConstant {

    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_PAY_EXTRA_MSG = "extra_msg";
    public static final String KEY_PAY_RESULT = "key_pay_result";

    /**
     * The two request codes differ (1 and 10), so a result callback can tell the two requests
     * apart by the code alone.
     */
    public static final int REQUEST_CODE_PAY_METHODS = 1;
    public static final int REQUEST_CODE_PAYMENT = 10;

    /**
     * The reconfirm flags are the strings "0" and "1", not ints, so they are compared with equals
     * against string data.
     */
    public static final String NOT_NEED_RECONFIRM_PROTOCOL = "0";
    public static final String NEED_RECONFIRM_PROTOCOL = "1";

    public static final String PAY_CHANNEL_LianLian = "lianlian_wap";
    public static final String WITHDRAW_CHANNEL_LianLian = "lianlian_realtime";

    public static final String PAY_CHANNEL_QB = "anve_change";//钱包支付
    public static final String PAY_CHANNEL_WEIXIN = "wx";//微信支付
    public static final String PAY_CHANNEL_ZHIFUBAO = "alipay";//支付宝支付
    public static final String PAY_CHANNEL_LHP = "qgbc_wap";//全国便彩

    public static final String PAY_CHANNEL_FREE = "free_purchase";

    public static final String PAY_CHANNEL_PUHUI = "puhui";//浦汇
    public static final String PAY_CHANNEL_PPD = "PPD";//拍拍贷
    public static final String PAY_CHANNEL_MSXF = "MSXF";
    public static final String PAY_CHANNEL_OWN = "anve_finance";//自有渠道

    /**
     * States are lowercase strings and equals is case-sensitive, so "Success" would not match
     * PAY_STATE_SUCCESS.
     */
    public static final String PAY_STATE_CANCEL = "cancel";//支付取消
    public static final String PAY_STATE_FAIL = "fail";//支付失败
    public static final String PAY_STATE_INVALID = "invalid";//无效
    public static final String PAY_STATE_CASHIER_CANCEL = "cashier_cancel";
    public static final String PAY_STATE_SUCCESS = "success";//支付成功
    public static final String PAY_STATE_AUDIT = "audit";//审核

    public static final String WITHDRAW_CHANNEL_WX = "wx_pub";//提现微信渠道

    public static final String APPKEY = "YOUR_APP_KEY";
    //order_type
    public static final String ORDER_TYPE_HOTEL = "5";//酒店订单支付
    public static final String ORDER_TYPE_TRAIN = "3";//火车票订单支付
    public static final String ORDER_TYPE_DASHANG = "12";//打赏

    public static final String lianlianPayUrl = "https://wap.lianlianpay.com/payment.htm";

    public static final String KEY_ORDER_ID_ORI = "order_id_ori";

    /**
     * The three modes are distinct ints, and 0 is also an int field's default, so an unassigned
     * field reads as PWD_AVOID_NO_SET.
     */
    public static final int PWD_AVOID_NO_SET = 0;
    public static final int PWD_AVOID_OPEN = 1;
    public static final int PWD_AVOID_CLOSE = 2;//小额免密关闭

}
