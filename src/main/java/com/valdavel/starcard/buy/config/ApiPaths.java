/*
 * Collects the mall API's key values, request paths and full endpoint URLs as static strings. Each
 * full URL is a base joined to a versioned path: the base is ApiEndpoints.gatewayUrl plus a
 * service segment such as /ec, /oc or /favorite, and refundDetailUrl uses
 * ApiEndpoints.staticBaseUrl instead. These values are evaluated once, in declaration order, when
 * the class is first initialized. ocBaseUrl is not final, but seqOrderDeleteUrl already holds its
 * initial value, so reassigning ocBaseUrl later does not change that URL. After the field
 * initializers run, the static block picks the page prefixes, and buildListUrl builds on one of
 * them.
 */
package com.valdavel.starcard.buy.config;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.ApiUrls;

/**
 * 商城api path
 */
public class ApiPaths {

    /**
     * This field is public, static and not final, so any code can reassign it at run time, and
     * every later reader sees the new value.
     */
    public static String apiKey = "YOUR_API_KEY";

    /**
     * This is a static final String set from a literal, so the compiler copies its value into the
     * classes that use it. Changing it only takes effect once those classes are recompiled.
     * apiSecretKey holds the same literal.
     */
    public static final String apiSecret = "YOUR_API_SECRET";

    /**
     * The value ends with a slash, so a relative image path can be appended directly without
     * adding another separator.
     */
    public static final String imageBaseUrl = "http://img1.shop.example/";

    /**
     * api 密匙
     */
    public static final String apiSecretKey = "YOUR_API_SECRET";

    /**
     * 定制
     */
    public static final String customizedLabel = "定制";

    /**
     * 真实姓名
     */
    public static final String realNameLabel = "真实姓名";

    /**
     * 身份证号码
     */
    public static final String idCardNumberLabel = "身份证号码";

    /**
     * 推荐商品
     */
    public static final String recommendProductsPath = "/v2/product/getRecommendProducts";

    /**
     * 限时商品
     */
    public static final String timeLimitedProductsPath = "/v2/product/getTimeLimitedProducts";

    /**
     * 今日上新
     */
    public static final String todayProductsPath = "/v2/product/getTodayProducts";

    /**
     * 提醒通知
     */
    public static final String remindNotifyPath = "/v2/product/remindUser";

    /**
     * 置顶专题列表
     */
    public static final String topTopicListPath = "/v2/topic/getTopTopicList";

    /**
     * 最新代购人
     */
    public static final String latestBuyerPath = "/v2/buyer/getLatestBuyer";

    /**
     * 获取商品详情
     */
    public static final String productDetailPath = "/v2/product/getProductDetail";

    /**
     * 生成订单
     */
    public static final String generateNewOrderPath = "/v2/order/generateNewOrder";

    /**
     * 添加商品到购物车
     */
    public static final String cartAddProductPath = "/v2/shoppingcart/addProduct";

    /**
     * 获取购物车的商品
     */
    public static final String cartAllProductsPath = "/v2/shoppingcart/getAllProducts";

    /**
     * 删除购物车里的商品
     */
    public static final String cartRemoveProductPath = "/v2/shoppingcart/removeProduct";

    /**
     * 更新购物车里的商品信息
     */
    public static final String cartUpdateProductPath = "/v2/shoppingcart/updateProduct";

    /**
     * 获取商品的sku信息
     */
    public static final String skuListPath = "/v2/product/getSkuList";

    /**
     * 获取订单过期的倒计时
     */
    public static final String orderCountdownPath = "/v2/order/orderCountdown";

    /**
     * 支付
     */
    public static final String payPath = "/v2/pay/pay";

    /**
     * 商品详情页前缀
     */
    private static String detailPagePrefix;

    /**
     * 分享页前缀
     */
    public static String shareUrlPrefix;

    /**
     * 商品列表页前缀
     */
    private static String listUrlPrefix;

    /**
     * 提醒
     */
    public static final String remindUserPath = "/v2/product/remindUser";

    /**
     * 按类型获取banner
     */
    public static final String bannerByTypePath = "/system/v1.0/banner/getBannerByType";

    /**
     * 模块消息
     */
    public static final String modulesMsgPath = "/system/v1.0/msg/getModulesMsg";

    /**
     * oc 接口地址
     */
    public static String ocBaseUrl = ApiEndpoints.gatewayUrl + "/oc";

    /**
     * 电商域名地址
     */
    public static final String ecBaseUrl = ApiEndpoints.gatewayUrl + "/ec";

