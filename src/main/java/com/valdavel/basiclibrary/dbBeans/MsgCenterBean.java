/*
 * Stored entity whose row id is the app-chosen type, so the table holds at most one row per type.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * One entry of the message centre per message type. type is the key, set by the app; redView 1
 * means unread.
 */
@Entity
@NameInDb("msg_center_table")
public class MsgCenterBean {

    private long time;
    /**
     * assignable = true makes the store keep the id the app sets, so putting a bean with an
     * existing type replaces that row instead of adding one.
     */
    @Id(assignable = true)
    private long type;
    /**
     * content and extra may be null; the cursor then leaves their slots empty.
     */
    private String content;
    private String extra;
    private int redView;

    public MsgCenterBean() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getRedView() {
        return redView;
    }

    public void setRedView(int redView) {
        this.redView = redView;
    }
}
