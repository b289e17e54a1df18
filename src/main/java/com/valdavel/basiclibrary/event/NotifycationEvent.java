/*
 * Pairs a MsgBean with a notify flag, and the one-argument constructor leaves the flag false. Both
 * values can still be changed through setters after construction.
 */
package com.valdavel.basiclibrary.event;

import com.valdavel.basiclibrary.base.EmptyHolder;
import com.valdavel.basiclibrary.bean.MsgBean;

public class NotifycationEvent extends EmptyHolder {
    private MsgBean msgBean;
    /**
     * Stays false unless the two-argument constructor or setNotify sets it.
     */
    private boolean notify;

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public NotifycationEvent(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public NotifycationEvent(MsgBean msgBean, boolean notify) {
        this.msgBean = msgBean;
        this.notify = notify;
    }

}
