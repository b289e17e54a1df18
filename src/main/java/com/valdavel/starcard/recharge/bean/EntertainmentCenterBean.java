/*
 * Parcelable so a product can travel in an Intent or Bundle between pages. writeToParcel writes
 * two ints and then five strings, and the Parcel constructor reads them back in exactly that
 * order. A new field has to go into both, at the same position, or every later value shifts into
 * the wrong field. CREATOR is how Android rebuilds the object from a Parcel.
 */
package com.valdavel.starcard.recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product of a recharge category (entertainment cards, oil cards, phone credit): id and
 * category id (cid), picture, title and subtitle; oil cards also carry the account key id and
 * the supplier channel id used to look up card accounts.
 */
public class EntertainmentCenterBean implements Parcelable {
    private int id;
    private int cid;
    private String img;
    private String title;
    private String subTitle;
    private String keyId;
    private String channelId;

    /**
     * Leaves every field 0 or null until the setters run.
     */
    public EntertainmentCenterBean() {
    }

    /**
     * Called only through CREATOR; any mismatch with the write order shifts values, for example
     * the title ending up in img.
     */
    protected EntertainmentCenterBean(Parcel in) {
        id = in.readInt();
        cid = in.readInt();
        img = in.readString();
        title = in.readString();
        subTitle = in.readString();
        keyId = in.readString();
        channelId = in.readString();
    }

    /**
     * Android finds this by its exact name, and it must be public static final.
     */
    public static final Creator<EntertainmentCenterBean> CREATOR = new Creator<EntertainmentCenterBean>() {
        @Override
        public EntertainmentCenterBean createFromParcel(Parcel in) {
            return new EntertainmentCenterBean(in);
        }

        @Override
        public EntertainmentCenterBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new EntertainmentCenterBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(id);
        dest.writeInt(cid);
        dest.writeString(img);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(keyId);
        dest.writeString(channelId);
    }
}
