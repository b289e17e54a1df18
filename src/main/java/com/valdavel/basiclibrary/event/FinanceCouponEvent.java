/*
 * Carries a coupon model, plus an isEmptyEvent flag that starts false and is not set anywhere in
 * this class.
 */
package com.valdavel.basiclibrary.event;

import com.valdavel.basiclibrary.bean.FinanceCouponModel;

public class FinanceCouponEvent {
    public FinanceCouponModel mModel;
    public boolean isEmptyEvent = false;

    public FinanceCouponEvent(FinanceCouponModel model) {
        mModel = model;
    }
}
