/*
 * Interpolates BigDecimal animation values in a straight line between start and end.
 */
package com.valdavel.basiclibrary.widgets;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        BigDecimal start = (BigDecimal) startValue;
        BigDecimal end = (BigDecimal) endValue;
        // Computes start + (end − start) × fraction, taking the fraction through its decimal
        // string, so 10 to 20 at 0.25 gives 12.50; values that are not BigDecimal fail the casts.
        BigDecimal result = end.subtract(start).multiply(new BigDecimal("" + fraction)).add(start);
        return result;
    }
}
