/*
 * Collects the values of one order: cid, pid, sid, couponId, voucherType and soldId as ints, plus
 * prices, coupon fee, card number and account details as strings. The accessors are plain, except
 * that getAccountNo, getAccountName and getAppVersion turn a null field into an empty string, so
 * callers of those three never receive null.
 */
package com.valdavel.starcard.recharge.bean;

public class EntertainmentOrderConfig {
    private int cid;
    private int pid;
    private int sid;
    /**
     * orderPrice, realPrice and couponFee hold amounts as text. Nothing here parses or checks
     * them, and their getters return null while unset.
     */
    private String orderPrice;
    private String realPrice;
    private String accountNo;
    private String accountName;
    private String appVersion;
    /**
     * An int that starts at 0 when never set, so an unset coupon id reads the same as an explicit
     * 0.
     */
    private int couponId;
    private String couponFee;
    private String cardNo;
    private int voucherType;
    private int soldId;

    public int getSoldId() {
        return soldId;
    }

    public void setSoldId(int soldId) {
        this.soldId = soldId;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public String getAccountNo() {
        // Returns "" when unset, so equals or length on the result can't hit null. getCardNo and
        // the price getters have no such guard.
        return accountNo == null ? "" : accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountName() {
        return accountName == null ? "" : accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(String couponFee) {
        this.couponFee = couponFee;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
