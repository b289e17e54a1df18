/*
 * Holds the values for creating an order: four amounts as text that start at "0", the user's card,
 * id and name, and a sold id, voucher account, sub type and type. The user fields are filled at
 * construction from ConfigManager and SharedPrefsHelper. An instance therefore reflects the stored
 * user at the moment it was built, and later changes to that storage don't reach it.
 */
package com.valdavel.starcard.recharge.bean;

import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;

public class OrderCreateJson {
    /**
     * Amounts default to the text "0" rather than null, so an untouched instance carries zero for
     * each.
     */
    String couponAmount = "0";
    String goldAmount = "0";
    String orderAmount = "0";
    String realPayment = "0";
    /**
     * These initialisers run on every construction. If getConfig returns null for "CARDNUM" or
     * "username", the getValue call throws NullPointerException and the object is never built.
     */
    String userCard = ConfigManager.getInstance().getConfig("CARDNUM").getValue();
    /**
     * Integer.parseInt throws NumberFormatException if the stored id is null, empty or not a whole
     * number such as "12a", and construction then fails.
     */
    int userId = Integer.parseInt(SharedPrefsHelper.getUserId());
    String userName = ConfigManager.getInstance().getConfig("username").getValue();

    int soldId;
    String voucherAccount;
    int voucherSubType;
    int voucherType;

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(String goldAmount) {
        this.goldAmount = goldAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getRealPayment() {
        return realPayment;
    }

    public void setRealPayment(String realPayment) {
        this.realPayment = realPayment;
    }

    public int getSoldId() {
        return soldId;
    }

    public void setSoldId(int soldId) {
        this.soldId = soldId;
    }

    public String getVoucherAccount() {
        return voucherAccount;
    }

    public void setVoucherAccount(String voucherAccount) {
        this.voucherAccount = voucherAccount;
    }

    public int getVoucherSubType() {
        return voucherSubType;
    }

    public void setVoucherSubType(int voucherSubType) {
        this.voucherSubType = voucherSubType;
    }

    public int getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(int voucherType) {
        this.voucherType = voucherType;
    }

    public String getUserCard() {
        return userCard;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
