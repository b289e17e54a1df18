/*
 * Holds one list entry received as JSON, with its price, ids, titles, notes and lottery data as
 * plain properties. Two properties, itemJson and iconJson, arrive as nested JSON text. Their
 * setters store the text and then parse it with fastjson into the nested ItemJson and IconJsonBean
 * types, which are exposed as public fields. Several String getters turn null into an empty string
 * so callers can skip null checks, while the others return the stored value as is. The public
 * boolean flags have no accessors and are read and written directly on the instance.
 */
package com.valdavel.basiclibrary.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class LibMbPrivBean {

    /**
     * Raw nested JSON text. itemJsonBean is filled only when this value passes through
     * setItemJson, so assigning the field any other way, for example by direct field reflection,
     * leaves the parsed bean unset.
     */
    private String itemJson;
    private String no;
    private int price;
    private String name;
    private int id;
    private int type;
    /**
     * Raw icon JSON text, paired with iconJsonBean the same way itemJson is paired with
     * itemJsonBean.
     */
    private String iconJson;
    private String title;
    private String subTitle;
    private int moduleId;
    /**
     * Stored and returned as the same reference with no copy, and null when never set.
     */
    private List<String> note;
    private int lottery;
    private String lotteryTitle;
    private double amountThreshold;
    //自增字段
    public ItemJson itemJsonBean;
    /**
     * Parsed form of iconJson, null until setIconJson receives a non-empty string; like
     * itemJsonBean it is a public field that callers read directly.
     */
    public IconJsonBean iconJsonBean;
    /**
     * Nothing in this class reads or writes these flags, so they hold false unless the code
     * handling the bean assigns them.
     */
    public boolean isPromoteModuleVo;
    public boolean isRenewalModuleVo;
    /**
     * Returns an empty string instead of null so the result can go straight into string
     * operations; a value never set and one set to "" look the same here.
     */
    public String getItemJson() {
        if (null==itemJson){
            return "";
        }
        return itemJson;
    }

    /**
     * Stores the text first, then parses it. TextUtils.isEmpty skips both null and "", which
     * leaves itemJsonBean as it was, so setting empty text does not clear a bean parsed earlier.
     * Text that is not valid JSON makes the parser throw after itemJson has already been stored.
     */
    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
        if (!TextUtils.isEmpty(itemJson)){
            itemJsonBean= JSONObject.parseObject(itemJson, ItemJson.class);
        }
    }

    public String getNo() {
        return no;
    }

    /**
     * Null becomes "" here, as in getSubTitle and getLotteryTitle, whereas getNo and getName
     * return null as stored.
     */
    public String getTitle() {
        return null==title?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return null==subTitle?"":subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the raw text, which, unlike getItemJson, can be null.
     */
    public String getIconJson() {
        return iconJson;
    }

    /**
     * Same order as setItemJson: store the text, then parse it into IconJsonBean only when it is
     * non-empty, so an empty value keeps any earlier iconJsonBean.
     */
    public void setIconJson(String iconJson) {
        this.iconJson = iconJson;
        if (!TextUtils.isEmpty(iconJson)){
            iconJsonBean=JSONObject.parseObject(iconJson,IconJsonBean.class);
        }
    }

    public List<String> getNote() {
        return note;
    }

    public void setNote(List<String> note) {
        this.note = note;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public String getLotteryTitle() {
        return null==lotteryTitle?"":lotteryTitle;
    }

    public void setLotteryTitle(String lotteryTitle) {
        this.lotteryTitle = lotteryTitle;
    }

    public double getAmountThreshold() {
        return amountThreshold;
    }

    public void setAmountThreshold(double amountThreshold) {
        this.amountThreshold = amountThreshold;
    }

    /**
     * Target type for parsing itemJson. fastjson fills it through these setters, and any property
     * missing from the JSON keeps its Java default: 0 for numbers and null for strings.
     */
    public static class ItemJson {
        private int buyLimit;
        private long created;
        /**
         * Prices are kept as strings exactly as the JSON gives them. getDiscountPrice,
         * getItemPrice and getRenewItemName return "" for null, while the other String getters
         * return the stored value.
         */
        private String discountPrice;
        private int id;
        private int isDel;
        private int isDiscount;
        private int isPage;
        private int isRecommend;
        private int isRenew;
        private int isSendCard;
        private int isShow;
        private String itemNo;
        private String itemPrice;
        private int membershipId;
        private int pageNum;
        private int pageSize;
        private int platform;
        private int renewItemId;
        private String renewItemName;
        private String salesSubTitle;
        private String salesTitle;
        private int sort;
        private String title;
        private long updated;
        private int validity;

        public String getRenewItemName() {
            return null==renewItemName?"":renewItemName;
        }

        public void setRenewItemName(String renewItemName) {
            this.renewItemName = renewItemName;
        }

        public String getDiscountPrice() {
            return null==discountPrice?"":discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getItemPrice() {
            return null==itemPrice?"":itemPrice;
        }

        public void setItemPrice(String itemPrice) {
            this.itemPrice = itemPrice;
        }
        public int getBuyLimit() {
            return buyLimit;
        }

        public void setBuyLimit(int buyLimit) {
            this.buyLimit = buyLimit;
        }

        public long getCreated() {
            return created;
        }

        public void setCreated(long created) {
            this.created = created;
        }



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsDel() {
            return isDel;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public int getIsDiscount() {
            return isDiscount;
        }

        public void setIsDiscount(int isDiscount) {
            this.isDiscount = isDiscount;
        }

        public int getIsPage() {
            return isPage;
        }

        public void setIsPage(int isPage) {
            this.isPage = isPage;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsRenew() {
            return isRenew;
        }

        public void setIsRenew(int isRenew) {
            this.isRenew = isRenew;
        }

        public int getIsSendCard() {
            return isSendCard;
        }

        public void setIsSendCard(int isSendCard) {
            this.isSendCard = isSendCard;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getItemNo() {
            return itemNo;
        }

        public void setItemNo(String itemNo) {
            this.itemNo = itemNo;
        }

        public int getMembershipId() {
            return membershipId;
        }

        public void setMembershipId(int membershipId) {
            this.membershipId = membershipId;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public int getRenewItemId() {
            return renewItemId;
        }

        public void setRenewItemId(int renewItemId) {
            this.renewItemId = renewItemId;
        }

        public String getSalesSubTitle() {
            return salesSubTitle;
        }

        public void setSalesSubTitle(String salesSubTitle) {
            this.salesSubTitle = salesSubTitle;
        }

        public String getSalesTitle() {
            return salesTitle;
        }

        public void setSalesTitle(String salesTitle) {
            this.salesTitle = salesTitle;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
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

        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }
    }

    /**
     * Target type for parsing iconJson. A JSON object lacking either key leaves that string null.
     */
    public static class IconJsonBean {

        private String medalIcon;
        private String promote_background_icon;

        public String getMedalIcon() {
            return medalIcon;
        }

        public void setMedalIcon(String medalIcon) {
            this.medalIcon = medalIcon;
        }

        public String getPromote_background_icon() {
            return promote_background_icon;
        }

        public void setPromote_background_icon(String promote_background_icon) {
            this.promote_background_icon = promote_background_icon;
        }
    }
}
