/*
 * An event holding two public boolean flags, both false by default.
 */
package com.valdavel.basiclibrary.event;

public class ExchangePaySuccess {
    public boolean isRxBusEvent = false;
    public boolean isRx2BusEvent = false;
}
