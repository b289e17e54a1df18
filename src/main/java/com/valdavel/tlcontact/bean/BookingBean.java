/*
 * Carries booking extras between Android components as a Parcelable: an insurance flag, a VIP-room
 * flag, an express fee and a list of insurance products. Only those four fields are parcelled. The
 * per-product cost and description fields come back as zero or null after recreation, and the two
 * static flags are process-wide rather than part of any instance. writeToParcel and the Parcel
 * constructor must keep the same field order, and InsuranceListBean follows the same rule for its
 * own fields.
 */
package com.valdavel.tlcontact.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BookingBean implements Parcelable {

    /**
     * These four fields are never written by writeToParcel, so a copy rebuilt from a parcel has 0
     * and null here.
     */
    public transient int hangyiCost;
    public transient String hangyiDes;
    public transient int delayCost;
    public transient String delayDes;
    private boolean insurance;
    /**
     * Static, so the flags are shared by every instance in the process and are not carried through
     * a parcel.
     */
    public static boolean sIsContainHangyi;
    public static boolean sIsContailDelay;
    private boolean vipRoom;
    private int expressFee;
    private List<InsuranceListBean> insuranceList;

    public boolean isInsurance() {
        return insurance;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    public boolean isVipRoom() {
        return vipRoom;
    }

    public void setVipRoom(boolean vipRoom) {
        this.vipRoom = vipRoom;
    }

    public int getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(int expressFee) {
        this.expressFee = expressFee;
    }

    public ArrayList<InsuranceListBean> getInsuranceList() {
        // The cast succeeds when the list came from a parcel, because createTypedArrayList builds
        // an ArrayList, or when the setter was given an ArrayList or null. Any other List type
        // throws ClassCastException.
        return (ArrayList<InsuranceListBean>)insuranceList;
    }

    public void setInsuranceList(List<InsuranceListBean> insuranceList) {
        this.insuranceList = insuranceList;
    }

    public BookingBean() {
    }

    /**
     * A single insurance product. It is parcelled field by field so that it can travel inside
     * BookingBean's typed list.
     */
    public static class InsuranceListBean implements Parcelable {

        private int cost;
        private String name;
        private String remark;
        private String id;
        private int type;
        private String provider;

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public InsuranceListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor exactly. For
            // example, swapping name and remark here would swap them silently on the receiving
            // side.
            dest.writeInt(this.cost);
            dest.writeString(this.name);
            dest.writeString(this.remark);
            dest.writeString(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.provider);
        }

        protected InsuranceListBean(Parcel in) {
            this.cost = in.readInt();
            this.name = in.readString();
            this.remark = in.readString();
            this.id = in.readString();
            this.type = in.readInt();
            this.provider = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written.
            return 0;
        }

        public static final Creator<InsuranceListBean> CREATOR = new Creator<InsuranceListBean>() {
            @Override
            public InsuranceListBean createFromParcel(Parcel source) {
                return new InsuranceListBean(source);
            }

            @Override
            public InsuranceListBean[] newArray(int size) {
                return new InsuranceListBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean takes one byte, and any nonzero byte reads back as true.
        dest.writeByte(this.insurance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vipRoom ? (byte) 1 : (byte) 0);
        dest.writeInt(this.expressFee);
        // A null list is written as a marker, and createTypedArrayList restores it as null rather
        // than as an empty list.
        dest.writeTypedList(this.insuranceList);
    }

    protected BookingBean(Parcel in) {
        this.insurance = in.readByte() != 0;
        this.vipRoom = in.readByte() != 0;
        this.expressFee = in.readInt();
        this.insuranceList = in.createTypedArrayList(InsuranceListBean.CREATOR);
    }

    public static final Parcelable.Creator<BookingBean> CREATOR = new Parcelable.Creator<BookingBean>() {
        @Override
        public BookingBean createFromParcel(Parcel source) {
            return new BookingBean(source);
        }

        @Override
        public BookingBean[] newArray(int size) {
            return new BookingBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
