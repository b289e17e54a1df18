/*
 * Carries an order price; the no-argument constructor leaves price at 0.0.
 */
package com.valdavel.basiclibrary.event;

import android.support.annotation.Keep;

@Keep
public class OrderPriceEvent {
    public double price ;
    public OrderPriceEvent(double p){
        price=p;
    }
    public OrderPriceEvent(){}
}
