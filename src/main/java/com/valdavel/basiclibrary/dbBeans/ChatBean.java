/*
 * Holds one row of the "chat_message_table" ObjectBox entity as plain fields with getters and
 * setters. ChatBeanCursor reads every field through these getters when writing, then calls setId
 * with the id the store used. String fields may be null, which the cursor stores as absent.
 * Numeric fields default to 0.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * One chat message as stored. uid is the message id; data holds the message body as JSON,
 * type says which kind (1 text to 6 red packet), state the send/read state and source 1 a message
 * this side sent. delType "1" marks a message deleted.
 */
@Entity
@NameInDb("chat_message_table")
public class ChatBean {

    /**
     * Stays 0 until the first put, which makes the store assign an id and write it back through
     * setId. A nonzero id makes every later put replace that same row.
     */
    @Id
    private long id;
    private String uid;
    private String userId;
    /**
     * Travels through the cursor's long slot in the same call that carries state, type and source.
     */
    private long createTime;
    private String data;
    private String extra;
    private int state;
    private int type;
    private int source;
    private String username;
    private String url;
    private String orderid;
    /**
     * Unlike the other numbers, this is written alone in the cursor's final call, the one that
     * also carries the entity id.
     */
    private int mantype;
    private String delType;

    /**
     * Gives every field its default: null strings, 0 numbers and id 0, so a put of a fresh
     * instance creates a new row.
     */
    public ChatBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public int getMantype() {
        return mantype;
    }

    public void setMantype(int mantype) {
        this.mantype = mantype;
    }

    public String getDelType() {
        return delType;
    }

    public void setDelType(String delType) {
        this.delType = delType;
    }
}
