/*
 * Read-only Gson model. Gson fills the private fields by their JSON names, and callers can only
 * read them through getters, since there are no setters and no constructor that takes values.
 */
package com.valdavel.blsupport.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Login result from the /lc_hs/v1/login/* endpoints: the session token, the chat token and the
 * user and card the session belongs to. adtSource is the advertising channel the user came from.
 */
public final class LoginBean {
    @SerializedName("loginToken")
    private String loginToken;
    @SerializedName("rongCloudToken")
    private String rongCloudToken;
    @SerializedName("userId")
    private String userId;
    @SerializedName("cardNum")
    private String cardNum;
    @SerializedName("phone")
    private String phone;
    @SerializedName("adtSource")
    private String adtSource;

    public String getLoginToken() {
        return loginToken;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getAdtSource() {
        return adtSource;
    }
}
