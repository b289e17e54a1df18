/*
 * Wraps the single list billSoldConfigs, which is null until set, so callers check it before
 * iterating.
 */
package com.valdavel.starcard.recharge.bean;

import java.util.List;

/**
 * The phone credit packages offered for one number.
 */
public class RechargeRespBean {
    private List<BillSelectBean> billSoldConfigs;

    public List<BillSelectBean> getBillSoldConfigs() {
        return billSoldConfigs;
    }

    public void setBillSoldConfigs(List<BillSelectBean> billSoldConfigs) {
        this.billSoldConfigs = billSoldConfigs;
    }
}
