/*
 * Callbacks a recharge order screen offers: show a message, hide loading, and hand out its current
 * selection event.
 */
package com.valdavel.starcard.recharge.contract;

import com.valdavel.starcard.recharge.event.RechargeSelectChangeEvent;

/**
 * 充值中心下单界面
 */

public interface RechargeView {
    void showMessage(String msg);

    void hideLoading();

    RechargeSelectChangeEvent getSelectEvent();
}
