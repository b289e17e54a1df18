/*
 * Represents a recommended product as the app receives it: ids, timestamps, images, price strings
 * with a numeric reference price, stock and sort as strings, a label array, and two nested objects
 * (a MembershipVo offer and an ActivityContentVo name/label pair). Only getActiveImg and getPid
 * turn null into an empty string, while every other getter passes the stored value through, so
 * callers must handle null strings, labels and nested objects. As a Parcelable it writes
 * twenty-three fields in one fixed sequence that the Parcel constructor reads back by position,
 * and the nested objects use their own writeToParcel methods.
 */
package com.valdavel.starcard.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommandProductBean implements Parcelable {
    private int cid;
    private long closeTime;
    private long created;
    private String gridImg;
    private int id;
    private String img;
    private MembershipVo membershipVo;
    private String notice;
    /**
     * price and salePrice are kept as strings while refPrice is a double, so any formatting or
     * arithmetic on them happens in the calling code.
     */
    private String price;
    private double refPrice;
    private long releaseTime;
    private String salePrice;
    private long shelfTime;
    private String sort;
    private String stock;
    private String subTitle;
    private String tag;
    private String title;
    private long updated;
    private String[] labels;
    private String pid;
    private String activeImg;
    private ActivityContentVo activityContentVo;


    /**
     * Null maps to an empty string here, so a product without an active image yields "" and
     * callers can test isEmpty() without a null check.
     */
    public String getActiveImg() {
        if(activeImg==null){
            return "";
        }
        return activeImg;
    }

    public void setActiveImg(String activeImg) {
        this.activeImg = activeImg;
    }

    public String getPid() {
        if (pid == null) {
            return "";
        }
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public RecommandProductBean() {
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getGridImg() {
        return gridImg;
    }

    public void setGridImg(String gridImg) {
        this.gridImg = gridImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public MembershipVo getMembershipVo() {
        return membershipVo;
    }

    public void setMembershipVo(MembershipVo membershipVo) {
        this.membershipVo = membershipVo;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(double refPrice) {
        this.refPrice = refPrice;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(long shelfTime) {
        this.shelfTime = shelfTime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public ActivityContentVo getActivityContentVo() {
        return activityContentVo;
    }

    public void setActivityContentVo(ActivityContentVo activityContentVo) {
        this.activityContentVo = activityContentVo;
    }

    /**
     * Static nested pair of name and labelName. The fields are public as well as having accessors,
     * so code can set them either way. It parcels the two strings in declaration order and keeps
     * its write and read sequences identical.
     */
    public static class ActivityContentVo implements Parcelable {
        public String name;
        public String labelName;

        public ActivityContentVo() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.labelName);
        }

        protected ActivityContentVo(Parcel in) {
            this.name = in.readString();
            this.labelName = in.readString();
        }

        public static final Parcelable.Creator<ActivityContentVo> CREATOR = new Parcelable.Creator<ActivityContentVo>() {
            @Override
            public ActivityContentVo createFromParcel(Parcel source) {
                return new ActivityContentVo(source);
            }

            @Override
            public ActivityContentVo[] newArray(int size) {
                return new ActivityContentVo[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Prints the scalar fields and membershipVo, whose own toString expands its price, discount,
     * nested AclvoBean and member list, so one call shows the whole offer tree.
     */
    @Override
    public String toString() {
        return "RecommandProductBean{" +
                "cid=" + cid +
                ", closeTime=" + closeTime +
                ", created=" + created +
                ", gridImg='" + gridImg + '\'' +
                ", id=" + id +
                ", img='" + img + '\'' +
                ", membershipVo=" + membershipVo +
                ", notice='" + notice + '\'' +
                ", price=" + price +
                ", refPrice=" + refPrice +
                ", releaseTime=" + releaseTime +
                ", salePrice=" + salePrice +
                ", shelfTime=" + shelfTime +
                ", sort='" + sort + '\'' +
                ", stock='" + stock + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", updated=" + updated +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cid);
        dest.writeLong(this.closeTime);
        dest.writeLong(this.created);
        dest.writeString(this.gridImg);
        dest.writeInt(this.id);
        dest.writeString(this.img);
        // writeParcelable records the MembershipVo class name and then calls its writeToParcel,
        // which nests aclvo and the member list into this same parcel. The reader must use
        // MembershipVo's class loader to match.
        dest.writeParcelable(this.membershipVo, flags);
        dest.writeString(this.notice);
        dest.writeString(this.price);
        dest.writeDouble(this.refPrice);
        dest.writeLong(this.releaseTime);
        dest.writeString(this.salePrice);
        dest.writeLong(this.shelfTime);
        dest.writeString(this.sort);
        dest.writeString(this.stock);
        dest.writeString(this.subTitle);
        dest.writeString(this.tag);
        dest.writeString(this.title);
        dest.writeLong(this.updated);
        // writeStringArray records the length and then each string; a null array is written as a
        // marker that createStringArray turns back into null.
        dest.writeStringArray(this.labels);
        dest.writeString(this.pid);
        dest.writeString(activeImg);
        // A product without activity content writes a null marker here, and readParcelable yields
        // null in the copy.
        dest.writeParcelable(this.activityContentVo, flags);
    }

    /**
     * Must read in exactly the order writeToParcel writes. For example, swapping refPrice (a
     * double) and releaseTime (a long) would still read 8 bytes each but reinterpret the bits,
     * giving wrong values without any exception.
     */
    protected RecommandProductBean(Parcel in) {
        this.cid = in.readInt();
        this.closeTime = in.readLong();
        this.created = in.readLong();
        this.gridImg = in.readString();
        this.id = in.readInt();
        this.img = in.readString();
        this.membershipVo = in.readParcelable(MembershipVo.class.getClassLoader());
        this.notice = in.readString();
        this.price = in.readString();
        this.refPrice = in.readDouble();
        this.releaseTime = in.readLong();
        this.salePrice = in.readString();
        this.shelfTime = in.readLong();
        this.sort = in.readString();
        this.stock = in.readString();
        this.subTitle = in.readString();
        this.tag = in.readString();
        this.title = in.readString();
        this.updated = in.readLong();
        // Returns null when the writer recorded a null array, and otherwise a new array of the
        // written length; two labels come back as a length-2 array.
        this.labels = in.createStringArray();
        this.pid = in.readString();
        this.activeImg = in.readString();
        // Uses ActivityContentVo's class loader to resolve the class name stored by
        // writeParcelable.
        this.activityContentVo = in.readParcelable(ActivityContentVo.class.getClassLoader());
    }

    /**
     * The platform looks up this public static CREATOR field to unparcel the type, including when
     * it sits inside another parcel or a Bundle. newArray only allocates an empty array of the
     * given size.
     */
    public static final Creator<RecommandProductBean> CREATOR = new Creator<RecommandProductBean>() {
        @Override
        public RecommandProductBean createFromParcel(Parcel source) {
            return new RecommandProductBean(source);
        }

        @Override
        public RecommandProductBean[] newArray(int size) {
            return new RecommandProductBean[size];
        }
    };
}
