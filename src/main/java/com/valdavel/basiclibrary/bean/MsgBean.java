/*
 * Common state of a chat message: layout and display types, direction, id, time, status and a few
 * free string fields. Layout type, display type and id change only through the four-argument
 * constructor or setData, so a bean from the no-argument constructor has them null until setData
 * runs. The other fields have plain setters and start at null or 0.
 */
package com.valdavel.basiclibrary.bean;

import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.ui.Status;
import com.valdavel.basiclibrary.utils.LayoutType;

/**
 * Base of the chat message beans in bean.msgbean. The layout type picks the row layout and the
 * display type what is shown in it; id is the message id (ChatBean.uid when stored).
 */
public class MsgBean {
    private LayoutType layoutType;
    private DisplayType displayType;
    private Direction direction;
    private String id;
    /**
     * Protected so subclasses can set the time directly; it is 0 until set.
     */
    protected long time;
    private Status msgStatus;
    /**
     * Free-form strings kept exactly as given; this class does not parse them.
     */
    private String extra;
    private String orderid;
    private String userName;
    private String url;
    private int mantype;

    public MsgBean() {
    }

    public MsgBean(LayoutType layoutType, DisplayType displayType, Direction direction, String id) {
        // Delegates to setData, so both ways of building a bean set exactly the same four fields.
        setData(layoutType, displayType, direction, id);
    }

    /**
     * Sets what the constructor with the same arguments sets. Subclasses that pick their types in
     * their own constructor call this after super().
     */
    public void setData(LayoutType layoutType, DisplayType displayType, Direction direction, String id) {
        this.layoutType = layoutType;
        this.displayType = displayType;
        this.direction = direction;
        this.id = id;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    public Direction getDirection() {
        return direction;
    }

    /**
     * Direction is the only one of the four setData fields with its own setter, so it alone can
     * change separately later.
     */
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Status getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(Status msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMantype() {
        return mantype;
    }

    public void setMantype(int mantype) {
        this.mantype = mantype;
    }
}
