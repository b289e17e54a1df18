/*
 * Holds one sale option: voucher amount, sold price, business type, sub type, id, province name
 * and id, content, discount and a selection state. It implements Parcelable so instances can
 * travel in an Android Parcel. writeToParcel writes the ten fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR calls that constructor to rebuild
 * instances. The two orders must stay in step: adding, removing or reordering a field in one but
 * not the other shifts every later read and yields a corrupted object.
 */
package com.valdavel.starcard.recharge.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowSoldConfig implements Parcelable {
    public static final int UN_SELECT = 0;  //not select item
    /**
     * IS_SELECT is 1 here but 2 in BillSelectBean, so compare this class's selectType only against
     * these constants.
     */
    public static final int IS_SELECT = 1;  //select item
    private String voucherAmount;     //流量代金券额度，本代金券可提供的流量（流量充值专享）
    private double soldPrice;         //销售金额（流量充值专享）
    private int busiType;
    private int subType;
    private String id;
    private String provinceName;    //省份名称
    private String provinceId;    //省份id
    private String content;     //对应的商品
    /**
     * Package-private unlike the other fields, so code in this package can set it directly. It is
     * parcelled last.
     */
    int selectType;
    private double discount;   // 折扣
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public double getSoldPrice() {
        return soldPrice;
    }

    public void setSoldPrice(double soldPrice) {
        this.soldPrice = soldPrice;
    }

    public int getBusiType() {
        return busiType;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * discount is left out, so two objects that differ only in discount print the same.
     */
    @Override
    public String toString() {
        return "FlowSoldConfig{" +
                "voucherAmount='" + voucherAmount + '\'' +
                ", soldPrice=" + soldPrice +
                ", busiType=" + busiType +
                ", subType=" + subType +
                ", id='" + id + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", content='" + content + '\'' +
                ", selectType=" + selectType +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.voucherAmount);
        dest.writeDouble(this.soldPrice);
        dest.writeInt(this.busiType);
        dest.writeInt(this.subType);
        dest.writeString(this.id);
        dest.writeString(this.provinceName);
        dest.writeString(this.provinceId);
        dest.writeString(this.content);
        // discount is declared before selectType but written after content, and the constructor
        // follows this parcel order, not the declaration order.
        dest.writeDouble(this.discount);
        dest.writeInt(this.selectType);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default, so this explicit one is what
     * lets other code build an empty instance and fill it through the setters.
     */
    public FlowSoldConfig() {
    }

    /**
     * Each read must match the type and position of the matching write. For example, the second
     * value uses readDouble because soldPrice was written second with writeDouble, and the last
     * value is an int because selectType was written last.
     */
    protected FlowSoldConfig(Parcel in) {
        this.voucherAmount = in.readString();
        this.soldPrice = in.readDouble();
        this.busiType = in.readInt();
        this.subType = in.readInt();
        this.id = in.readString();
        this.provinceName = in.readString();
        this.provinceId = in.readString();
        this.content = in.readString();
        this.discount = in.readDouble();
        this.selectType = in.readInt();
    }

    public static final Creator<FlowSoldConfig> CREATOR = new Creator<FlowSoldConfig>() {
        @Override
        public FlowSoldConfig createFromParcel(Parcel source) {
            return new FlowSoldConfig(source);
        }

        @Override
        public FlowSoldConfig[] newArray(int size) {
            // Returns an array of the given length whose elements all start as null.
            return new FlowSoldConfig[size];
        }
    };
}
