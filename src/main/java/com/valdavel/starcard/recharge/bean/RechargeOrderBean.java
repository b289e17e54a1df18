/*
 * Holds one order row as received, with no derived fields. The amounts are doubles, and the
 * difference between orderAmount and realPayment is not computed here. voucherAmount is text whose
 * unit depends on voucherType: type 1 with "50" reads as 50 yuan, and type 2 with "500" as 500 MB.
 * status is a string, so compare it with equals, not ==.
 */
package com.valdavel.starcard.recharge.bean;

/**
 * A phone credit / data order. voucherType 1 is credit (voucherAmount in yuan), otherwise data
 * (voucherAmount in MB). status is the raw status code ("1" unpaid, ...); createdTime is in
 * milliseconds.
 */
public class RechargeOrderBean {
    /**
     * Kept as text; no parsing happens here.
     */
    private String seq;
    private double orderAmount;
    private double realPayment;
    private String voucherAccount;
    /**
     * A long holding milliseconds, so seconds values must be multiplied by 1000 before they are
     * stored.
     */
    private long createdTime;
    /**
     * Only 1 is singled out; every other value falls into the data branch.
     */
    private int voucherType;
    private String voucherAmount;
    /**
     * null until set, and "1".equals(status) is null-tolerant where status.equals("1") is not.
     */
    private String status;

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getRealPayment() {
        return realPayment;
    }

    public void setRealPayment(double realPayment) {
        this.realPayment = realPayment;
    }

    public String getVoucherAccount() {
        return voucherAccount;
    }

    public void setVoucherAccount(String voucherAccount) {
        this.voucherAccount = voucherAccount;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
