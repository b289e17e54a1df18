/*
 * Five plain values with no transitions enforced; callers assign them directly.
 */
package com.valdavel.basiclibrary.ui;

/**
 * Delivery state of a chat message: SEND while sending, SUCCESS or FAILURE once done, UNREAD and
 * READ for received messages.
 */
public enum Status {
    SEND,
    SUCCESS,
    FAILURE,
    UNREAD,
    READ
}
