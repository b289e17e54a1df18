/*
 * Models the pay methods offered for an order: one PayMethod held separately as blackCardPay, plus
 * a list of other PayMethods. Each PayMethod carries display data, an optional
 * BlackCardPromotionBean, and two flags, enable and selected. All three classes are plain beans
 * whose accessors read and write fields directly. Serializing a PayMethodData walks into each
 * PayMethod and its promotion, which is why every nested class implements Serializable too.
 */
package com.valdavel.paylibrary.bean;

import java.io.Serializable;
import java.util.List;

public class PayMethodData implements Serializable {
    /**
     * This method is held apart from otherPays, so code that lists every method must read both.
     * Either may be null, and getOtherPays returns the stored list itself, so changes to that list
     * show up here.
     */
    private PayMethod blackCardPay;
    private List<PayMethod> otherPays;

    public PayMethod getBlackCardPay() {
        return blackCardPay;
    }

    public void setBlackCardPay(PayMethod blackCardPay) {
        this.blackCardPay = blackCardPay;
    }

    public List<PayMethod> getOtherPays() {
        return otherPays;
    }

    public void setOtherPays(List<PayMethod> otherPays) {
        this.otherPays = otherPays;
    }

    /**
     * A static nested class, so it can be created or deserialized without an enclosing
     * PayMethodData. Apart from enable, every field starts at its Java default until its setter is
     * called.
     */
    public static class PayMethod implements Serializable {
        /**
         * The three flag values "1", "2" and "3" are kept as string constants, so callers compare
         * against the constant name instead of a bare literal.
         */
        public static final String QD_FLAG_PASS = "1";
        public static final String QD_FLAG_HUIJI_LIMIT = "2";
        public static final String QD_FLAG_FENGKONG_LIMIT = "3";

        private int id;
        private String code;
        private String name;
        private String iconUrl;
        private String opaqueIconUrl;
        private boolean defaultChannel;

        private BlackCardPromotionBean blackCardPromotion;

        /**
         * A static nested class, so it needs no enclosing PayMethod to be created or deserialized.
         * Its amount and reconfirm flag are Strings, so callers must parse or compare them as text
         * rather than as numbers or booleans.
         */
        public static class BlackCardPromotionBean implements Serializable {
            //促销文案列表
            private List<String> promotionTitles;
            //优惠金额
            private String deductAmount;
            //是否需要再次签署协议
            private String isNeedReconfirmProtocol;

            /**
             * The risk flag and its message are stored as two independent fields with no link
             * enforced between them, so either one can be null while the other is set.
             */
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

        private String extra;
        private String cardNum;
        private String payChannel;
        /**
         * quota is a double while orderAmount and showAmount are Strings, so comparing a quota
         * against an amount needs the string parsed first; an amount that was never set stays null
         * through its getter.
         */
        private double quota;
        //订单金额
        private String orderAmount;
        //展示支付金额
        private String showAmount;
        /**
         * Defaults to true, so a new PayMethod counts as enabled until setEnable(false) is called;
         * selected starts false, so nothing is chosen at first.
         */
        private boolean enable = true;
        private boolean selected;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public boolean isDefaultChannel() {
            return defaultChannel;
        }

        public void setDefaultChannel(boolean defaultChannel) {
            this.defaultChannel = defaultChannel;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public double getQuota() {
            return quota;
        }

        public void setQuota(double quota) {
            this.quota = quota;
        }

        public String getOpaqueIconUrl() {
            return opaqueIconUrl;
        }

        public void setOpaqueIconUrl(String opaqueIconUrl) {
            this.opaqueIconUrl = opaqueIconUrl;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }


        public BlackCardPromotionBean getBlackCardPromotion() {
            return blackCardPromotion;
        }

        public void setBlackCardPromotion(BlackCardPromotionBean blackCardPromotion) {
            this.blackCardPromotion = blackCardPromotion;
        }

        public String getShowAmount() {
            return showAmount;
        }

        public void setShowAmount(String showAmount) {
            this.showAmount = showAmount;
        }
    }
}
