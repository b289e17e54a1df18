/*
 * Carries card display data between components as a Parcelable. Two static factories build it from
 * a UserInfo or from a CardManagerBean by copying fields one by one. The Parcel constructor reads
 * back what writeToParcel wrote, in the same order, so the two must change together. Neither
 * factory sets cardFaceIcon, so it stays null unless setCardFaceIcon is called afterwards.
 */
package com.valdavel.basiclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 这个类抽象卡片样式
 */

public final class CardStyleBean implements Parcelable{

    /**
     * 卡样式
     */
    private int cardStyle;
    /**
     * 卡号
     */
    private String cardNum ;
    /**
     * 会籍卡logo
     */
    private String cardFaceIcon ;
    /**
     * 联名卡样式
     */
    private String styleImg ;
    /**
     * 联名卡名称
     */
    private String jointCardName ;
    /**
     * 联名卡图片
     */
    private String jointCardImg;

    /**
     * 展示类型
     */
    private int showType;

    /**
     * 卡片创建时间
     */
    private String created;

    /**
     * 姓名拼音
     */
    private String pinyin;

    /**
     * 卡号显示颜色
     */
    private int styleColor;

    public int getCardStyle() {
        return cardStyle;
    }

    public void setCardStyle(int cardStyle) {
        this.cardStyle = cardStyle;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardFaceIcon() {
        return cardFaceIcon;
    }

    public void setCardFaceIcon(String cardFaceIcon) {
        this.cardFaceIcon = cardFaceIcon;
    }
    public String getStyleImg() {
        return styleImg;
    }

    public void setStyleImg(String styleImg) {
        this.styleImg = styleImg;
    }

    public String getJointCardName() {
        return jointCardName;
    }

    public void setJointCardName(String jointCardName) {
        this.jointCardName = jointCardName;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getJointCardImg() {
        return jointCardImg;
    }

    public void setJointCardImg(String jointCardImg) {
        this.jointCardImg = jointCardImg;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getStyleColor() {
        return styleColor;
    }

    public void setStyleColor(int styleColor) {
        this.styleColor = styleColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cardStyle);
        dest.writeString(this.cardNum);
        dest.writeString(this.cardFaceIcon);
        dest.writeString(this.styleImg);
        dest.writeString(this.jointCardName);
        dest.writeString(this.jointCardImg);
        dest.writeInt(this.showType);
        dest.writeString(this.created);
        dest.writeString(this.pinyin);
        dest.writeInt(this.styleColor);
    }

    public CardStyleBean() {

    }

    /**
     * Mirrors the order of writeToParcel.
     */
    protected CardStyleBean(Parcel in) {
        this.cardStyle = in.readInt();
        this.cardNum = in.readString();
        this.cardFaceIcon = in.readString();
        this.styleImg = in.readString();
        this.jointCardName = in.readString();
        this.jointCardImg = in.readString();
        this.showType = in.readInt();
        this.created = in.readString();
        this.pinyin = in.readString();
        this.styleColor = in.readInt();
    }

    public static final Creator<CardStyleBean> CREATOR = new Creator<CardStyleBean>() {
        @Override
        public CardStyleBean createFromParcel(Parcel source) {
            return new CardStyleBean(source);
        }

        @Override
        public CardStyleBean[] newArray(int size) {
            return new CardStyleBean[size];
        }
    };

    /**
     * 从会员bean类中生成卡信息 bean类
     * @param user 用户信息类
     * @return 卡信息类
     */
    public static CardStyleBean parseUserInfo(UserInfo user){
        // A null user gives an empty bean rather than null, so callers can use the result without
        // a null check but get null strings and zero ints.
        if (null == user) {
            return  new CardStyleBean();
        }
        CardStyleBean cardStyle = new CardStyleBean();
        cardStyle.setCardNum(user.getCardNum()) ;
        cardStyle.setCardStyle(user.getStyle()) ;
        // UserInfo's getCreated feeds a String setter here, so the value is copied without any
        // conversion.
        cardStyle.setCreated(user.getCreated()) ;
        cardStyle.setJointCardImg(user.getJointCardImg());
        cardStyle.setJointCardName(user.getJointCardName());
        cardStyle.setStyleImg(user.getStyleImg());
        cardStyle.setPinyin(user.getPinyin());
        cardStyle.setShowType(user.getShowType());
        cardStyle.setStyleColor(user.getStyleColor());
        return cardStyle;
    }

    /**
     * 从卡信息bean类中生成 卡信息bean类
     * @param card  卡信息类
     * @return 卡信息类
     */
    public static CardStyleBean parseCardManagerBean(CardManagerBean card){
        // Follows the same null rule as parseUserInfo: a null card gives back an empty bean.
        if (null == card) {
            return  new CardStyleBean();
        }
        CardStyleBean cardStyle = new CardStyleBean();
        cardStyle.setShowType(card.getShowType());
        cardStyle.setCardStyle(card.getStyle());
        cardStyle.setCardNum(card.getCardNum());
        // CardManagerBean stores created as a long, so it becomes its decimal text. For example,
        // 1500000000000 becomes "1500000000000", and an unset value becomes "0".
        cardStyle.setCreated(String.valueOf(card.getCreated()));
        cardStyle.setStyleColor(card.getStyleColor());
        cardStyle.setPinyin(card.getPinyin());
        cardStyle.setJointCardName(card.getJointCardName());
        cardStyle.setJointCardImg(card.getJointCardImg());
        cardStyle.setStyleImg(card.getStyleImg());
        return cardStyle;
    }
}
