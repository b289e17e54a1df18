/*
 * A saved oil-card account. select starts as false and changes only through setSelect; it is not
 * account data.
 */
package com.valdavel.starcard.recharge.bean;

/**
 * A saved oil-card account: holder name and card number. select is the page's selection state.
 */
public class OilCardHistoryBean {
    /**
     * Stored as received, with no formatting or masking here.
     */
    private String accountName;
    private String accountNo;
    private boolean select;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
