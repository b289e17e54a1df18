package com.valdavel.basiclibrary.bean.v2;

/**
 * A coffee shop entry of the coffee order; its products are ProductListBean.
 */
public class CoffeeBean {

    /**
     * One product of a coffee shop.
     */
    public static class ProductListBean {
    }
}
