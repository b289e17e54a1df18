/*
 * Plain mutable bean with a no-argument constructor: the sender sets post and phoneNum before
 * posting, and isPost returns the stored int unchanged, not a boolean.
 */
package com.valdavel.starcard.recharge.event;

/**
 * Bus payload sent when the phone number on the recharge centre changes. post names the page the
 * change is for (the centre's current type); each page ignores events meant for the other.
 */
public class PhoneChangeEvent {
    private int post;
    private String phoneNum;

    public int isPost() {
        return post;
    }

    public void setPost(int post) {
        this.post = post;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
