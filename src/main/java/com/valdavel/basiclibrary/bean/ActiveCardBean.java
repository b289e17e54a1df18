/*
 * Holds four string fields of a card record, filled from JSON through Gson and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the fields
 * in the same order, cardNum, membership, endTime, key, and CREATOR connects the two.
 */
package com.valdavel.basiclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ActiveCardBean implements Parcelable {

    @SerializedName("cardNum")
    private String cardNum;
    @SerializedName("membership")
    private String membership;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("key")
    private String key;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getMembership() {
        return membership;
    }

    public void setMembership(String membership) {
        this.membership = membership;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNum);
        dest.writeString(this.membership);
        dest.writeString(this.endTime);
        dest.writeString(this.key);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them; if either side is reordered
     * the values swap, for example membership would receive endTime's text.
     */
    protected ActiveCardBean(Parcel in) {
        this.cardNum = in.readString();
        this.membership = in.readString();
        this.endTime = in.readString();
        this.key = in.readString();
    }

    public static final Creator<ActiveCardBean> CREATOR = new Creator<ActiveCardBean>() {
        @Override
        public ActiveCardBean createFromParcel(Parcel source) {
            return new ActiveCardBean(source);
        }

        @Override
        public ActiveCardBean[] newArray(int size) {
            return new ActiveCardBean[size];
        }
    };

    public ActiveCardBean() {
    }
}
