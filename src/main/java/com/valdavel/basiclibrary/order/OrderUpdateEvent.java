/*
 * One public field, set by the constructor and otherwise freely writable by subscribers.
 */
package com.valdavel.basiclibrary.order;

/**
 * Posted when an order changed; orderType is the business order type whose lists should reload.
 */
public class OrderUpdateEvent {
    public int orderType;

    public OrderUpdateEvent(int orderType) {
        this.orderType = orderType;
    }
}
