/*
 * A one-field event whose public type is set by the constructor.
 */
package com.valdavel.basiclibrary.event;

/**
 * Asks for notifications to be cleared; type says which.
 */
public class ClearNotifationEvent {
    public int type;

    public ClearNotifationEvent(int type) {
        this.type = type;
    }
}
