/*
 * An event with no fields that posts itself to the shared Rx2Bus instance.
 */
package com.valdavel.basiclibrary.event;

import com.valdavel.basiclibrary.utils.rx.Rx2Bus;

public class CloseOrderPageEvent {
    public void postEvent(){
        Rx2Bus.getInstance().post(this);
    }
}
