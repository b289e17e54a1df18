/*
 * success is fixed by the constructor, while cancelOrder starts false and is set separately when
 * the order was cancelled rather than paid or failed.
 */
package com.valdavel.starcard.recharge.event;

/**
 * Bus payload after a virtual-goods order changed: paid (success true), failed, or cancelled by
 * the user (cancelOrder), so order lists and details reload.
 */
public class VirtualRechargeEvent {
    private boolean success;
    private boolean cancelOrder;

    public VirtualRechargeEvent(boolean success) {
        this.success = success;
    }

    public boolean isCancelOrder() {
        return cancelOrder;
    }

    public void setCancelOrder(boolean cancelOrder) {
        this.cancelOrder = cancelOrder;
    }
}
