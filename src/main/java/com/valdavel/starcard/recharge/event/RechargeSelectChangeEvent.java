/*
 * Describes a change in the recharge selection: the phone number, the currently selected
 * BillSelectBean, whether the selection was cleared, and an int page type. toString prints all
 * four for logging.
 */
package com.valdavel.starcard.recharge.event;

import com.valdavel.starcard.recharge.bean.BillSelectBean;

public class RechargeSelectChangeEvent {
    private String phoneNum;
    private BillSelectBean currentSelect;
    /**
     * Starts true, so an event built without a call to setUnSelect(false) reports that nothing is
     * selected.
     */
    boolean unSelect = true;
    /**
     * Stays 0 until setPageType is called.
     */
    int pageType;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public BillSelectBean getCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(BillSelectBean currentSelect) {
        this.currentSelect = currentSelect;
    }

    public boolean isUnSelect() {
        return unSelect;
    }

    public void setUnSelect(boolean unSelect) {
        this.unSelect = unSelect;
    }

    public int getPageType() {
        return pageType;
    }

    @Override
    public String toString() {
        return "RechargeSelectChangeEvent{" +
                "pageType=" + pageType +
                ", unSelect=" + unSelect +
                ", phoneNum='" + phoneNum + '\'' +
                ", currentSelect=" + currentSelect +
                '}';
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
