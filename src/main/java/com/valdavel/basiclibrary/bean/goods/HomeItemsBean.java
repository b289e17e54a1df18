/*
 * Represents one home-page goods item that Android components can pass to each other as a
 * Parcelable. Plain getters and setters hold the fields. The String getters turn null into an
 * empty string so views can bind them directly, but the raw null values are what get parceled.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, and the
 * framework uses the static CREATOR to rebuild instances from that stream.
 */
package com.valdavel.basiclibrary.bean.goods;

import com.valdavel.starcard.buy.bean.MembershipVo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页商品Bean
 */
public final class HomeItemsBean implements Parcelable {

    private int     id;
    private String  img;
    private String  title;
    private String  subTitle;
    private String  price;
    private String  refPrice;
    private String  tag;
    private int     sort;
    /**
     * writeToParcel does not write this field, so an instance rebuilt from a Parcel starts with
     * viewHeight 0 and must be measured again.
     */
    private int     viewHeight;//记录item的高度
    /**
     * Nested Parcelable that is written with writeParcelable and read back with its own class
     * loader, so it may be null on both sides.
     */
    private BuyerVoBean buyerVo;
    //点赞数
    private String  praiseCount;
    //点赞
    private boolean praiseStatus;
    private long    releaseTime;
    private long    closeTime;
    private long    shelfTime;
    private long    updated;
    private long    created;
    //大类型
    private int     cid;
    //商品小图
    private String  gridImg;
    private MembershipVo membershipVo;
    //金钱售价
    private String salePrice;
    //活动状态
    private int activityStatus;

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        // Each String getter follows this pattern: a null field reads as an empty string, which
        // spares callers null checks but hides whether the value was ever set.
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

    public String getPrice() {
        if (price == null) {
            return "";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRefPrice() {
        if (refPrice == null) {
            return "";
        }
        return refPrice;
    }

    public void setRefPrice(String refPrice) {
        this.refPrice = refPrice;
    }

    public String getTag() {
        if (tag == null) {
            return "";
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public BuyerVoBean getBuyerVo() {
        return buyerVo;
    }

    public void setBuyerVo(BuyerVoBean buyerVo) {
        this.buyerVo = buyerVo;
    }

    public String getPraiseCount() {
        if (praiseCount == null) {
            return "";
        }
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraiseStatus() {
        return praiseStatus;
    }

    public void setPraiseStatus(boolean praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public long getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(long shelfTime) {
        this.shelfTime = shelfTime;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getGridImg() {
        if (gridImg == null) {
            return "";
        }
        return gridImg;
    }

    public void setGridImg(String gridImg) {
        this.gridImg = gridImg;
    }

    public MembershipVo getMembershipVo() {
        return membershipVo;
    }

    public void setMembershipVo(MembershipVo membershipVo) {
        this.membershipVo = membershipVo;
    }

    public String getSalePrice() {
        if (salePrice == null) {
            return "";
        }
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and the Parcel constructor reads the fields back in
        // exactly this sequence. Adding, removing or reordering a field must be done in both
        // places, or every later read picks up the wrong bytes.
        dest.writeInt(this.id);
        dest.writeString(this.img);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.price);
        dest.writeString(this.refPrice);
        dest.writeString(this.tag);
        dest.writeInt(this.sort);
        dest.writeParcelable(this.buyerVo, flags);
        dest.writeString(this.praiseCount);
        // The flag goes out as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.praiseStatus ? (byte) 1 : (byte) 0);
        dest.writeLong(this.releaseTime);
        dest.writeLong(this.closeTime);
        dest.writeLong(this.shelfTime);
        dest.writeLong(this.updated);
        dest.writeLong(this.created);
        dest.writeInt(this.cid);
        dest.writeString(this.gridImg);
        // Passing the caller's flags through lets the nested object apply the same write options.
        dest.writeParcelable(this.membershipVo,flags);
        dest.writeString(this.salePrice);
        dest.writeInt(this.activityStatus);
    }

    /**
     * Leaves every field at its Java default: zero, false or null.
     */
    public HomeItemsBean() {
    }

    /**
     * Rebuilds an item by reading values in the order writeToParcel produced them; a mismatch
     * shifts every later field instead of failing.
     */
    protected HomeItemsBean(Parcel in) {
        this.id = in.readInt();
        this.img = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.price = in.readString();
        this.refPrice = in.readString();
        this.tag = in.readString();
        this.sort = in.readInt();
        // Uses the nested class's own loader so readParcelable can find and instantiate its
        // CREATOR.
        this.buyerVo = in.readParcelable(BuyerVoBean.class.getClassLoader());
        this.praiseCount = in.readString();
        this.praiseStatus = in.readByte() != 0;
        this.releaseTime = in.readLong();
        this.closeTime = in.readLong();
        this.shelfTime = in.readLong();
        this.updated = in.readLong();
        this.created = in.readLong();
        this.cid = in.readInt();
        this.gridImg = in.readString();
        this.membershipVo = in.readParcelable(MembershipVo.class.getClassLoader());
        this.salePrice = in.readString();
        this.activityStatus = in.readInt();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<HomeItemsBean> CREATOR =
            new Parcelable.Creator<HomeItemsBean>() {
                @Override
                public HomeItemsBean createFromParcel(Parcel source) {
                    return new HomeItemsBean(source);
                }

                @Override
                public HomeItemsBean[] newArray(int size) {
                    return new HomeItemsBean[size];
                }
            };
}
