/*
 * An event holding one int type, fixed at construction; with no setter it never changes.
 */
package com.valdavel.basiclibrary.bean;

/**
 * Bus event about the notification list; type says what happened.
 */
public class NotifycationBean {
    private int type;

    public NotifycationBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
