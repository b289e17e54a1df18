/*
 * Carries one sign-in record as a plain mutable bean: a sign type and date, today's sign flag,
 * whether today's button is enabled, and the gift configuration list, each with a getter and
 * setter and no checks or defaults.
 */
package com.valdavel.basiclibrary.bean.gold;

import java.util.List;

public class GoldSignModel {

    private int signType;
    private int signDate;
    private boolean todaySign; //今天是否签到
    private List<GoldGiftModel> giftResponses; //金币配置
    private boolean isSign; // 今天签到按钮是否可以点

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getSignDate() {
        return signDate;
    }

    public void setSignDate(int signDate) {
        this.signDate = signDate;
    }

    public boolean isTodaySign() {
        return todaySign;
    }

    public void setTodaySign(boolean todaySign) {
        this.todaySign = todaySign;
    }

    public List<GoldGiftModel> getGiftResponses() {
        return giftResponses;
    }

    public void setGiftResponses(List<GoldGiftModel> giftResponses) {
        this.giftResponses = giftResponses;
    }

    public boolean isSign() {
        return isSign;
    }

    /**
     * The two booleans are independent here, and setting one never updates the other.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }
}
