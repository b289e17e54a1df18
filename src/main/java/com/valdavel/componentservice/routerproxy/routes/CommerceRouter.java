/*
 * Opens commerce screens through the router. Each static method creates a RouteBuilder for one
 * CommercePaths constant, attaches its arguments under fixed string keys, builds the route and
 * calls navigate, and it does not keep the result. The methods hold no state and need no call
 * order. Some methods share a path and differ only in which extra keys they add, such as loadType
 * on the goods detail and goods order paths.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.os.Parcelable;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.router.Route.RouteBuilder;

/**
 * Desc : 商品相关路由
 */

public class CommerceRouter extends BaseRouteProxy {

    /**
     * As interface fields, these strings are implicitly public static final compile-time
     * constants. Every opener below reads its path from here, so editing a value changes where
     * that opener goes.
     */
    public interface CommercePaths {

        //套餐详情
        String packageDetailPath = "/commerce/com/valdavel/dit/buy/activity/packageDetail";

        /**
         * Used by openNewSelection, which attaches no parameters.
         */
        String newSelectionActivityPath = "/commerce/com/valdavel/dit/buy/activity/NewSelectionActivity";

        /**
         * Used by openSiKu, which attaches no parameters.
         */
        String sikuActivityPath = "/commerce/com/valdavel/dit/buy/activity/SiKuActivity";

        //普通商品下单页
        String goodsOrderActivityPath = "/commerce/com/valdavel/dit/buy/activity/GoodsOrderActivity";

        //普通商品订单详情
        String goodsOrderDetailActivityPath = "/commerce/com/valdavel/dit/buy/activity/GoodsOrderDetailActivity";

        //普通商品详情
        String goodsDetailActivityPath = "/commerce/com/valdavel/dit/buy/activity/GoodsDetailActivity";

        //普通商品退货列表
        String goodsRefundListActivityPath = "/commerce/com/valdavel/dit/buy/activity/GoodsRefundListActivity";

        //普通商品退货详情
        String goodsRefundDetailActivityPath = "/commerce/com/valdavel/dit/buy/activity/GoodsRefundDetailActivity";

        //兑换商品下单页
        String exchangeGoodsOrderActivityPath = "/commerce/com/valdavel/dit/buy/activity/ExchangeGoodsOrderActivity";

        //往期推荐
        String pastRecommendActivityPath = "/commerce/com/valdavel/dit/buy/activity/PastRecommendActivity";

        //每日推荐
        String dailyRecommendActivityPath = "/commerce/com/valdavel/dit/buy/activity/DailyRecommendActivity";

        //我的拼团列表
        String mySpellGroupActivityPath = "/commerce/com/valdavel/dit/buy/activity/MySpellGroupActivity";

        //拼团订单详情
        String spellGroupOrderDetailActivityPath = "/commerce/com/valdavel/dit/buy/activity/SpellGroupOrderDetailActivity";

        //拼团
        String spellGroupActivityPath = "/commerce/com/valdavel/dit/buy/activity/SpellGroupActivity";

        //拼团下单
        String spellGroupGoodsOrderActivityPath = "/commerce/com/valdavel/dit/buy/activity/SpellGroupGoodsOrderActivity";

    }

    /**
     * Passes the Parcelable under the key data. No null check is made here, so a null argument
     * goes to withParam as is.
     */
    public static void openPackageDetail(Parcelable data) {
        new RouteBuilder(CommercePaths.packageDetailPath)
                .withParam("data", data)
                .build()
                .navigate();
    }

    /**
     * Navigates with no parameters, so the destination gets only the path.
     */
    public static void openNewSelection() {
        new RouteBuilder(CommercePaths.newSelectionActivityPath)
                .build().navigate();
    }

    /**
     * Uses the same path as openGoodsDetailWithLoadType but leaves out the loadType entry, so the
     * destination gets nothing under that key.
     */
    public static void openGoodsDetail(String productId) {
        new RouteBuilder(CommercePaths.goodsDetailActivityPath)
                .withParam("productId", productId)
                .build()
                .navigate();
    }

    /**
     * Adds loadType as an int next to the String productId. For example, productId "A1" with
     * loadType 2 sends both keys to the goods detail path.
     */
    public static void openGoodsDetailWithLoadType(String productId, int loadType) {
        new RouteBuilder(CommercePaths.goodsDetailActivityPath)
                .withParam("productId", productId)
                .withParam("loadType", loadType)
                .build().navigate();
    }

