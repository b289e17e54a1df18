/*
 * Public mutable fields; isRx2BusEvent starts false and the constructor leaves it so.
 */
package com.valdavel.basiclibrary.event;

/**
 * Asks pages to refresh; code says why (100: the image host changed).
 */
public class ClickFreshEvent {
    public int code;
    public boolean isRx2BusEvent = false;

    public ClickFreshEvent(int code) {
        this.code = code;
    }
}
