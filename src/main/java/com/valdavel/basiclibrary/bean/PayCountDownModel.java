/*
 * Carries one order's type, sequence, name, amount, remaining payment time and effective time as
 * plain properties. Each getter returns the stored value unchanged, null included.
 */
package com.valdavel.basiclibrary.bean;

import java.io.Serializable;

/**
 * Implements Serializable so the whole object can be written by Java serialization. Every field is
 * a primitive or a String, and both serialize without extra handling.
 */
public class PayCountDownModel implements Serializable {



    private int orderType;
    private String orderTypeName;
    private String orderSeq;
    private double payAmount;
    private long countdown;//付款剩余时间
    private String orderName;
    /**
     * Stored as text, unlike the numeric countdown; nothing here parses or checks it.
     */
    private String effectiveTime;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }
}
