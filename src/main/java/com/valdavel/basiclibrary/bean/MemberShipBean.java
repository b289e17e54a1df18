/*
 * Carries six icon strings and can be passed between Android components as a Parcelable. Each
 * @SerializedName annotation ties a field to its JSON key for Gson, so two snake_case keys land in
 * camelCase fields. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because a Parcel holds values by position rather than by name.
 */
package com.valdavel.basiclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class MemberShipBean implements Parcelable {

    @SerializedName("medalIcon")
    private String medalIcon;

    @SerializedName("indexBackgroundIcon")
    private String indexBackgroundIcon;

    @SerializedName("modelBackgroundIcon")
    private String modelBackgroundIcon;

    /**
     * The JSON key differs from the field name. Renaming the field keeps the Gson mapping, but
     * changing the annotation value breaks it.
     */
    @SerializedName("promote_background_icon")
    private String promoteBackgroundIcon;

    @SerializedName("promote_color_no_icon")
    private String promoteColorNoIcon;

    @SerializedName("colorNoIcon")
    private String colorNoIcon;

    public String getMedalIcon() {
        return medalIcon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public String getIndexBackgroundIcon() {
        return indexBackgroundIcon;
    }

    public void setIndexBackgroundIcon(String indexBackgroundIcon) {
        this.indexBackgroundIcon = indexBackgroundIcon;
    }

    public String getModelBackgroundIcon() {
        return modelBackgroundIcon;
    }

    public void setModelBackgroundIcon(String modelBackgroundIcon) {
        this.modelBackgroundIcon = modelBackgroundIcon;
    }

    public String getPromoteBackgroundIcon() {
        return promoteBackgroundIcon;
    }

    public void setPromoteBackgroundIcon(String promoteBackgroundIcon) {
        this.promoteBackgroundIcon = promoteBackgroundIcon;
    }

    public String getPromoteColorNoIcon() {
        return promoteColorNoIcon;
    }

    public void setPromoteColorNoIcon(String promoteColorNoIcon) {
        this.promoteColorNoIcon = promoteColorNoIcon;
    }

    public String getColorNoIcon() {
        return colorNoIcon;
    }

    public void setColorNoIcon(String colorNoIcon) {
        this.colorNoIcon = colorNoIcon;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six strings in declaration order. writeString accepts null and readString
        // returns it, so unset icons survive the round trip.
        dest.writeString(this.medalIcon);
        dest.writeString(this.indexBackgroundIcon);
        dest.writeString(this.modelBackgroundIcon);
        dest.writeString(this.promoteBackgroundIcon);
        dest.writeString(this.promoteColorNoIcon);
        dest.writeString(this.colorNoIcon);
    }

    public MemberShipBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Adding a field means putting it at the same
     * position in both methods; otherwise every later field reads the wrong value.
     */
    protected MemberShipBean(Parcel in) {
        this.medalIcon = in.readString();
        this.indexBackgroundIcon = in.readString();
        this.modelBackgroundIcon = in.readString();
        this.promoteBackgroundIcon = in.readString();
        this.promoteColorNoIcon = in.readString();
        this.colorNoIcon = in.readString();
    }

    /**
     * Android uses this static creator to rebuild single instances and arrays from a Parcel, so it
     * has to stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<MemberShipBean> CREATOR = new Parcelable.Creator<MemberShipBean>() {
        @Override
        public MemberShipBean createFromParcel(Parcel source) {
            return new MemberShipBean(source);
        }

        @Override
        public MemberShipBean[] newArray(int size) {
            return new MemberShipBean[size];
        }
    };
}
