/*
 * Plain holder for the card-switch reply: four strings, each null until set, with no checks
 * between them.
 */
package com.valdavel.basiclibrary.bean;

/**
 * The reply to switching the current card: the card now in use and the credentials that go with
 * it.
 */
public class SwitchCardBean {
    private String cardNum;
    private String userId;
    /**
     * Nothing here ties the four values together; they belong to the same card only when all are
     * set from one reply.
     */
    private String loginToken;
    private String rongCloudToken;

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

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        this.rongCloudToken = rongCloudToken;
    }
}
