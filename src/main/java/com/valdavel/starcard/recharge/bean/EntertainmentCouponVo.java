/*
 * Holds four virtual-coupon values: type, supplier and id as ints, and a card type as text. Each
 * has a plain getter and setter with no checks.
 */
package com.valdavel.starcard.recharge.bean;

public class EntertainmentCouponVo {
    private int virtualType;
    private int virtualSupplier;
    /**
     * This is the only String field, so it starts as null rather than 0, and getVirtualCardType
     * returns null until it is set.
     */
    private String virtualCardType;
    private int virtualId;

    public int getVirtualType() {
        return virtualType;
    }

    public void setVirtualType(int virtualType) {
        this.virtualType = virtualType;
    }

    public int getVirtualSupplier() {
        return virtualSupplier;
    }

    public void setVirtualSupplier(int virtualSupplier) {
        this.virtualSupplier = virtualSupplier;
    }

    public String getVirtualCardType() {
        return virtualCardType;
    }

    public void setVirtualCardType(String virtualCardType) {
        this.virtualCardType = virtualCardType;
    }

    public int getVirtualId() {
        return virtualId;
    }

    public void setVirtualId(int virtualId) {
        this.virtualId = virtualId;
    }
}
