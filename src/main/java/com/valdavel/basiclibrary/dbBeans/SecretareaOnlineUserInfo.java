/*
 * Stored entity with an auto-assigned id and four string fields, all nullable; only the
 * no-argument constructor exists, which the store uses to create objects when reading rows.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * The user the online assistant chat is with, looked up by card number.
 */
@Entity
@NameInDb("secret_online_user_table")
public class SecretareaOnlineUserInfo {

    /**
     * 0 until the first put; the store then assigns a row id and writes it back, and a later put
     * with that id updates the same row.
     */
    @Id
    private long id;
    private String nickName;
    private String headUrl;
    private String cardNum;
    private String userId;

    public SecretareaOnlineUserInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
