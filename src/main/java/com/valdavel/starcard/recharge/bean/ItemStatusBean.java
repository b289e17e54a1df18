/*
 * Pairs a status label with a colour int; ItemListBean.getStatusBean builds it through the
 * two-argument constructor. The label getter returns "" in place of null.
 */
package com.valdavel.starcard.recharge.bean;

import android.support.annotation.ColorInt;

public class ItemStatusBean {

    private String statusStr;
    @ColorInt
    private int statusColor;

    public ItemStatusBean() {
    }

    public ItemStatusBean(String statusStr, int statusColor) {
        this.statusStr = statusStr;
        this.statusColor = statusColor;
    }

    public String getStatusStr() {
        return statusStr == null ? "" : statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }
}
