/*
 * Holds one banner entry (image, titles, a jump link with an integer jump type, a module title and
 * route parameters) and lets it travel between Android components as a Parcelable. Its string
 * getters turn null into an empty string, so callers can bind text without null checks.
 * writeToParcel and the Parcel constructor handle fields in the same order, and CREATOR is how the
 * platform rebuilds an instance from a Parcel.
 */
package com.valdavel.starcard.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeBannersBean implements Parcelable {
    private String img;
    private String title;
    private String subTitle;
    private String jumpLink;
    private int jumpType;
    private String moduleTitle;
    private String routeParams;

    /**
     * Returns an empty string rather than null when no value was set, and the other string getters
     * here follow the same rule. getJumpType gives 0 when unset, the int default.
     */
    public String getRouteParams() {
        if (routeParams == null) {
            return "";
        }
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    /**
     * Fields not passed here, such as img and subTitle, stay null until set, so their getters
     * report empty strings.
     */
    public HomeBannersBean(String jumpLink, int jumpType, String title) {
        this.jumpLink = jumpLink;
        this.jumpType = jumpType;
        this.title = title;
    }

    public HomeBannersBean(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public HomeBannersBean() {
    }

    public String getImg() {
        if (img == null) {
            return "";
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        if (subTitle == null) {
            return "";
        }
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getJumpLink() {
        if (jumpLink == null) {
            return "";
        }
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getModuleTitle() {
        if (moduleTitle == null) {
            return "";
        }
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes img, title, subTitle, jumpLink, jumpType and moduleTitle in that order. The
        // Parcel constructor reads them back by position, so adding or moving a field means
        // changing both places together, or every later field is misread.
        dest.writeString(this.img);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.jumpLink);
        dest.writeInt(this.jumpType);
        dest.writeString(this.moduleTitle);
    }

    /**
     * Null strings survive the round trip: writeString records null, readString returns it, and
     * the getters then map it to an empty string.
     */
    protected HomeBannersBean(Parcel in) {
        this.img = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.jumpLink = in.readString();
        this.jumpType = in.readInt();
        this.moduleTitle = in.readString();
    }

    public static final Creator<HomeBannersBean> CREATOR = new Creator<HomeBannersBean>() {
        @Override
        public HomeBannersBean createFromParcel(Parcel source) {
            return new HomeBannersBean(source);
        }

        @Override
        public HomeBannersBean[] newArray(int size) {
            return new HomeBannersBean[size];
        }
    };
}
