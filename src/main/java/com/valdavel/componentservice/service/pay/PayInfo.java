/*
 * Value object built in two steps. A Builder collects two required strings, an optional note and
 * two flags. build() then hands the Builder to the private constructor, which reads its fields
 * into five final fields exposed only through getters.
 */
package com.valdavel.componentservice.service.pay;

/**
 * Immutable payment options: every field is final and set once from a Builder, so change values by
 * building a new config.
 */
public final class PayInfo {
    private final String accessToken;
    private final String orderNo;
    private final String remark;
    private final boolean autoPay;
    private final boolean showResult;

    /**
     * Only reachable through Builder.build(); values are copied at build time, so later Builder
     * calls do not change this instance.
     */
    private PayInfo(Builder builder) {
        accessToken = builder.orderId;
        orderNo = builder.payMethod;
        remark = builder.note;
        autoPay = builder.showLoading;
        showResult = builder.cancelable;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isAutoPay() {
        return autoPay;
    }

    public boolean isShowResult() {
        return showResult;
    }

    /**
     * Mutable and reusable: each build() makes a new PayInfo from the current values. One Builder
     * can therefore produce several configs that differ only in what was set between calls.
     */
    public static class Builder {
        private boolean showLoading;
        private boolean cancelable;
        private String orderId;
        private String payMethod;
        private String note;

        /**
         * Both constructor values are required; note stays null and both flags stay false unless
         * their setters are called.
         */
        public Builder(String orderId, String payMethod) {
            this.orderId = orderId;
            this.payMethod = payMethod;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        /**
         * No value is checked here; null strings passed to the constructor or to setNote reach the
         * getters as null.
         */
        public PayInfo build() {
            return new PayInfo(this);
        }
    }
}
