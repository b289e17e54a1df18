/*
 * Holds one membership card as read from JSON by Gson under the serialized name on each field, and
 * passes it between Android components as a Parcelable. The membershipIcon field holds a JSON
 * string that getMemberShipBean parses lazily into a MemberShipBean and caches, and
 * getEndTimestamp turns the endTime text into epoch milliseconds. writeToParcel and the Parcel
 * constructor must keep the same field order. The cached MemberShipBean travels with the parcel
 * only if it was already parsed. The int constants give names to the status codes 0 to 5.
 */
package com.valdavel.basiclibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.valdavel.basiclibrary.json.GsonHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CardManagerBean implements Parcelable{
    /**
     * 未激活
     */
    public static final int STATUS_INACTIVATED = 5;
    /**
     * 正常
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * 解绑
     */
    public static final int STATUS_UNTIED = 1;
    /**
     * 注销
     */
    public static final int STATUS_LOGOUT = 2;
    /**
     * 删除
     */
    public static final int STATUS_DISCARD = 3;
    /**
     * 锁定
     */
    public static final int STATUS_LOCK = 4;

    /**
     * Shared by every instance. It parses day-only text, so a parsed time is midnight at the start
     * of that day in the device's default time zone.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    @SerializedName("cardNum")
    private String cardNum;
    @SerializedName("webUrl")
    private String webUrl;
    @SerializedName("created")
    private long created;
    @SerializedName("showType")
    private int showType;
    @SerializedName("style")
    private int style;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("status")
    private int status;
    @SerializedName("membershipId")
    private String membershipId;
    @SerializedName("styleImg")
    private String styleImg;
    @SerializedName("jointCardName")
    private String jointCardName;
    @SerializedName("jointCardImg")
    private String jointCardImg;
    @SerializedName("pinyin")
    private String pinyin;
    @SerializedName("styleColor")
    private int styleColor;
    @SerializedName("membershipIcon")
    private String membershipIcon;
    /**
     * Has no SerializedName, so Gson maps it by its field name, membershipNo.
     */
    private String membershipNo;

    /**
     * Cache filled by getMemberShipBean; it stays null until the first successful parse of a
     * non-empty membershipIcon.
     */
    @Nullable
    private MemberShipBean mMemberShipBean;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(String membershipId) {
        this.membershipId = membershipId;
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

    public String getJointCardImg() {
        return jointCardImg;
    }

    public void setJointCardImg(String jointCardImg) {
        this.jointCardImg = jointCardImg;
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

    public String getMembershipIcon() {
        return membershipIcon;
    }

    public void setMembershipIcon(String membershipIcon) {
        this.membershipIcon = membershipIcon;
    }

    @Nullable
    public MemberShipBean getMemberShipBean() throws JsonSyntaxException {
        if (mMemberShipBean != null) {
            return mMemberShipBean;
        }
        if (TextUtils.isEmpty(membershipIcon)) {
            return null;
        }
        mMemberShipBean = GsonHolder.getInstance().getGson().fromJson(membershipIcon, MemberShipBean.class);
        return mMemberShipBean;
    }

    public long getEndTimestamp() {
        // Returns -1 for a null endTime and for text the pattern cannot parse, including an empty
        // string, so callers should test for -1 before comparing with real times. Text of a
        // four-digit year, month and day joined by hyphens gives the epoch milliseconds of local
        // midnight on that day, and DateFormat.parse ignores any text after the date.
        if (getEndTime() == null) {
            return -1;
        }
        try {
            return SIMPLE_DATE_FORMAT.parse(getEndTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public String getMembershipNo() {
        return membershipNo;
    }

    public void setMembershipNo(String membershipNo) {
        this.membershipNo = membershipNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field, because a reordered or
     * extra write shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNum);
        dest.writeString(this.webUrl);
        dest.writeLong(this.created);
        dest.writeInt(this.showType);
        dest.writeInt(this.style);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        dest.writeString(this.membershipId);
        dest.writeString(this.styleImg);
        dest.writeString(this.jointCardName);
        dest.writeString(this.jointCardImg);
        dest.writeString(this.pinyin);
        dest.writeInt(this.styleColor);
        dest.writeString(this.membershipIcon);
        dest.writeString(this.membershipNo);
        // Writes null when getMemberShipBean has never parsed anything. The receiver then reads
        // null and parses membershipIcon again on demand.
        dest.writeParcelable(this.mMemberShipBean, flags);
    }

    public CardManagerBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and the types must match as
     * well: a long for created, and ints for showType, style, status and styleColor.
     */
    protected CardManagerBean(Parcel in) {
        this.cardNum = in.readString();
        this.webUrl = in.readString();
        this.created = in.readLong();
        this.showType = in.readInt();
        this.style = in.readInt();
        this.endTime = in.readString();
        this.status = in.readInt();
        this.membershipId = in.readString();
        this.styleImg = in.readString();
        this.jointCardName = in.readString();
        this.jointCardImg = in.readString();
        this.pinyin = in.readString();
        this.styleColor = in.readInt();
        this.membershipIcon = in.readString();
        this.membershipNo = in.readString();
        // Passes MemberShipBean's class loader so the nested Parcelable class can be found while
        // unparcelling.
        this.mMemberShipBean = in.readParcelable(MemberShipBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; Android looks up this static field by name to rebuild
     * single instances and arrays.
     */
    public static final Parcelable.Creator<CardManagerBean> CREATOR = new Parcelable.Creator<CardManagerBean>() {
        @Override
        public CardManagerBean createFromParcel(Parcel source) {
            return new CardManagerBean(source);
        }

        @Override
        public CardManagerBean[] newArray(int size) {
            return new CardManagerBean[size];
        }
    };
}
