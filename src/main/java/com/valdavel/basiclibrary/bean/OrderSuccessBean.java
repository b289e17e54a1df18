/*
 * Holds three order strings whose getters turn null into "", so a missing value reads as empty.
 */
package com.valdavel.basiclibrary.bean;

public class OrderSuccessBean {

    /**
     * orderSeq : 订单流水号
     * orderType : 订单类型
     * orderNo : 订单号
     */

    private String orderSeq;
    /**
     * orderType is a String here, while PayCountDownModel keeps it as an int.
     */
    private String orderType;
    private String orderNo;

    public String getOrderSeq() {
        return null==orderSeq?"":orderSeq;
    }

    public void setOrderSeq(String orderSeq) {
        this.orderSeq = orderSeq;
    }

    public String getOrderType() {
        return null==orderType?"":orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderNo() {
        return null==orderNo?"":orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
