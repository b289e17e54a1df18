/*
 * Holds three strings, price, number and item id, and passes them between Android components as a
 * Parcelable. Its getters turn null into "".
 */
package com.valdavel.basiclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 金条查询实体
 */
public class SearchGoldBean implements Parcelable {

    private String price;
    private String number;
    private String itemId;

    public String getPrice() {
        return null==price?"":price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return null==number?"":number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getItemId() {
        return null==itemId?"":itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields rather than the getters, so a null stays null in the Parcel and
        // the constructor restores it as null; the getters still return "" afterwards.
        dest.writeString(this.price);
        dest.writeString(this.number);
        dest.writeString(this.itemId);
    }

    public SearchGoldBean() {
    }

    /**
     * Must read in the same order writeToParcel wrote: price, number, itemId.
     */
    protected SearchGoldBean(Parcel in) {
        this.price = in.readString();
        this.number = in.readString();
        this.itemId = in.readString();
    }

    public static final Parcelable.Creator<SearchGoldBean> CREATOR = new Parcelable.Creator<SearchGoldBean>() {
        @Override
        public SearchGoldBean createFromParcel(Parcel source) {
            return new SearchGoldBean(source);
        }

        @Override
        public SearchGoldBean[] newArray(int size) {
            return new SearchGoldBean[size];
        }
    };
}
