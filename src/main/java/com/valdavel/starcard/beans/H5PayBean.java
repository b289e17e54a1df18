/*
 * Plain mutable holder with no logic or checks; both fields start null until set.
 */
package com.valdavel.starcard.beans;

/**
 * The order a web page asks the cashier to pay: its number and its order type.
 */
public class H5PayBean {
    /**
     * Kept as a string, so its format is not checked here.
     */
    private String seq;
    private String orderType;

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
