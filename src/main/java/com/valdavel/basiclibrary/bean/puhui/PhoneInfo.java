/*
 * Mutable name and number pair, set in the constructor and replaceable later. Neither is checked,
 * so either can be null or any text.
 */
package com.valdavel.basiclibrary.bean.puhui;

/**
 * A contact's name and phone number.
 */
public class PhoneInfo {
    private String name;
    private String number;

    public PhoneInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
