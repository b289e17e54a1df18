/*
 * Holds one selectable bill option. It stores a voucher amount as text, a sold price and a payable
 * amount as doubles, an id, a business type, a selection state and a list of FlowSoldConfig
 * entries. Plain getters and setters read and write the fields, and toString prints all seven of
 * them.
 */
package com.valdavel.starcard.recharge.bean;

import java.util.List;

public class BillSelectBean {
    /**
     * These are the three selection states for selectType. The selected value is 2 here, while
     * FlowSoldConfig uses 1 for selected, so constants from the two classes can't be mixed.
     */
    public static final int UN_SELECT = 0;  //not select item
    public static final int CANT_SELECT = 1;  //can not select item
    public static final int IS_SELECT = 2;  //select item
    /**
     * The fields are package-private, so code in this package can read and write them directly
     * without the accessors.
     */
    String voucherAmount;     //amount be settled
    double soldPrice;        //original price
    double payAmount;         //really payable price
    String id;
    int busiType;
    /**
     * Meant to hold one of the constants above, but setSelectType stores any int without a check.
     * A fresh instance starts at 0, which is UN_SELECT.
     */
    int selectType;
    /**
     * Null until set, and toString then prints null. Otherwise List.toString renders each
     * FlowSoldConfig through its own toString.
     */
    List<FlowSoldConfig> soldConfigAppVos;

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public double getSoldPrice() {
        return soldPrice;
    }

    public void setSoldPrice(double soldPrice) {
        this.soldPrice = soldPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBusiType() {
        return busiType;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public List<FlowSoldConfig> getSoldConfigAppVos() {
        return soldConfigAppVos;
    }

    public void setSoldConfigAppVos(List<FlowSoldConfig> soldConfigAppVos) {
        this.soldConfigAppVos = soldConfigAppVos;
    }

    @Override
    public String toString() {
        return "BillSelectBean{" +
                "voucherAmount='" + voucherAmount + '\'' +
                ", soldPrice=" + soldPrice +
                ", payAmount=" + payAmount +
                ", id='" + id + '\'' +
                ", busiType=" + busiType +
                ", soldConfigAppVos=" + soldConfigAppVos +
                ", selectType=" + selectType +
                '}';
    }
}
