/*
 * Mutable parameter object for creating an order: business type and fee, a JSON string of order
 * details and optional coupon data. Numbers start at 0 and strings at null until set. Nothing here
 * checks that the coupon fields agree with each other or with the fee.
 */
package com.valdavel.basiclibrary.config;

/**
 * What an order-center order is created from: the business order type, the fee, the business
 * order details as JSON and, when a coupon is used, the coupon.
 */
public class OrderCenterConfig {
    private int orderType;
    /**
     * Money is held as double, so amounts such as 0.1 are stored only approximately.
     */
    private double orderFee;
    private String json;
    private double coupon;
    private int couponId;
    private int userCouponId;
    private String couponJson;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(double orderFee) {
        this.orderFee = orderFee;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getCouponJson() {
        return couponJson;
    }

    public void setCouponJson(String couponJson) {
        this.couponJson = couponJson;
    }
}
