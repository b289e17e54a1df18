/*
 * Models a membership purchase offer: a name, price, discount and app id, a nested AclvoBean of
 * coupon and gold amounts with a message id, and a list of MemberShipListBean entries. fastjson
 * fills it through the @JSONField keys. As a Parcelable it writes the nested bean and the list
 * through their own writeToParcel methods, so one parcel carries the whole tree. The outer
 * write/read pair and each nested class's pair must each keep matching order.
 */
package com.valdavel.starcard.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public final class MembershipVo implements Parcelable{

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "price")
    private double price;
    @JSONField(name = "aclvo")
    private AclvoBean aclvo;
    @JSONField(name = "appid")
    private int appid;
    @JSONField(name = "discount")
    private double discount;
    /**
     * May be null when the key is absent from the JSON, and no getter here substitutes an empty
     * list.
     */
    @JSONField(name = "memberShipList")
    private List<MemberShipListBean> memberShipList;

    @Override
    public String toString() {
        return "MembershipVo{" +
                "price=" + price +
                ", aclvo=" + aclvo +
                ", appid=" + appid +
                ", discount=" + discount +
                ", memberShipList=" + memberShipList +
                '}';
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public AclvoBean getAclvo() {
        return aclvo;
    }

    public void setAclvo(AclvoBean aclvo) {
        this.aclvo = aclvo;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public List<MemberShipListBean> getMemberShipList() {
        return memberShipList;
    }

    public void setMemberShipList(List<MemberShipListBean> memberShipList) {
        this.memberShipList = memberShipList;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MembershipVo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.price);
        // writeParcelable stores the class name before the bean's own fields, so the reader can
        // rebuild it with AclvoBean's class loader. A null aclvo is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.aclvo, flags);
        dest.writeInt(this.appid);
        dest.writeDouble(this.discount);
        // writeTypedList writes the size and then each entry through
        // MemberShipListBean.writeToParcel, without class names. A null list is written with size
        // -1, and createTypedArrayList returns null for it.
        dest.writeTypedList(this.memberShipList);
    }

    protected MembershipVo(Parcel in) {
        this.price = in.readDouble();
        // Passing AclvoBean's class loader lets the platform resolve the class name recorded by
        // writeParcelable when it rebuilds the nested bean.
        this.aclvo = in.readParcelable(AclvoBean.class.getClassLoader());
        this.appid = in.readInt();
        this.discount = in.readDouble();
        // Reads the list with MemberShipListBean.CREATOR, matching the typed write above. The
        // result is a new ArrayList, so an empty list stays empty rather than becoming null.
        this.memberShipList = in.createTypedArrayList(MemberShipListBean.CREATOR);
    }

    public static final Parcelable.Creator<MembershipVo> CREATOR = new Parcelable.Creator<MembershipVo>() {
        @Override
        public MembershipVo createFromParcel(Parcel source) {
            return new MembershipVo(source);
        }

        @Override
        public MembershipVo[] newArray(int size) {
            return new MembershipVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested holder for a coupon amount, an amount after coupon, a message id and a gold amount.
     * Being static, it holds no reference to the enclosing offer and can be parceled on its own.
     */
    public static class AclvoBean implements Parcelable {
        @JSONField(name = "couponNum")
        private double couponNum;
        @JSONField(name = "couponAfterNum")
        private double couponAfterNum;
        @JSONField(name = "msgId")
        private long msgId;
        @JSONField(name = "goldNum")
        private double goldNum;

        public double getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(double couponNum) {
            this.couponNum = couponNum;
        }

        public double getCouponAfterNum() {
            return couponAfterNum;
        }

        public void setCouponAfterNum(double couponAfterNum) {
            this.couponAfterNum = couponAfterNum;
        }

        public long getMsgId() {
            return msgId;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }

        public double getGoldNum() {
            return goldNum;
        }

        public void setGoldNum(double goldNum) {
            this.goldNum = goldNum;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes three doubles and a long in a fixed order that the AclvoBean(Parcel)
            // constructor repeats; doubles keep their exact bits across the parcel.
            dest.writeDouble(this.couponNum);
            dest.writeDouble(this.couponAfterNum);
            dest.writeLong(this.msgId);
            dest.writeDouble(this.goldNum);
        }

        public AclvoBean() {
        }

        @Override
        public String toString() {
            return "AclvoBean{" +
                    "couponNum=" + couponNum +
                    ", couponAfterNum=" + couponAfterNum +
                    ", msgId=" + msgId +
                    ", goldNum=" + goldNum +
                    '}';
        }

        protected AclvoBean(Parcel in) {
            this.couponNum = in.readDouble();
            this.couponAfterNum = in.readDouble();
            this.msgId = in.readLong();
            this.goldNum = in.readDouble();
        }

        public static final Parcelable.Creator<AclvoBean> CREATOR = new Parcelable.Creator<AclvoBean>() {
            @Override
            public AclvoBean createFromParcel(Parcel source) {
                return new AclvoBean(source);
            }

            @Override
            public AclvoBean[] newArray(int size) {
                return new AclvoBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
