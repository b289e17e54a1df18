/*
 * Holds coupon data with no checks or derived values. Each field starts as 0, null or false until
 * its setter runs. The two boolean flags are not coupon data. selected marks the row the picker
 * shows as chosen, and isEmptyCoupon marks the placeholder payload. All amounts and times are kept
 * as strings, so any comparison or sum has to parse them first.
 */
package com.valdavel.starcard.coupon.bean;

/**
 * A user's coupon as the coupon service lists it, and the Rx2Bus payload of the coupon picker.
 * id is the user-coupon id, couponId the coupon's own id. substractContent is the amount taken
 * off, conditionPrice the order amount it needs, fullPrice the text shown for that condition.
 * A picker payload with isEmptyCoupon set means "use no coupon".
 */
public class Coupon {
    /**
     * Public field rather than a getter and setter; on a real coupon it stays false.
     */
    public boolean isEmptyCoupon;

    /**
     * Use this id, not couponId, when the user's own coupon instance has to be named, because one
     * coupon can be held by many users.
     */
    private int id;
    private int couponId;
    private String name;
    /**
     * Text, not a number, so "10" and "10.00" are different values until they are parsed.
     */
    private String substractContent;
    private String fullPrice;
    /**
     * Text like the other amounts; checking it against an order total needs a numeric parse on
     * both sides.
     */
    private String conditionPrice;
    private String couponTag;
    /**
     * The format of both time strings is not fixed here; they are stored as received.
     */
    private String useStartTime;
    private String useEndTime;
    private String validity;
    private String couponNote;
    /**
     * Selection state only; the picker sets and clears it, and nothing in this class ties it to
     * isEmptyCoupon.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
