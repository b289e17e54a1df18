package com.valdavel.paylibrary;

import com.valdavel.paylibrary.bean.PayResultConverter;

/**
 * @see PayResultManager
 */
public interface PayResultListener {
    /**
     * 支付结果回调
     * @param result 支付结果携带了支付时的订单附加数据，需要额外获取请从 extraData 中获取
     */
    void onPayResult(PayResultConverter result);
}
