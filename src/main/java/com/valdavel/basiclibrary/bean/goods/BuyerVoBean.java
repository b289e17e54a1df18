/*
 * Parcelable with no fields: writing puts nothing into the Parcel and reading takes nothing out,
 * so every unparcelled instance is as empty as a new one.
 */
package com.valdavel.basiclibrary.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Buyer information of a home goods item (HomeItemsBean.buyerVo).
 */
public class BuyerVoBean implements Parcelable {

    public BuyerVoBean() {
    }

    protected BuyerVoBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BuyerVoBean> CREATOR = new Creator<BuyerVoBean>() {
        @Override
        public BuyerVoBean createFromParcel(Parcel source) {
            return new BuyerVoBean(source);
        }

        @Override
        public BuyerVoBean[] newArray(int size) {
            return new BuyerVoBean[size];
        }
    };
}
