/*
 * Wraps a single PhoneHistoryBean so it can travel as an event object; the bean can be given at
 * construction or set later, and it may stay null.
 */
package com.valdavel.starcard.recharge.event;

import com.valdavel.starcard.recharge.bean.PhoneHistoryBean;

public class PhoneHistoryEvent {
    PhoneHistoryBean bean;

    public PhoneHistoryEvent(PhoneHistoryBean bean) {
        this.bean = bean;
    }

    public PhoneHistoryEvent() {
    }

    public PhoneHistoryBean getBean() {
        return bean;
    }

    public void setBean(PhoneHistoryBean bean) {
        this.bean = bean;
    }
}
