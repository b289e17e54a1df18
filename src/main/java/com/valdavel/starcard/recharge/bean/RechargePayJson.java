/*
 * Carries a single bill-order flag, set by the constructor or setter, and false when built with no
 * arguments.
 */
package com.valdavel.starcard.recharge.bean;

public class RechargePayJson {
    private boolean isBillOrder;

    public RechargePayJson() {
    }

    public RechargePayJson(boolean isBillOrder) {
        this.isBillOrder = isBillOrder;
    }

    public boolean isBillOrder() {
        return isBillOrder;
    }

    public void setBillOrder(boolean billOrder) {
        isBillOrder = billOrder;
    }
}
