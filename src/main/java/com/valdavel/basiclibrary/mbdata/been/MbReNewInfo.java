/*
 * Carries one renewal offer as plain fields with getters and setters and no logic of its own:
 * prices, sale titles, the linked membership and renew item ids, display and sort settings, paging
 * values and timestamps. Yes/no style values such as isDiscount, isShow and isRenew are kept as
 * raw ints, and nothing here checks their range. Callers must compare them against whatever codes
 * the data source uses.
 */
package com.valdavel.basiclibrary.mbdata.been;

/**
 * 续费信息
 */
public class MbReNewInfo {

    private int buyLimit;
    private int isDiscount;
    private int renewItemId;
    /**
     * Prices are doubles, so values such as 19.9 are approximate in binary. Compare or sum them
     * with care and format them before display.
     */
    private double itemPrice;
    /**
     * discountPrice is stored independently of itemPrice and isDiscount. Nothing here derives one
     * from the other or checks that the discount is lower.
     */
    private double discountPrice;
    private int isDel;
    /**
     * pageSize, isPage and pageNum sit beside the offer fields and are stored and printed like
     * them. Nothing in this class links them to any list handling.
     */
    private int pageSize;
    private int isPage;
    /**
     * updated and created are longs with no unit conversion in this class; they are returned
     * exactly as set.
     */
    private long updated;
    private String salesSubTitle;
    private String salesTitle;
    /**
     * membershipId and renewItemId are ids only; this class holds no reference to the records they
     * point to.
     */
    private int membershipId;
    private int isRecommend;
    private String itemNo;
    private int isShow;
    private int platform;
    private int isSendCard;
    private String title;
    private int id;
    /**
     * validity is a bare int whose unit this class does not fix; it is only stored and printed.
     */
    private int validity;
    private int pageNum;
    /**
     * sort is kept exactly as given; this class never orders anything by it.
     */
    private int sort;
    private int type;
    private long created;
    private int isRenew; // 是否续费

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getRenewItemId() {
        return renewItemId;
    }

    public void setRenewItemId(int renewItemId) {
        this.renewItemId = renewItemId;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getIsPage() {
        return isPage;
    }

    public void setIsPage(int isPage) {
        this.isPage = isPage;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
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

    public int getMembershipId() {
        return membershipId;
    }

    public void setMembershipId(int membershipId) {
        this.membershipId = membershipId;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getIsSendCard() {
        return isSendCard;
    }

    public void setIsSendCard(int isSendCard) {
        this.isSendCard = isSendCard;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getIsRenew() {
        return isRenew;
    }

    public void setIsRenew(int isRenew) {
        this.isRenew = isRenew;
    }

    @Override
    public String toString() {
        // Every field appears here in declaration order, with string fields quoted, so the output
        // is a full dump of the offer for logging. A new field must be added here by hand to show
        // up.
        return "MbReNewInfo{" +
                "buyLimit=" + buyLimit +
                ", isDiscount=" + isDiscount +
                ", renewItemId=" + renewItemId +
                ", itemPrice=" + itemPrice +
                ", discountPrice=" + discountPrice +
                ", isDel=" + isDel +
                ", pageSize=" + pageSize +
                ", isPage=" + isPage +
                ", updated=" + updated +
                ", salesSubTitle='" + salesSubTitle + '\'' +
                ", salesTitle='" + salesTitle + '\'' +
                ", membershipId=" + membershipId +
                ", isRecommend=" + isRecommend +
                ", itemNo='" + itemNo + '\'' +
                ", isShow=" + isShow +
                ", platform=" + platform +
                ", isSendCard=" + isSendCard +
                ", title='" + title + '\'' +
                ", id=" + id +
                ", validity=" + validity +
                ", pageNum=" + pageNum +
                ", sort=" + sort +
                ", type=" + type +
                ", created=" + created +
                ", isRenew=" + isRenew +
                '}';
    }
}
