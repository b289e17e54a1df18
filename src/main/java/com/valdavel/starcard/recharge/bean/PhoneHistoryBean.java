/*
 * Number and contact name are stored as given, with no formatting or lookup here.
 */
package com.valdavel.starcard.recharge.bean;

/**
 * A phone number recently recharged, with the contact name found for it (may be empty).
 */
public class PhoneHistoryBean {
    private String num;
    private String name;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
