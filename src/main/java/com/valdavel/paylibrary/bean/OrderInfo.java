/*
 * Carries one order's data as a plain serializable bean. Each private field has one getter and one
 * setter that read or write it directly, with no checks or conversions. Every field therefore
 * keeps its Java default (false, 0, 0.0 or null) until a setter is called. Because the class is
 * Serializable, a whole instance can be written out at once, for example as an Intent or Bundle
 * extra.
 */
package com.valdavel.paylibrary.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

    /**
     * The getter for this field is isStartNewSuccess() and the setter is
     * setStartNewSuccess(boolean), following the bean naming that drops the leading "is" from the
     * field name.
     */
    private boolean isStartNewSuccess;
    private String couponId;
    /**
     * Both prices are doubles while deductAmount is a String, so code that compares or combines
     * them must parse the amount first; a deductAmount that was never set reads back as null.
     */
    private double orderPrice;
    private String orderSeq;
    private String title;
    private String orderType;
    private String payChannel;
    private String pwd;
    private int payMethodId;
    private int periodNumber;
    private String deductAmount;
    private double initialPrice;

    public boolean isStartNewSuccess() {
        return isStartNewSuccess;
    }

    public void setStartNewSuccess(boolean startNewSuccess) {
        isStartNewSuccess = startNewSuccess;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public void setPayMethodId(int payMethodId) {
        this.payMethodId = payMethodId;
    }

    public int getPeriodNumber() {
        return periodNumber;
    }

    public void setPeriodNumber(int periodNumber) {
        this.periodNumber = periodNumber;
    }

    public String getDeductAmount() {
        return deductAmount;
    }

    public void setDeductAmount(String deductAmount) {
        this.deductAmount = deductAmount;
    }

    public double getInitialPrice() {
        return initialPrice;
    }

    public void setInitialPrice(double initialPrice) {
        this.initialPrice = initialPrice;
    }
}
