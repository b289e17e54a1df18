/*
 * Wraps a chat message string and posts itself to the RxBusHelper bus under its own class.
 */
package com.valdavel.basiclibrary.event;

import com.valdavel.basiclibrary.base.RxBusHelper;

public class ChatDataEvent {
    public String msg;
    public ChatDataEvent (String msg){
        this.msg=msg;
    }
    public ChatDataEvent(){}
    public void post(){
        RxBusHelper.postEvent(this,ChatDataEvent.class);
    }
}