    /**
     * 收藏域名地址
     */
    public static final String favoriteBaseUrl = ApiEndpoints.gatewayUrl + "/favorite";

    /**
     * 获取商品详情 url
     */
    public static final String productDetailUrl = ecBaseUrl + "/v2/product/getProductDetail";

    /**
     * 获取商品列表 url
     */
    public static final String productPageUrl = ecBaseUrl + "/v2/product/getProductPage";

    /**
     * 获取推荐商品列表 url
     */
    public static final String recommendProductListUrl = ecBaseUrl + "/v3/product/getRecommendProductList";

    /**
     * 获取专题列表 url
     */
    public static final String topicListUrl = ecBaseUrl + "/v2/topic/getTopicList";

    /**
     * 获取代购列表 url
     */
    public static final String buyerListUrl = ecBaseUrl + "/v2/buyer/getBuyerList";

    /**
     * 获取商品详情 url
     */
    public static final String productDetailV3Url = ecBaseUrl + "/v3/product/getProductDetail";

    /**
     * 获取用户订单列表 url
     */
    public static final String userOrderListUrl = ecBaseUrl + "/v2/order/userOrderList";

    /**
     * 获取订单详情 url
     */
    public static final String orderDetailUrl = ecBaseUrl + "/v2/order/orderDetail";

    /**
     * 获取代购人信息详情 url
     */
    public static final String buyerUrl = ecBaseUrl + "/v2/buyer/getBuyer";

    /**
     * 更新订单信息 url
     */
    public static final String updateOrderUrl = ecBaseUrl + "/v2/order/updateOrder";

    /**
     * 关注代购 url
     */
    public static final String followBuyerUrl = ecBaseUrl + "/v2/buyer/followBuyer";

    /**
     * 支付结果 url
     */
    public static final String paySuccessPageUrl = ecBaseUrl + "/v2/order/paySuccessPage";

    /**
     * 专题详情 url
     */
    public static final String topicInfoUrl = ecBaseUrl + "/v2/topic/getTopicInfo";

    /**
     * Heysou订单列表 url
     */
    public static final String heysouOrderListUrl = ecBaseUrl + "/v2/heysou/getHSOrderList";

    /**
     * Heysou订单详情 url
     */
    public static final String heysouOrderDetailUrl = ecBaseUrl + "/v2/heysou/getHSOrderDetail";

    /**
     * Heysou删除订单 url
     */
    public static final String heysouDeleteOrderUrl = ecBaseUrl + "/v2/heysou/deleteOrder";

    /**
     * 获取收藏列表 url
     */
    public static final String favoritesUrl = favoriteBaseUrl + "/v1.0/getFavorites";

    /**
     * 删除收藏 url
     */
    public static final String deleteFavoritesUrl = favoriteBaseUrl + "/v1.0/delete";

    /**
     * 获取模块场景 url
     */
    public static final String modulesSceneUrl = ApiEndpoints.gatewayUrl + "/system/v1.0/module/getModulesScene";

    /**
     * 根据最后更新时间获取商品列表 url
     */
    public static final String productPageByUpdatedUrl = ecBaseUrl + "/v2/product/getProductPageByUpdated";

    /**
     * 获取所有我通知过的代购 url
     */
    public static final String allMyNotifyBuyersUrl = ecBaseUrl + "/v2/buyer/getAllMyNotifyBuyers";

    /**
     * 取消提醒通知 url
     */
    public static final String removeNotifyUrl = ecBaseUrl + "/v2/buyer/removeNotify";

    /**
     * 提醒通知 url
     */
    public static final String notifyMeUrl = ecBaseUrl + "/v2/buyer/notifyMe";

    /**
     * 获取商品分类列表 url
     */
    public static final String categoriesUrl = ecBaseUrl + "/v2/category/getCategories";

    /**
     * 根据热销排序获取商品列表 url
     */
    public static final String productPageByHotSaleUrl = ecBaseUrl + "/v2/product/getProductPageByHotSale";

    /**
     * 获取退货详情 url
     */
    public static final String orderRefundInfoUrl = ecBaseUrl + "/v2/orderRefund/getOrderRefundInfo";

    /**
     * 获取退货详情（v3） url
     */
    public static final String orderRefundInfoV3Url = ecBaseUrl + "/v3/orderRefund/getOrderRefundInfo";

    /**
     * 获取退货列表url
     */
    public static final String orderRefundListUrl = ecBaseUrl + "/v3/orderRefund/getOrderRefundList";

