/*
 * Plain address record with getters and setters. fastjson fills it from JSON, and it moves between
 * components as a Parcelable. Equality ignores every field except id, so an edited copy still
 * matches the stored one. writeToParcel and the Parcel constructor share one positional field
 * order, which must stay the same in both.
 */
package com.valdavel.blsupport.address.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One shipping address of the user, as /uc_hs/v2/userAddress/getByUid returns it. area holds the
 * region names joined with ","; the three codes identify the province, city and town picked.
 * It travels between screens inside AddressEditEvent, so two copies of the same address are equal
 * when their ids are.
 */
public class AddressInfo implements Parcelable {
    private String id;
    private String name;
    private String phone;
    private String address;
    private String area;
    /**
     * Goes through the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isDefault;
    private String provinceCode;
    private String cityCode;
    private String townCode;

    public AddressInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * The server sends "isDefault" as 1 or 0.
     */
    @JSONField(name = "isDefault")
    public boolean isDefault() {
        return isDefault;
    }

    @JSONField(name = "isDefault")
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressInfo)) {
            return false;
        }
        // A null id matches nothing except the same instance, so two unsaved addresses never
        // compare equal. Ids "7" and "7" match even when the names differ.
        return id != null && TextUtils.equals(id, ((AddressInfo) o).id);
    }

    @Override
    public int hashCode() {
        // Uses only id, in line with equals. Every null-id record hashes to 0, which holds because
        // such records only equal themselves.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads in exactly this order, so
        // adding or moving a field means changing both methods together.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(area);
        dest.writeByte(isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(provinceCode);
        dest.writeString(cityCode);
        dest.writeString(townCode);
    }

    /**
     * Reads fields back in writeToParcel's order. Any byte other than 0 brings isDefault back as
     * true.
     */
    protected AddressInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        area = in.readString();
        isDefault = in.readByte() != 0;
        provinceCode = in.readString();
        cityCode = in.readString();
        townCode = in.readString();
    }

    /**
     * The Parcelable contract needs this so the framework can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel source) {
            return new AddressInfo(source);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
