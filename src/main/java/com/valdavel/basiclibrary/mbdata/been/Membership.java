/*
 * Describes one purchasable membership: price, name, sale window, stock, notes link, renewal
 * settings and several icon URLs. Two setters decode JSON into other fields: setIconJson fills the
 * icon URL fields with org.json, and setPrivilegeJson fills mbsPrivilegeBeans with fastjson.
 * setAdventJson only stores its string. Identity is the id alone, so lists and sets treat two
 * memberships with the same id as equal. The whole object, decoded fields included, can be written
 * to and rebuilt from a Parcel.
 */
package com.valdavel.basiclibrary.mbdata.been;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Membership implements Parcelable {

    /**
     * adventList and privilegeList are public, and no setter in this class fills them; they are
     * carried through the Parcel.
     */
    public List<MbsAdventBean> adventList;
    public List<MbsPrivilegeBean> privilegeList;
    private String price;
    private String name;
    private int id;

    private String hint;
    private int base;
    private String adventJson;
    private String privilegeJson;
    private int expireDay;



    private String no;//商品no

    private String noteUrl;

    private long startSaleTime;
    private long endSaleTime;
    private int stock;

    private String iconJson;
    /**
     * indexIcon is public and also has a setter; setIconJson overwrites it from the
     * indexBackgroundIcon key.
     */
    public String indexIcon;//首页背景图
    private String modelBackgroundIcon;//model 背景图
    private String colorNoIcon;//数字对应的图案logo
    private String medalIcon;//勋章图标
    private String iconName;
    private String cardFaceIcon;
    private String itemNo;

    /**
     * Most string getters here turn null into an empty string, so callers can use them without
     * null checks. getPrice and getName are exceptions and can return null.
     */
    public String getNoteUrl() {
        return noteUrl==null?"":noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }


    public String getNo() {
        return no==null?"":no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getIconJson() {
        return iconJson==null?"":iconJson;
    }

    public String getRenewItemName() {

        return renewItemName==null?"":renewItemName;
    }

    public void setRenewItemName(String renewItemName) {
        this.renewItemName = renewItemName;
    }

    private String renewItemName;

    public String getItemNo() {
        return itemNo==null?"":itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    //是否续费
    private int isRenew;
    /**
     * renewItemId and isRenew are plain ints, stored and parcelled with no checks.
     */
    private int renewItemId;

    public int getRenewItemId() {
        return renewItemId;
    }

    public void setRenewItemId(int renewItemId) {
        this.renewItemId = renewItemId;
    }

    public String getCardFaceIcon() {
        return cardFaceIcon==null?"":cardFaceIcon;
    }

    public void setCardFaceIcon(String cardFaceIcon) {
        this.cardFaceIcon = cardFaceIcon;
    }

    public String getIconName() {
        return iconName==null?"":iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getMedalIcon() {
        return medalIcon==null?"":medalIcon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public String getColorNoIcon() {
        return colorNoIcon==null?"":colorNoIcon;
    }

    public void setColorNoIcon(String colorNoIcon) {
        this.colorNoIcon = colorNoIcon;
    }

    /**
     * Whichever of setIconJson or the single-icon setters runs last decides the value, so the
     * order in which fields are filled matters.
     */
    public void setIconJson(String iconJson) {
        this.iconJson = iconJson;
        // Null or empty input is stored but leaves the icon fields unchanged. optString yields an
        // empty string for a missing key, so a JSON object without, say, medalIcon clears any
        // medalIcon set before. If the string is not a JSON object, the constructor throws, the
        // exception is printed, and no icon field changes. iconName is not read from this JSON.
        if(!TextUtils.isEmpty(iconJson)){
            try {
                JSONObject iconJsonObj = new JSONObject(iconJson);
                indexIcon = iconJsonObj.optString("indexBackgroundIcon");
                modelBackgroundIcon = iconJsonObj.optString("modelBackgroundIcon");
                colorNoIcon = iconJsonObj.optString("colorNoIcon");
                medalIcon = iconJsonObj.optString("medalIcon");
                cardFaceIcon = iconJsonObj.optString("cardFaceIcon");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public String getModelBackgroundIcon() {
        return modelBackgroundIcon==null?"":modelBackgroundIcon;
    }

    public void setModelBackgroundIcon(String modelBackgroundIcon) {
        this.modelBackgroundIcon = modelBackgroundIcon;
    }

    public String getIndexIcon() {
        return indexIcon==null?"":indexIcon;
    }

    public void setIndexIcon(String indexIcon) {
        this.indexIcon = indexIcon;
    }

    public long getStartSaleTime() {
        return startSaleTime;
    }

    public void setStartSaleTime(long startSaleTime) {
        this.startSaleTime = startSaleTime;
    }

    public long getEndSaleTime() {
        return endSaleTime;
    }

    public void setEndSaleTime(long endSaleTime) {
        this.endSaleTime = endSaleTime;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public String getHint() {
        return hint==null?"":hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getBase() {
        return base;
    }

    public void setBase(int base) {
        this.base = base;
    }

    public String getAdventJson() {
        return adventJson==null?"":adventJson;
    }

    public void setAdventJson(String adventJson) {
        // Unlike the other JSON setters, this one only stores the string; adventList is not
        // derived from it.
        this.adventJson = adventJson;

    }

    public String getPrivilegeJson() {
        return privilegeJson==null?"":privilegeJson;
    }

    public void setPrivilegeJson(String privilegeJson) {
        this.privilegeJson = privilegeJson;
        // The result goes into mbsPrivilegeBeans, not privilegeList. Null or empty input keeps the
        // previous list. Any exception during parsing is printed and also keeps the previous list,
        // so stale entries can remain.
        if (!TextUtils.isEmpty(privilegeJson)) {
            try{
                mbsPrivilegeBeans = JSON.parseArray(privilegeJson, MbsPrivilegeBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Public, so any code may assign it directly. setPrivilegeJson replaces it on a successful
     * parse, and the Parcel constructor restores it.
     */
    public List<MbsPrivilegeBean> mbsPrivilegeBeans;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses a getClass comparison rather than instanceof, so a subclass instance never equals a
        // plain Membership even with the same id.
        if (obj != null && this.getClass() == obj.getClass()) {
            Membership that = (Membership) obj;
            return this.id == that.id;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Returns id directly, matching equals, which compares nothing else.
        return id;
    }

    public Membership() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back in exactly this order and with matching types. A field
        // added, removed or moved here must change there at the same position, or every later
        // field is read wrongly.
        dest.writeTypedList(this.adventList);
        dest.writeTypedList(this.privilegeList);
        dest.writeString(this.price);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeString(this.hint);
        dest.writeInt(this.base);
        dest.writeString(this.adventJson);
        dest.writeString(this.privilegeJson);
        dest.writeInt(this.expireDay);
        dest.writeString(this.no);
        dest.writeString(this.noteUrl);
        dest.writeLong(this.startSaleTime);
        dest.writeLong(this.endSaleTime);
        dest.writeInt(this.stock);
        dest.writeString(this.iconJson);
        dest.writeString(this.indexIcon);
        dest.writeString(this.modelBackgroundIcon);
        dest.writeString(this.colorNoIcon);
        dest.writeString(this.medalIcon);
        dest.writeString(this.iconName);
        dest.writeString(this.cardFaceIcon);
        dest.writeString(this.itemNo);
        dest.writeInt(this.isRenew);
        dest.writeInt(this.renewItemId);
        dest.writeString(this.renewItemName);
        dest.writeTypedList(this.mbsPrivilegeBeans);
    }

    protected Membership(Parcel in) {
        // Fields are assigned directly, not through the setters, so iconJson and privilegeJson are
        // not parsed again. The decoded icon fields and mbsPrivilegeBeans come straight from the
        // Parcel.
        this.adventList = in.createTypedArrayList(MbsAdventBean.CREATOR);
        this.privilegeList = in.createTypedArrayList(MbsPrivilegeBean.CREATOR);
        this.price = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
        this.hint = in.readString();
        this.base = in.readInt();
        this.adventJson = in.readString();
        this.privilegeJson = in.readString();
        this.expireDay = in.readInt();
        this.no = in.readString();
        this.noteUrl = in.readString();
        this.startSaleTime = in.readLong();
        this.endSaleTime = in.readLong();
        this.stock = in.readInt();
        this.iconJson = in.readString();
        this.indexIcon = in.readString();
        this.modelBackgroundIcon = in.readString();
        this.colorNoIcon = in.readString();
        this.medalIcon = in.readString();
        this.iconName = in.readString();
        this.cardFaceIcon = in.readString();
        this.itemNo = in.readString();
        this.isRenew = in.readInt();
        this.renewItemId = in.readInt();
        this.renewItemName = in.readString();
        this.mbsPrivilegeBeans = in.createTypedArrayList(MbsPrivilegeBean.CREATOR);
    }

    /**
     * Required by Parcelable: Android uses CREATOR to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Membership> CREATOR = new Parcelable.Creator<Membership>() {
        @Override
        public Membership createFromParcel(Parcel source) {
            return new Membership(source);
        }

        @Override
        public Membership[] newArray(int size) {
            return new Membership[size];
        }
    };
}
