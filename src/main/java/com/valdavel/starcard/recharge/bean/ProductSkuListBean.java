/*
 * One purchasable SKU. The prices are text, so showing or comparing them needs parsing. Attributes
 * come as a list of SkuAttrVosBean. check starts false and records only the page's choice.
 */
package com.valdavel.starcard.recharge.bean;

import java.util.List;

/**
 * One SKU of a product: id, price, reference (face) price and its attributes. check is the
 * page's selection state, not part of the data.
 */
public class ProductSkuListBean {
    private int id;
    /**
     * Compare with refPrice only after both are parsed to numbers.
     */
    private String price;
    private String refPrice;
    private List<SkuAttrVosBean> skuAttrVos;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRefPrice() {
        return refPrice;
    }

    public void setRefPrice(String refPrice) {
        this.refPrice = refPrice;
    }

    public List<SkuAttrVosBean> getSkuAttrVos() {
        return skuAttrVos;
    }

    public void setSkuAttrVos(List<SkuAttrVosBean> skuAttrVos) {
        this.skuAttrVos = skuAttrVos;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