    /**
     * 获取用户订单列表 v3
     */
    public static final String userOrderListV3Url = ecBaseUrl + "/v3/order/userOrderList";

    /**
     * 获取订单详情 v3
     */
    public static final String orderDetailV3Url = ecBaseUrl + "/v3/order/orderDetail";

    /**
     * 更新订单信息 v3
     */
    public static final String updateOrderV3Url = ecBaseUrl + "/v3/order/updateOrder";

    /**
     * 获取一级分类
     */
    public static final String firstCategoriesUrl = ecBaseUrl + "/v3/category/getFirstCategories";

    /**
     * 获取二级分类
     */
    public static final String secondCategoriesUrl = ecBaseUrl + "/v3/category/getSecondCategories";

    /**
     * 申请退货
     */
    public static final String generateOrderRefundUrl = ecBaseUrl + "/v3/orderRefund/generateOrderRefund";

    /**
     * 获取退货商品的原因列表
     */
    public static final String refundReasonListUrl = ecBaseUrl + "/v2/orderRefund/getRefundReasonList";

    /**
     * 取消退货
     */
    public static final String cancelRefundUrl = ecBaseUrl + "/v2/orderRefund/cancelRefund";

    /**
     * 物流公司列表
     */
    public static final String expressListUrl = ecBaseUrl + "/v2/express/getExpressList";

    /**
     * 回传物流单号
     */
    public static final String generateUserExpressUrl = ecBaseUrl + "/v2/orderRefund/generateUserExpress";

    /**
     * H5退货详情
     */
    public static final String refundDetailUrl = ApiEndpoints.staticBaseUrl + "ec/refundDetail.html";

    /**
     * 获取活动商品列表
     */
    public static final String activityProductListUrl = ecBaseUrl + "/v3/activity/queryActivityProductList";

    /**
     * 确认收货（完成订单） v3
     */
    public static final String confirmReceiptOrderUrl = ecBaseUrl + "/v3/order/confirmationOfReceiptOrder";

    /**
     * 历史搜索
     */
    public static final String searchUserHistoryUrl = ecBaseUrl + "/v4/product/searchUserHistory";


    /**
     * 清空搜索记录
     */
    public static final String delUserHistoryUrl = ecBaseUrl + "/v4/product/delUserHistory";

    /**
     * 搜索商品
     */
    public static final String searchProductUrl = ecBaseUrl + "/v4/product/searchProduct";

    /**
     * 获取app模块配置项
     */
    public static final String appModuleUrl = ecBaseUrl + "/v4/product/getAppModule";


    /**
     * 查询专题下的商品列表(v3)
     */
    public static final String productWithSkuByTopicUrl = ecBaseUrl + "/v3/product/getProductWithSkuByTopic";

    /**
     * 根据分类获取商品列表(v4)
     */
    public static final String productByCategoryUrl = ecBaseUrl + "/v4/product/queryProductByCategory";

    /**
     * 按订单号删除订单 url
     */
    public static final String seqOrderDeleteUrl = ocBaseUrl + "/v1.0/order/deleteOrder";

    static {
        // Java runs this block once, during class initialization, after all the field initializers
        // above it. Any call to buildListUrl or any read of shareUrlPrefix therefore sees prefixes
        // that are already set. The environment check is made only here, so the choice stays fixed
        // for the life of the process even if ApiUrls would answer differently later.
        if (ApiUrls.isOnlineEnvironment()) {
            // In the online branch all three prefixes use https and point at the production static
            // and share hosts.
            detailPagePrefix = "https://static.shop.example/ec/index.html#/shopping/detail/";
            shareUrlPrefix = "https://share.shop.example/ec/index.html#/shopping/share/";
            listUrlPrefix = "https://static.shop.example/ec/#/shopping/ls/";
        } else {
            // In the other branch the three prefixes use plain http and point at test pages, and
            // the share prefix points at a host given by a numeric address with an explicit port.
            detailPagePrefix = "http://static.shop.example/apptest/index.html#/shopping/detail/";
            shareUrlPrefix = "http://172.20.10.8:10024/ec/index.html#/shopping/share/";
            listUrlPrefix = "http://static.shop.example/apptest/#/shopping/ls/";
        }
    }

    /**
     * 构建商品列表页url
     */
    public static String buildListUrl(String specialId) {
        // Appends specialId to the prefix chosen by the static block, with no separator or
        // encoding. For example, an id of "42" produces the list prefix followed immediately by
        // "42". An empty id returns the bare prefix, and a null id appends the text "null",
        // following Java string concatenation.
        return listUrlPrefix + specialId;
    }
}