    /**
     * Sends order as a String and isCart as a boolean. openGoodsOrderWithLoadType is this same
     * call with a loadType key added.
     */
    public static void openGoodsOrder(String order, boolean isCart) {
        new RouteBuilder(CommercePaths.goodsOrderActivityPath)
                .withParam("order", order)
                .withParam("isCart", isCart)
                .build().navigate();
    }

    /**
     * Takes openGoodsOrder's two keys and adds an int loadType, for three keys in total.
     */
    public static void openGoodsOrderWithLoadType(String order, boolean isCart, int loadType) {
        new RouteBuilder(CommercePaths.goodsOrderActivityPath)
                .withParam("order", order)
                .withParam("isCart", isCart)
                .withParam("loadType", loadType)
                .build().navigate();
    }

    /**
     * orderSeq and seqFlag are passed through unchanged. Nothing here checks the flag against the
     * sequence.
     */
    public static void openGoodsOrderDetail(String orderSeq, int seqFlag) {
        new RouteBuilder(CommercePaths.goodsOrderDetailActivityPath)
                .withParam("orderSeq", orderSeq)
                .withParam("seqFlag", seqFlag)
                .build().navigate();
    }

    /**
     * Navigates with no parameters.
     */
    public static void openSiKu() {
        new RouteBuilder(CommercePaths.sikuActivityPath)
                .build().navigate();
    }

    /**
     * Navigates with no parameters. The refund detail page is opened separately through
     * openGoodsRefundDetail.
     */
    public static void openGoodsRefundList() {
        new RouteBuilder(CommercePaths.goodsRefundListActivityPath)
                .build().navigate();
    }

    /**
     * Both values are sent as Strings, including applyTime, so the caller picks the time format.
     */
    public static void openGoodsRefundDetail(String applyTime, String supplierSeq) {
        new RouteBuilder(CommercePaths.goodsRefundDetailActivityPath)
                .withParam("applyTime", applyTime)
                .withParam("supplierSeq", supplierSeq)
                .build().navigate();
    }

    /**
     * Sends six keys and keeps their Java types: goldFee and price as double, productId as long,
     * skuId as int, avatar and title as String. openGoodsDetail sends productId as a String, so
     * the two destinations get different types under the same key name.
     */
    public static void openExchangeGoodsOrder(String avatar, String title, double goldFee, long productId
            , int skuId, double price) {
        new RouteBuilder(CommercePaths.exchangeGoodsOrderActivityPath)
                .withParam("avatar", avatar)
                .withParam("title", title)
                .withParam("goldFee", goldFee)
                .withParam("productId", productId)
                .withParam("skuId", skuId)
                .withParam("price", price)
                .build()
                .navigate();
    }

    /**
     * recommendId is sent as an int.
     */
    public static void openDailyRecommend(int recommendId) {
        new RouteBuilder(CommercePaths.dailyRecommendActivityPath)
                .withParam("recommendId", recommendId)
                .build().navigate();
    }

    /**
     * Navigates with no parameters. The daily recommend screen instead takes a recommendId.
     */
    public static void openPastRecommend() {
        new RouteBuilder(CommercePaths.pastRecommendActivityPath)
                .build().navigate();
    }

    /**
     * Navigates with no parameters.
     */
    public static void openMySpellGroup() {
        new RouteBuilder(CommercePaths.mySpellGroupActivityPath)
                .build().navigate();
    }

    /**
     * Only groupSeq is passed. openSpellGroup uses the same key name and adds orderId and
     * activeId.
     */
    public static void openSpellGroupOrderDetail(String groupSeq) {
        new RouteBuilder(CommercePaths.spellGroupOrderDetailActivityPath)
                .withParam("groupSeq", groupSeq)
                .build().navigate();
    }

    /**
     * groupSeq and orderId go as Strings and activeId as an int.
     */
    public static void openSpellGroup(String groupSeq, String orderId, int activeId) {
        new RouteBuilder(CommercePaths.spellGroupActivityPath)
                .withParam("groupSeq", groupSeq)
                .withParam("orderId", orderId)
                .withParam("activeId", activeId)
                .build().navigate();
    }

    /**
     * Sends order and loadType like openGoodsOrderWithLoadType, but carries a String orderId where
     * that method sends isCart.
     */
    public static void openSpellGroupGoodsOrder(String order, String orderId, int loadType) {
        new RouteBuilder(CommercePaths.spellGroupGoodsOrderActivityPath)
                .withParam("order", order)
                .withParam("orderId", orderId)
                .withParam("loadType", loadType)
                .build().navigate();
    }

}
