/*
 * Holds an order page's product together with its SKU list. Both fields stay null until set, so
 * callers check them before use.
 */
package com.valdavel.starcard.recharge.bean;

import java.util.List;

/**
 * Product detail for an order page: the product and its SKUs.
 */
public class EntertainmentOrderBean {
    private ProductBean product;
    /**
     * Each SKU carries its own check flag for the page's current choice.
     */
    private List<ProductSkuListBean> productSkuList;

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<ProductSkuListBean> getProductSkuList() {
        return productSkuList;
    }

    public void setProductSkuList(List<ProductSkuListBean> productSkuList) {
        this.productSkuList = productSkuList;
    }

    /**
     * Static nested, so it can be created without an outer instance. Among product fields it holds
     * only id, cid and title.
     */
    public static class ProductBean {
        private int id;
        private int cid;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
