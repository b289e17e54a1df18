/*
 * Holds one order's detail. seq, coupon id, order fee, account, title, type and created time are
 * text; coupon, product and pay fees and given gold are doubles; status and cpid are ints. Most
 * String getters return "" for null, but getCouponId does not. getStatusStr derives its result
 * from status alone.
 */
package com.valdavel.starcard.recharge.bean;

public class OrderDetailBean {

    private String seq;
    private String couponId;
    private double couponFee;
    private double productFee;
    private double payFee;
    private double giveGold;
    /**
     * orderFee is text, while payFee, couponFee and productFee are doubles.
     */
    private String orderFee;
    private String account;
    private String title;
    private String type;
    private String createdTime;
    private int status;
    private int cpid;

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPayFee() {
        return payFee;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }

    public String getCreatedTime() {
        return createdTime == null ? "" : createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getOrderFee() {
        return orderFee == null ? "" : orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeq() {
        return seq == null ? "" : seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getAccount() {
        return account == null ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String statusStr;


    public double getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(double couponFee) {
        this.couponFee = couponFee;
    }

    /**
     * Unlike the other String getters, this one returns null when unset.
     */
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getProductFee() {
        return productFee;
    }

    public void setProductFee(double productFee) {
        this.productFee = productFee;
    }

    public double getGiveGold() {
        return giveGold;
    }

    public void setGiveGold(double giveGold) {
        this.giveGold = giveGold;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Maps status to another code: 1 gives "1", 2 gives "3", 4 and 11 give "5", 5 gives "6", 7
     * gives "4", and 3 and 12 give "8". Every other value, listed or not, gives "2"; for example,
     * status 9 yields "2". The groups match ItemListBean.getStatusBean, except that 6, which has
     * its own refund-failed label there, joins the "2" group here.
     */
    public String getStatusStr() {
        switch (status) {
            case 1:
                return "1";
            case 2:
                return "3";
            case 4:
            case 11:
                return "5";
            case 5:
                return "6";
            case 7:
                return "4";
            case 3:
            case 12:
                return "8";
            case 0:
            // 0, 6, 9 and 10 fall through to default and return the same as any unlisted code.
            case 6:
            case 9:
            case 10:
            default:
                return "2";

        }
    }
}
