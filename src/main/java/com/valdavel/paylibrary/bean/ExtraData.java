/*
 * Carries order details as plain mutable fields: order id and type, two amount strings, a pay
 * channel, a finished flag, a flag for orders from H5, and a free-form custom data string. No
 * field depends on another, and no method validates anything.
 */
package com.valdavel.paylibrary.bean;

public class ExtraData {

    /**
     * The field names start with a capital letter, but getOrderId and getOrderType expose them
     * under the usual lower-case property names.
     */
    private String OrderId;
    private String OrderType;
    /**
     * Both amounts are kept as text, so any parsing or arithmetic is left to the caller.
     */
    private String orderAmount;
    private String deductAmountByQd;
    private String payChannel;
    /**
     * The boolean is read through isFinish and written through setFinish, the usual bean naming
     * for a property called finish.
     */
    private boolean isFinish;
    private boolean orderFromH5;
    private String customData;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }


    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getOrderType() {
        return OrderType;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getDeductAmountByQd() {
        return deductAmountByQd;
    }

    public void setDeductAmountByQd(String deductAmountByQd) {
        this.deductAmountByQd = deductAmountByQd;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public boolean isOrderFromH5() {
        return orderFromH5;
    }

    public void setOrderFromH5(boolean orderFromH5) {
        this.orderFromH5 = orderFromH5;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

}
