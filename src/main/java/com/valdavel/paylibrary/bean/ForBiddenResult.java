/*
 * Plain bean with setters for deserialising. Until set, forbidden is false, meaning adding a card
 * is allowed, and msg is null.
 */
package com.valdavel.paylibrary.bean;

/**
 * The server's "forBiddenResult" in the black-card pay query: whether adding a bank card is
 * forbidden for this user, and the message to show when it is.
 */
public class ForBiddenResult {

    private boolean forbidden;
    private String msg;

    public boolean isForbidden() {
        return forbidden;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
