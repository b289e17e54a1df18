/*
 * Describes one membership rule entry: owner uid and name, an enabled flag, id, name, rule text
 * and created/updated times. fastjson fills it from JSON, and it passes between components as a
 * Parcelable. Each @JSONField pins the JSON key, and the Parcel write and read sequences mirror
 * each other field by field. Its getters return raw values, so the string fields may be null.
 */
package com.valdavel.starcard.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public final class MemberShipListBean implements Parcelable {

    @JSONField(name = "uid")
    private long uid;
    /**
     * Naming the key explicitly ties the mapping to the field itself rather than to what fastjson
     * infers from the unusual accessor names getuName and isEnable.
     */
    @JSONField(name = "uName")
    private String uName;
    @JSONField(name = "isEnable")
    private boolean isEnable;
    @JSONField(name = "id")
    private int id;
    @JSONField(name = "updated")
    private long updated;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "rules")
    private String rules;
    @JSONField(name = "created")
    private long created;


    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as byte 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
        // The order here (isEnable, id, updated, name, uid, uName, rules, created) differs from
        // the field declaration order. Only agreement with the Parcel constructor matters, because
        // Parcel reads are positional.
        dest.writeInt(this.id);
        dest.writeLong(this.updated);
        dest.writeString(this.name);
        dest.writeLong(this.uid);
        dest.writeString(this.uName);
        dest.writeString(this.rules);
        dest.writeLong(this.created);
    }

    public MemberShipListBean() {
    }

    protected MemberShipListBean(Parcel in) {
        this.isEnable = in.readByte() != 0;
        this.id = in.readInt();
        this.updated = in.readLong();
        this.name = in.readString();
        this.uid = in.readLong();
        this.uName = in.readString();
        this.rules = in.readString();
        this.created = in.readLong();
    }

    public static final Creator<MemberShipListBean> CREATOR = new Creator<MemberShipListBean>() {
        @Override
        public MemberShipListBean createFromParcel(Parcel source) {
            return new MemberShipListBean(source);
        }

        @Override
        public MemberShipListBean[] newArray(int size) {
            return new MemberShipListBean[size];
        }
    };

    @Override
    public String toString() {
        // Includes every field and wraps string values in single quotes, so a null name prints as
        // 'null' and an empty one as ''.
        return "MemberShipListBean{" +
                "isEnable=" + isEnable +
                ", id=" + id +
                ", updated=" + updated +
                ", name='" + name + '\'' +
                ", uid=" + uid +
                ", uName='" + uName + '\'' +
                ", rules='" + rules + '\'' +
                ", created=" + created +
                '}';
    }
}
