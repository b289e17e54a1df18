/*
 * Holds one lottery or prize record from a sub-activity, with setters and getters for the
 * deserialized fields. Two methods turn the status and type codes into a display label or a
 * numeric state. Both also store a jump code in jumpStatus as a side effect, and obtainFinalStatus
 * reads that code back. So obtainFinalStatus gives the derived value only after one of those two
 * methods has run. Otherwise it returns whatever setJumpStatus stored, or 0.
 */
package com.valdavel.blsupport.data.bean;

public class SubActivityVo {
    //                摇奖次数
    private int num;
    //                中奖时单价
    private double unitPrice;

    //                实收金额 actual amount of money received
    private double amount;

    //                奖项
    private String lotteryConfigName;

    //                活动No
    private String activityNo;

    //                奖品名称
    private String prizeName;

    //                状态
    private int status;

    //                中奖类型
    private int type;
    //                奖品码
    private String code;

    private String viewName;
    private String url;
    private String linkUrl;
    /**
     * Set by the obtain methods or by setJumpStatus, and read through obtainFinalStatus; there is
     * no plain getter.
     */
    private int jumpStatus;
    private String lotteryConfigId; // 抽奖活动ID
    private String mainTitle;
    private int descState;

    public String getLotteryConfigId() {
        return lotteryConfigId;
    }

    /**
     * Only status 2 produces a label. For example, status 2 with type 4 returns the not-won text
     * and sets jumpStatus to 2, while type 2 sets it to 1. Any other status, or a type outside 0
     * to 5, returns "" and leaves jumpStatus unchanged.
     */
    public String obtainDescStatus() {
        String rtn = "";
        if (status == 2) {
            if (type == 2) {
                jumpStatus = 1;
                rtn = "已中奖待领取";
            } else if ((type == 4 || type == 5)) {
                jumpStatus = 2;
                rtn = "很遗憾未中奖";
            } else if ((type == 0 || type == 1 || type == 3)) {
                jumpStatus = 2;
                rtn = "已中奖已发放";
            }
        }
        return rtn;
    }
    /**
     * Uses the same branches as obtainDescStatus but returns a code instead: 1 for type 2, 2 for
     * types 4 and 5, 3 for types 0, 1 and 3, and 0 otherwise. For example, status 2 with type 3
     * gives 3 and jumpStatus 2. It sets jumpStatus in the same way.
     */
    public int obtainDescState() {
        int rtn = 0;
        if (status == 2) {
            if (type == 2) {
                jumpStatus = 1;
                rtn = 1;
            } else if ((type == 4 || type == 5)) {
                jumpStatus = 2;
                rtn = 2;
            } else if ((type == 0 || type == 1 || type == 3)) {
                jumpStatus = 2;
                rtn = 3;
            }
        }
        return rtn;
    }

    public void setLotteryConfigId(String lotteryConfigId) {
        this.lotteryConfigId = lotteryConfigId;
    }

    /**
     * Boxes the primitive field, so it never returns null; an unset count reads as 0.
     */
    public Integer getNum() {
        return num;
    }

    /**
     * Passing null throws a NullPointerException when the value is unboxed into the int field.
     */
    public void setNum(Integer num) {
        this.num = num;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getLotteryConfigName() {
        return lotteryConfigName;
    }

    public void setLotteryConfigName(String lotteryConfigName) {
        this.lotteryConfigName = lotteryConfigName;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * As with setNum, a null argument throws a NullPointerException on unboxing.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * Returns the jump code last written, which is 0 until a status method or setJumpStatus has
     * run.
     */
    public int obtainFinalStatus() {
        return jumpStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setJumpStatus(int jumpStatus) {
        this.jumpStatus = jumpStatus;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }
}
