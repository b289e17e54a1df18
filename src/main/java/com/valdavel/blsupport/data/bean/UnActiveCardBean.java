/*
 * Represents an inactive card, read from JSON through Gson's SerializedName mappings and passed
 * between Android components as a Parcelable. It holds a card number, membership id and user id,
 * plus a select flag for list selection.
 */
package com.valdavel.blsupport.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class UnActiveCardBean implements Parcelable {
    @SerializedName("cardNum")
    private String cardNum;
    @SerializedName("membershipId")
    private String membershipId;
    @SerializedName("userId")
    private String userId;

    /**
     * Not written to the parcel, so any copy rebuilt from a Parcel starts with select set to
     * false.
     */
    private boolean select;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in a fixed order, and the Parcel constructor must read them back in
     * exactly that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNum);
        dest.writeString(this.membershipId);
        dest.writeString(this.userId);
    }

    public UnActiveCardBean() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a null string written comes back as
     * null.
     */
    protected UnActiveCardBean(Parcel in) {
        this.cardNum = in.readString();
        this.membershipId = in.readString();
        this.userId = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<UnActiveCardBean> CREATOR = new Creator<UnActiveCardBean>() {
        @Override
        public UnActiveCardBean createFromParcel(Parcel source) {
            return new UnActiveCardBean(source);
        }

        @Override
        public UnActiveCardBean[] newArray(int size) {
            return new UnActiveCardBean[size];
        }
    };
}
