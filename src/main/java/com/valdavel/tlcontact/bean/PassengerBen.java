/*
 * Holds one contact or passenger record together with list and booking state: selection, child or
 * infant status, two insurance check flags, an attached insurance product and a row type.
 * Parcelling carries the record and most state flags, but leaves out insurence, tag and itemType.
 * equals identifies passengers by certificate type and number only, so two records with different
 * names but the same certificate compare equal.
 */
package com.valdavel.tlcontact.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerBen implements Parcelable {
    /**
     * Values intended for itemType, which is not written to the parcel.
     */
    public static final int ITEM_TYPE_CONTACT = 0;

    public static final int ITEM_TYPE_HEAD = 1;
    public static final int ITEM_TYPE_FOOT = 2;
    public static final int ITEM_TYPE_INSURE_HANGYI_A = 3;
    public static final int ITEM_TYPE_INSURE_DELAY = 4;

    /**
     * Not parcelled, so it is null on a copy rebuilt from a parcel.
     */
    public transient BookingBean.InsuranceListBean insurence;
    public int itemDoorTicketType;
    /**
     * 是否是游客的信息：
     * false 用户原有的信息
     * true 游客信息
     */
    public boolean isTempCardInfo;
    private long id;
    /**
     * The masked certificate number that the selection adapter shows after the certificate label.
     * It is parcelled like the other fields.
     */
    public String hideCurdNum;
    private int sex;
    private String bornDate;
    private int type;
    private long uid;
    private int certType;
    private String certNo;
    private String phone;
    private String name;
    private String tableNum;
    private long updated;
    public boolean isBaby;
    /**
     * The selection adapter shows the child label when this is true or when certNo is empty.
     */
    public boolean isChild = false;
    public boolean isDelayChecked;
    public boolean isHangyiChecked;
    /**
     * Drives the checkbox state of this passenger's row in the selection adapter.
     */
    public boolean isListItemCheck;
    public transient Object tag;
    public transient int itemType;
    private long created;
    private boolean isDel;

    public PassengerBen() {
    }


    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCertType() {
        return certType;
    }

    public String getBornDate() {
        return bornDate;
    }

    public void setBornDate(String bornDate) {
        this.bornDate = bornDate;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTableNum() {
        return tableNum;
    }

    public void setTableNum(String tableNum) {
        this.tableNum = tableNum;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }


    public boolean isIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the reads in the Parcel constructor. Adding a field means
        // adding it at the same position in both places.
        dest.writeInt(this.itemDoorTicketType);
        dest.writeByte(this.isTempCardInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBaby ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChild ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHangyiChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelayChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isListItemCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.hideCurdNum);
        dest.writeInt(this.certType);
        dest.writeLong(this.created);
        dest.writeInt(this.sex);
        dest.writeInt(this.type);
        dest.writeLong(this.uid);
        dest.writeString(this.certNo);
        dest.writeString(this.phone);
        dest.writeString(this.name);
        dest.writeString(this.tableNum);
        dest.writeLong(this.id);
        dest.writeLong(this.updated);
        dest.writeString(this.bornDate);
        dest.writeByte(this.isDel ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores the fields in the order writeToParcel wrote them. Booleans come back true for any
     * nonzero byte.
     */
    protected PassengerBen(Parcel in) {
        this.itemDoorTicketType = in.readInt();
        this.isTempCardInfo = in.readByte() != 0;
        this.isBaby = in.readByte() != 0;
        this.isChild = in.readByte() != 0;
        this.isHangyiChecked = in.readByte() != 0;
        this.isDelayChecked = in.readByte() != 0;
        this.isListItemCheck = in.readByte() != 0;
        this.hideCurdNum = in.readString();
        this.certType = in.readInt();
        this.created = in.readLong();
        this.sex = in.readInt();
        this.type = in.readInt();
        this.uid = in.readLong();
        this.certNo = in.readString();
        this.phone = in.readString();
        this.name = in.readString();
        this.tableNum = in.readString();
        this.id = in.readLong();
        this.updated = in.readLong();
        this.bornDate = in.readString();
        this.isDel = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PassengerBen> CREATOR = new Parcelable.Creator<PassengerBen>() {
        @Override
        public PassengerBen createFromParcel(Parcel source) {
            return new PassengerBen(source);
        }

        @Override
        public PassengerBen[] newArray(int size) {
            return new PassengerBen[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PassengerBen)) {
            return false;
        }
        PassengerBen item = (PassengerBen) obj;

        // For example, two records with certType 1 and certNo "A" are equal even if their names
        // differ, while certType 1 against certType 2 with the same number is not.
        return (item.getCertType() == getCertType() && getCertNo() != null && getCertNo().equals(item.getCertNo()));
    }
}
