/*
 * One label and value row. Use the no-argument constructor followed by setters, or set both at
 * once with the two-argument one.
 */
package com.valdavel.starcard.recharge.bean;

/**
 * One row of an order detail list: a label and its value.
 */
public class OrderDetailItem {
    private String key;
    private String value;

    public OrderDetailItem() {
    }

    /**
     * Neither argument is checked; nulls are stored as they are.
     */
    public OrderDetailItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
