/*
 * Holds a long uid and two int values, usePwd and allowAmount, behind plain getters and setters;
 * nothing here checks or limits their numbers.
 */
package com.valdavel.paylibrary.bean;

public class CashierSetBean {

    private long uid;
    private int usePwd;
    private int allowAmount;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getUsePwd() {
        return usePwd;
    }

    public void setUsePwd(int usePwd) {
        this.usePwd = usePwd;
    }

    public int getAllowAmount() {
        return allowAmount;
    }

    public void setAllowAmount(int allowAmount) {
        this.allowAmount = allowAmount;
    }
}
