/*
 * Holds one row of an order list: sequence, account name, account, pay and order fees and type as
 * text, plus a numeric status and cpid. getStatusBean maps the status code to a Chinese label with
 * a colour fetched through ViewUtils. canDelete and canPay derive the allowed actions from the
 * same code.
 */
package com.valdavel.starcard.recharge.bean;

import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.starcard.R;

public class ItemListBean {
    private String seq;
    private String accountName;
    private String account;
    /**
     * The methods below test status. Code 1 means awaiting payment and 2 means paid; both block
     * deletion, and only 1 allows payment.
     */
    private int status;
    private String payFee;
    private String orderFee;
    private int cpid;
    private String type;

    public int getCpid() {
        return cpid;
    }

    public void setCpid(int cpid) {
        this.cpid = cpid;
    }

    public String getType() {
        // type and accountName fall back to "", but seq, account and both fee getters return null
        // when unset.
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountName() {
        return accountName == null ? "" : accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getAccount() {
        return account;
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

    /**
     * Builds a new ItemStatusBean on each call. Codes 1 and 7, and any unlisted code, use the
     * FF9900 colour resource; all other codes use 777777. Some codes share a label: 4 and 11 mean
     * completed, 9 and 10 cancelled, and 3 and 12 failed.
     */
    public ItemStatusBean getStatusBean() {
        switch (status) {
            case 1:
                return new ItemStatusBean("待支付", ViewUtils.getColor(R.color.color_FF9900_100));
            case 2:
                return new ItemStatusBean("已付款", ViewUtils.getColor(R.color.color_777777_100));
            case 4:
            case 11:
                return new ItemStatusBean("已完成", ViewUtils.getColor(R.color.color_777777_100));
            case 5:
                return new ItemStatusBean("退款成功", ViewUtils.getColor(R.color.color_777777_100));
            case 6:
                return new ItemStatusBean("退款失败", ViewUtils.getColor(R.color.color_777777_100));
            case 7:
                return new ItemStatusBean("退款中", ViewUtils.getColor(R.color.color_FF9900_100));
            case 9:
            case 10:
                return new ItemStatusBean("已取消", ViewUtils.getColor(R.color.color_777777_100));
            case 3:
            case 12:
                return new ItemStatusBean("已失败", ViewUtils.getColor(R.color.color_777777_100));
            default:
                // Reached by 0, 8 and any value below 0 or above 12, all of which are shown as
                // pending.
                return new ItemStatusBean("待处理", ViewUtils.getColor(R.color.color_FF9900_100));
        }
    }

    public boolean canDelete(){
        // True for every status except 1 and 2, unknown codes included. For example, 7 (refund in
        // progress) returns true.
        return status!=1 && status != 2;
    }

    public boolean canPay(){
        return status == 1;
    }
}
