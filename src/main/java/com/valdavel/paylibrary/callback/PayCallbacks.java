/*
 * Groups two callback contracts: OrderCallback reports an order's success or failure with its
 * number, code and message; CashierCallback reports the countdown, a loaded cashier model or a
 * load error.
 */
package com.valdavel.paylibrary.callback;

import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.paylibrary.bean.NewCashierModel;

public interface PayCallbacks {

    interface OrderCallback {
        void onOrderSuccess(String orderNo, String message);

        void onOrderFailure(String orderNo, String code, String message);
    }

    interface CashierCallback {

        void onCountDown(PayCountDownModel model);

        void onCashierLoaded(NewCashierModel model);

        void onCashierError();
    }
}
