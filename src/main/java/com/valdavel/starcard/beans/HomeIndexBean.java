/*
 * Holds one index item as int codes and strings, and implements Parcelable so it can be passed
 * inside an Intent or Bundle. writeToParcel writes all thirteen fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order and with the
 * same types. The int codes are stored as given, and this class checks none of their meanings.
 */
package com.valdavel.starcard.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeIndexBean implements Parcelable {

    private int bussType;
    private int clickType;
    private int gif;
    private String image;
    private int osType;
    private String params;
    private String routeDetailId;
    private int shadow;
    private int sort;
    private String title;
    private String subTitle;
    private String url;
    /**
     * Objects built with the empty constructor start with this false; the Parcel constructor
     * overwrites it with the value that was written.
     */
    private boolean bottomTitle = false;

    public HomeIndexBean() {
    }

    /**
     * The read order must match writeToParcel exactly, including subTitle coming last even though
     * it is declared before url. If one side changes and the other does not, every later value
     * lands in the wrong field or is read as the wrong type. A new field has to be added at the
     * same position in both methods.
     */
    protected HomeIndexBean(Parcel in) {
        bussType = in.readInt();
        clickType = in.readInt();
        gif = in.readInt();
        image = in.readString();
        osType = in.readInt();
        params = in.readString();
        routeDetailId = in.readString();
        shadow = in.readInt();
        sort = in.readInt();
        title = in.readString();
        url = in.readString();
        // The boolean travels as one byte. writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        bottomTitle = in.readByte() != 0;
        subTitle = in.readString();
    }

    /**
     * Android finds this through the public static final field named CREATOR when unparcelling.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<HomeIndexBean> CREATOR = new Creator<HomeIndexBean>() {
        @Override
        public HomeIndexBean createFromParcel(Parcel in) {
            return new HomeIndexBean(in);
        }

        @Override
        public HomeIndexBean[] newArray(int size) {
            return new HomeIndexBean[size];
        }
    };

    public int getBussType() {
        return bussType;
    }

    public void setBussType(int bussType) {
        this.bussType = bussType;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getGif() {
        return gif;
    }

    public void setGif(int gif) {
        this.gif = gif;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getRouteDetailId() {
        return routeDetailId;
    }

    public void setRouteDetailId(String routeDetailId) {
        this.routeDetailId = routeDetailId;
    }

    public int getShadow() {
        return shadow;
    }

    public void setShadow(int shadow) {
        this.shadow = shadow;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(boolean bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bussType);
        dest.writeInt(clickType);
        dest.writeInt(gif);
        dest.writeString(image);
        dest.writeInt(osType);
        dest.writeString(params);
        dest.writeString(routeDetailId);
        dest.writeInt(shadow);
        dest.writeInt(sort);
        dest.writeString(title);
        dest.writeString(url);
        // Writes true as 1 and false as 0; this is the byte that the constructor compares against
        // zero.
        dest.writeByte((byte) (bottomTitle ? 1 : 0));
        dest.writeString(subTitle);
    }
}
