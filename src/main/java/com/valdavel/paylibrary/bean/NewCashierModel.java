/*
 * Holds the payload that CashierRepository.queryPayChannels returns: the list of channel models,
 * the pay price as text, a client string and recentUserPayManner. It is plain data with getters
 * and setters and no checks.
 */
package com.valdavel.paylibrary.bean;

import java.util.List;

public class NewCashierModel {

    /**
     * Its elements are the same NewCashierItemModel type that PayWayAdapter.setChannels takes. It
     * stays null until it is set.
     */
    private List<NewCashierItemModel> payChannelList;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    private String payprice;
    private String client;
    private String recentUserPayManner;

    public List<NewCashierItemModel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<NewCashierItemModel> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public String getPayprice() {
        return payprice;
    }

    public void setPayprice(String payprice) {
        this.payprice = payprice;
    }

    public String getRecentUserPayManner() {
        return recentUserPayManner;
    }

    public void setRecentUserPayManner(String recentUserPayManner) {
        this.recentUserPayManner = recentUserPayManner;
    }

}
