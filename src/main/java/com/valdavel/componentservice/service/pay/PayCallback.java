/*
 * Receives two payment events: a PayCountDownModel countdown and a string result.
 */
package com.valdavel.componentservice.service.pay;

import com.valdavel.basiclibrary.bean.PayCountDownModel;

public interface PayCallback {
    public void onCountDown(PayCountDownModel payCountDownModel);

    public void onPayResult(String result);
}
