/*
 * Plain holder for one coupon's display and identity data, made of getter/setter pairs with no
 * logic. Prices, times and validity are kept as Strings exactly as received, so any arithmetic or
 * date comparison must parse them first. Beside the received data it carries isSelected, a flag
 * that starts false and changes only through setSelected.
 */
package com.valdavel.basiclibrary.bean;

public class FinanceCouponModel {

    private String name;
    private String useStartTime;
    private String useEndTime;
    private String validity;
    private String substractContent;
    private String fullPrice;

    /**
     * textFlag and textContent are separate values; the int reads 0 when never set.
     */
    private int textFlag;
    private String textContent;

    private String couponId;

    private String cdk;

    private String conditionPrice;
    private String couponTag;

    private String couponNote;
    /**
     * bid and versionNo default to 0 when absent, which cannot be told apart from a real zero.
     */
    private int bid;

    private String couponUrl;

    private int versionNo;

    private String ecDetailFlag;

    private String ecExtParam;

    /**
     * The explicit false matches the Java default. This selection state is not tied to any other
     * field.
     */
    private boolean isSelected = false;

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getTextFlag() {
        return textFlag;
    }

    public void setTextFlag(int textFlag) {
        this.textFlag = textFlag;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getSubstractContent() {
        return substractContent;
    }

    public void setSubstractContent(String substractContent) {
        this.substractContent = substractContent;
    }

    public String getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(String fullPrice) {
        this.fullPrice = fullPrice;
    }

    public String getConditionPrice() {
        return conditionPrice;
    }

    public void setConditionPrice(String conditionPrice) {
        this.conditionPrice = conditionPrice;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public String getEcDetailFlag() {
        return ecDetailFlag;
    }

    public void setEcDetailFlag(String ecDetailFlag) {
        this.ecDetailFlag = ecDetailFlag;
    }
}
