/*
 * Holds one entry of the cashier's channel list: display data such as name, logo, tip and status,
 * plus two mutable flags, isCheck and defaultChannel, that PayWayAdapter reads and rewrites during
 * binding and clicks. The nested BlackCardPromotionBean carries promotion and risk text for a
 * separate use and is not linked to any field of the outer class.
 */
package com.valdavel.paylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class NewCashierItemModel {

    /**
     * Serializable while the outer class is not. Because it declares no serialVersionUID, Java
     * computes one from the class shape, so changing its fields changes that id.
     */
    public static class BlackCardPromotionBean implements Serializable {

        private String deductAmount;
        private List<String> promotionTitles;
        /**
         * A String, not a boolean, so callers compare its text; the outer class has a field with
         * the same name and type.
         */
        private String isNeedReconfirmProtocol;
        private String riskFlag;
        private String riskFlagMessage;

        public String getRiskFlag() {
            return riskFlag;
        }

        public void setRiskFlag(String riskFlag) {
            this.riskFlag = riskFlag;
        }

        public String getRiskFlagMessage() {
            return riskFlagMessage;
        }

        public void setRiskFlagMessage(String riskFlagMessage) {
            this.riskFlagMessage = riskFlagMessage;
        }

        public String getDeductAmount() {
            return deductAmount;
        }

        public void setDeductAmount(String deductAmount) {
            this.deductAmount = deductAmount;
        }

        public List<String> getPromotionTitles() {
            return promotionTitles;
        }

        public void setPromotionTitles(List<String> promotionTitles) {
            this.promotionTitles = promotionTitles;
        }

        public String getIsNeedReconfirmProtocol() {
            return isNeedReconfirmProtocol;
        }

        public void setIsNeedReconfirmProtocol(String isNeedReconfirmProtocol) {
            this.isNeedReconfirmProtocol = isNeedReconfirmProtocol;
        }
    }

    private String channelName;
    private String code;
    private String logo;
    private String showAmount;
    /**
     * PayWayAdapter treats 1 as unavailable (grey text, opaque icon, no checkbox) and any other
     * value as selectable.
     */
    private int status;
    /**
     * Shown by PayWayAdapter only when type is "BlackCardPay" and the text is not empty.
     */
    private String tip;
    /**
     * PayWayAdapter compares this with "PayType" to make a header row and with "BlackCardPay" to
     * show the tip and description lines.
     */
    private String type;
    /**
     * Used as the header text in PayWayAdapter.
     */
    private String payTypeName;
    private String realAmount;
    /**
     * PayWayAdapter sets this on the selected model while binding and clears it on the previously
     * selected model when a click occurs.
     */
    private boolean isCheck;
    /**
     * PayWayAdapter reads it to choose the starting selection, and a click clears it on the
     * clicked item.
     */
    private boolean defaultChannel;
    private int channelId;
    /**
     * The field and accessors keep the triple n, and PayWayAdapter shows this text only for
     * "BlackCardPay" items.
     */
    private String channnelDesc;
    /**
     * PayWayAdapter loads this icon instead of logo when status is 1.
     */
    private String opaqueIconUrl;
    private String isNeedReconfirmProtocol;
    private String deductAmount;
    private String statusShowMessage;
    private String preferentiaWay;
    private String skipUrl;

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public String getPreferentiaWay() {
        return preferentiaWay;
    }

    public void setPreferentiaWay(String preferentiaWay) {
        this.preferentiaWay = preferentiaWay;
    }

    public String getStatusShowMessage() {
        return statusShowMessage;
    }

    public void setStatusShowMessage(String statusShowMessage) {
        this.statusShowMessage = statusShowMessage;
    }

    public String getDeductAmount() {
        return deductAmount;
    }

    public void setDeductAmount(String deductAmount) {
        this.deductAmount = deductAmount;
    }

    public String getIsNeedReconfirmProtocol() {
        return isNeedReconfirmProtocol;
    }

    public void setIsNeedReconfirmProtocol(String isNeedReconfirmProtocol) {
        this.isNeedReconfirmProtocol = isNeedReconfirmProtocol;
    }

    public String getOpaqueIconUrl() {
        return opaqueIconUrl;
    }

    public void setOpaqueIconUrl(String opaqueIconUrl) {
        this.opaqueIconUrl = opaqueIconUrl;
    }

    public String getChannnelDesc() {
        return channnelDesc;
    }

    public void setChannnelDesc(String channnelDesc) {
        this.channnelDesc = channnelDesc;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(boolean defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
