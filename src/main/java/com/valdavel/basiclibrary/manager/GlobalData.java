/*
 * Static state shared by the whole process: product, coffee and coffee type lists, plus store,
 * pickup, delivery and remark details for an order.
 */
package com.valdavel.basiclibrary.manager;

import com.valdavel.basiclibrary.bean.v2.CoffeeBean;
import com.valdavel.basiclibrary.bean.v2.CoffeeTypeBean;

import java.util.ArrayList;
import java.util.List;

public final class GlobalData {
    public static ArrayList<CoffeeBean.ProductListBean> productList = new ArrayList<CoffeeBean.ProductListBean>();
    public static List<CoffeeBean> coffeeList = new ArrayList<CoffeeBean>();
    public static List<CoffeeTypeBean> coffeeTypeList = new ArrayList<>();
    public static String storeId = "";
    public static String storeName = "";
    public static String storeAddress = "";
    public static boolean isDelivery = false;
    public static String pickupTime = "";
    public static String pickupDate = "";
    public static String remark = "";
    public static boolean isSelfPickup = false;
    public static final String MODELABEL = "糕点(单点不送)";
    /**
     * Empties only the three lists; the store fields, flags, pickup strings and remark keep their
     * values.
     */
    public static void clearAll() {
        productList.clear();
        coffeeList.clear();
        coffeeTypeList.clear();
    }

}
