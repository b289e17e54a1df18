/*
 * Carries one ticket or attraction listing (name, prices, score, address, booking flag, distance
 * and a list of booking items) and implements Parcelable so it can be written into and rebuilt
 * from an Android Parcel. writeToParcel and the protected Parcel constructor must handle the
 * fields in exactly the same order and with matching types, because a Parcel is read back
 * sequentially. The CREATOR field is how the platform finds that constructor, and the nested
 * booking items are rebuilt with their own CREATOR.
 */
package com.valdavel.basiclibrary.bean.door;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoorTicketBean implements Parcelable,IDetailBean{
    private  String id;
    private String img;

    private String name;

    private String marketPrice;

    private String price;

    private float score;
    private String address;
    private boolean canBook;
    private String scoreDesc;
    private String locationDistanceStr;//距离

    private String sceneId;
    private int activeId;

    private int cityId;

    public String getSceneId() {
        // Turns a null sceneId into "" when read, but writeToParcel sends the raw field, so a null
        // sceneId stays null after a round trip through a Parcel.
        return sceneId==null?"":sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<DetailItemBean.BookingsBean> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<DetailItemBean.BookingsBean> themeList) {
        this.themeList = themeList;
    }

    /**
     * Declared after its accessors; null until set or read back from a Parcel.
     */
    private List<DetailItemBean.BookingsBean> themeList;

    public float getScore() {
        return score;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Written and read as an int after cityId in the Parcel sequence.
     */
    private int star;


    public void setScore(float score) {
        this.score = score;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCanBook() {
        return canBook;
    }

    public void setCanBook(boolean canBook) {
        this.canBook = canBook;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public String getLocationDistanceStr() {
        return locationDistanceStr;
    }

    public void setLocationDistanceStr(String locationDistanceStr) {
        this.locationDistanceStr = locationDistanceStr;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Static accessor that returns the same CREATOR instance the Parcel machinery uses.
     */
    public static Creator<DoorTicketBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Public no-argument constructor, so all fields start at Java defaults: null strings and list,
     * 0 numbers and canBook false.
     */
    public DoorTicketBean(){}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order from here to the end is the contract the Parcel constructor reads in;
        // inserting or moving one field on only one side shifts every later read onto the wrong
        // value.
        dest.writeString(this.id);
        dest.writeString(this.img);
        dest.writeString(this.name);
        dest.writeString(this.marketPrice);
        dest.writeString(this.price);
        dest.writeFloat(this.score);
        dest.writeString(this.address);
        // Parcel has no plain boolean write used here, so canBook is encoded as a byte: 1 for true
        // and 0 for false.
        dest.writeByte(this.canBook ? (byte) 1 : (byte) 0);
        dest.writeString(this.scoreDesc);
        dest.writeString(this.locationDistanceStr);
        dest.writeString(this.sceneId);
        dest.writeInt(this.activeId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.star);
        // writeTypedList writes the list size followed by each element; for a null list it writes
        // a negative size, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.themeList);
    }

    /**
     * Protected and reached through CREATOR; each read mirrors the matching write in
     * writeToParcel, one step at a time.
     */
    protected DoorTicketBean(Parcel in) {
        this.id = in.readString();
        this.img = in.readString();
        this.name = in.readString();
        this.marketPrice = in.readString();
        this.price = in.readString();
        this.score = in.readFloat();
        this.address = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 written above.
        this.canBook = in.readByte() != 0;
        this.scoreDesc = in.readString();
        this.locationDistanceStr = in.readString();
        this.sceneId = in.readString();
        this.activeId = in.readInt();
        this.cityId = in.readInt();
        this.star = in.readInt();
        // Rebuilds each booking item with that class's own CREATOR and returns a new ArrayList, or
        // null if a null list was written.
        this.themeList = in.createTypedArrayList(DetailItemBean.BookingsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the written data marks no special content such as file descriptors.
        return 0;
    }

    /**
     * Public static and final, the form Parcelable expects, so Parcel-based APIs can rebuild
     * DoorTicketBean objects and arrays of them.
     */
    public static final Creator<DoorTicketBean> CREATOR = new Creator<DoorTicketBean>() {
        @Override
        public DoorTicketBean createFromParcel(Parcel source) {
            return new DoorTicketBean(source);
        }

        @Override
        public DoorTicketBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; it is filled later by
            // the caller.
            return new DoorTicketBean[size];
        }
    };
}
