/*
 * Holds the route path strings for app screens and wraps each navigation in a small opener method.
 * Every opener builds a RouteBuilder from one RoutePaths constant, or from a Uri's string in
 * openUri. It then attaches zero or more extras with with or withParcelableArrayList and calls
 * build().navigate(). Only createWebviewFragment uses the value navigate returns; every other
 * opener discards it. The openers share no state. Most are static, but openUri, openHome,
 * openClear, openCouponList, openPrivilege, openSelectMembership, openAllMembership and
 * openImagePage are instance methods and need a proxy object.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valdavel.router.Route.RouteBuilder;
import com.valdavel.basiclibrary.bean.PublishCommontParamModel;
import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.componentservice.routerproxy.annotation.BindProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Each opener picks its own plain-string extra keys and value types. A screen reached through this
 * class has to read back exactly those keys and types, because nothing in this class links a key
 * to its reader.
 */
@BindProxy
public class AppRouteProxy extends BaseRouteProxy {
    /**
     * Fields declared in an interface are implicitly public static final, so version is the
     * compile-time constant 1.
     */
    public interface RouteVersion {
        int version = 1;
    }

    /**
     * Each field is implicitly public static final, so every path is a compile-time constant that
     * the compiler may copy into calling code. Code compiled against an old value keeps that value
     * until it is recompiled. Changing a string here changes the target of every opener that uses
     * it.
     */
    public interface RoutePaths {
        //load相关
        String loadingRoute = "/app/com/valdavel/dit/activities/LoadingActivity";

        //首页
        String homeRoute = "/app/com/valdavel/dit/com/valdavel/dit/activities/home";

        //特权
        String privilegeRoute = "/app/com/valdavel/dit/index/activity/PrivilegeActivity";
        //绑卡
        String bindCardRoute = "/app/com/valdavel/dit/com/valdavel/dit/activities/bingcard";
        String bindResultRoute = "/app/com/valdavel/dit/activities/bindResult";
        //清除
        String clearRoute = "/app/com/valdavel/dit/activities/clear";
        //我的特权码
        String privilegeEditorRoute = "/app/com/ultimavip/dit/v2/index/PrivilegeEditorActivity";
        String privilegedNumberHomeRoute = "/app/com/valdavel/dit/privilegednumber/PrivilegedNumberHome";
        //优惠券列表
        String couponListRoute = "/app/com/valdavel/dit/coupon/activity/CouponList";

        //会员相关
        String selectMembershipRoute = "/app/com/valdavel/dit/membership/activity/SelectMembershipActivity";

        String allMemberShipRoute = "/app/com/valdavel/dit/membership/activity/AllMemberShipActivity";

        String imagePageRoute = "/app/com/valdavel/dit/activities/imagePage";
        String applyJoinRoute = "/app/com/valdavel/dit/membership/activity/ApplyJoinActivity";

        //web
        String webviewRoute = "/app/com/valdavel/dit/activities/webview";
        //web
        String webJsBridgeRoute = "/app/com/valdavel/dit/activities/webview/WebJsBridgeActivity";
        /**
         * This path differs from webJsBridgeRoute, and both openWebJsBridge and
         * openWebJsBridgeWithPost use webJsBridgeRoute rather than this one.
         */
        String webJsBridgeRouteAlt = "/app/com/valdavel/dit/activities/webview/webJsBridge";
        String otherWebviewRoute = "/app/com/valdavel/dit/activities/otherwebview";
        String newWebviewRoute = "/app/com/valdavel/dit/activities/webview/newWebview";
        //圈子朋友
        String circleOfFriendsRoute = "/app/com/valdavel/dit/friends/activity/circleOfFriends";
        String personalPageRoute = "/app/com/valdavel/dit/friends/activity/personalPage";
        String personalItemPictureRoute = "/app/com/valdavel/dit/friends/activity/personalItemPicture";
        String allFriendsRoute = "/app/com/valdavel/dit/friends/activity/allFriends";
        String moodDetailRoute = "/app/com/valdavel/dit/friends/activity/moodDetail";
        String personalDetailRoute = "/app/com/valdavel/dit/friends/activity/personalDetail";
        String reportRoute = "/app/com/valdavel/dit/activities/report";
        //Tangram
        String tangramRoute = "/app/com.tmall.wireless.tangram.app.ui.TangramActivity";
        //特权
        String privilegeActivityRoute = "/app/com/valdavel/dit/index/activity/PrivilegeActivity";
        //主营相关
        String buyAllOrderListRoute = "/app/com/valdavel/dit/buy/activity/AllOrderListAc";
        //订单中心
        String orderCenterRoute = "/app/com.valdavel.dit.order.ui.OrderCenterActivity";
        //退款
        String newGoodsRefundRoute = "/app/com.valdavel.dit.order.NewGoodsRefundActivity";

        String goodsDetailRoute = "/app/com/valdavel/dit/buy/activity/GoodsDetailActivity";

        String claimsRoute = "/app/com/valdavel/dit/activities/claims";

        String qdHomeRoute = "/app/com.valdavel.dit.finance.creditnum.activity.QdHomeActivity";

        String travelHomeRoute = "/app/com.valdavel.dit.newTravel.TravelHomeActivity";
        String schemeFilterRoute = "/app/SchemeFilterActivity";

        String pageSettingRoute = "/app/com/valdavel/dit/activities/pageSetting";
        String topicDetailRoute = "/app/com/valdavel/dit/activities/topicDetail";
        String messageListRoute = "/app/com/valdavel/dit/friends/activity/messageList";
        String newFriendListRoute = "/app/com/valdavel/dit/friends/activity/newFriendList";
        String doorTicketDetailRoute = "/app/com/valdavel/dit/doorTicket/activity/DetailActivity";
        //酒店详情
        String hotelDetailRoute = "/app/com/valdavel/dit/hotel/activity/HotelDetailActivity";

        String allMessageListRoute = "/app/com.valdavel.dit.v2.ui.AllMessageListActivity";
        //意见反馈
        String suggestFeedbackRoute = "/app/com/valdavel/dit/suggest/activities/SuggestFeedbackActivity";
        String suggestReplyRoute = "/app/com/valdavel/dit/suggest/activities/SuggestReplyActivity";
        String carOrderDetailRoute = "/app/com/valdavel/dit/car/CarOrderDetailActivity";
        //用车支付成功
        String carPaySuccessRoute = "/app/com/valdavel/dit/car/CarPaySuccessActivity";
        //用车退款详情
        String carRefundDetailRoute = "/app/com/valdavel/dit/car/CarRefundDetailActivity";
        String hotelQueryRoute = "/app/com/valdavel/dit/hotel/HotelQueryActivity";
        String hotelAllOrderListRoute = "/app/com/valdavel/dit/hotel/AllOrderListActivity";
        String hotelAllBrandRoute = "/app/com/valdavel/dit/hotel/HotelAllBrandActivity";
        String hotelCityChoiceRoute = "/app/com/valdavel/dit/hotel/HotelCityChoiceActivity";
        String memberRankRoute = "/app/com/valdavel/dit/membership/activity/rank";
        String hotelHomeRoute = "/app/com.valdavel.dit.newTravel.HotelHomeActivity";
        String trafficHomeRoute = "/app/com.valdavel.dit.newTravel.TrafficHomeActivity";
        String warehouseQueryRoute = "/app/com/valdavel/dit/warehouse/WarehouseQueryActivity";
        String warehouseHotelDetailRoute = "/app/com/valdavel/dit/warehouse/HotelDetailActivity";
        String warehouseCityRoute = "/app/com/valdavel/dit/warehouse/WarehouseCityActivity";
        String doorTicketQueryListRoute = "/app/com/valdavel/dit/doorTicket/activity/QueryListActivity";
        String priceCalendarRoute = "/app/com/valdavel/dit/doorTicket/activity/PriceCalendarActivity";
        String orderTicketDetailRoute = "/app/com/valdavel/dit/doorTicket/activity/OrderTicketDetailActivity";
        String hotelCommentListRoute = "/app/com/valdavel/dit/hotel/HotelCommentListAc";
        String travelMsgRoute = "/app/com/valdavel/dit/hotel/TravelMsgActivity";
        String grabTicketRoute = "/app/com/valdavel/dit/train/ui/GrabTicketActivity";
        String stationListRoute = "/app/com/valdavel/dit/train/ui/StationListActivity";
        String mainGoodsRoute = "/app/com.valdavel.dit.buy.activity.MainGoodsActivity";
        String blackMagicGoodsRoute = "/app/com.valdavel.dit.buy.activity.BlackMagicGoodsActivity";
        String coffeeAddressRoute = "/app/com/ultimavip/dit/v2/ui/CoffeeAdressActivity";
        String personalInfoPreRoute = "/app/com/valdavel/dit/activities/PersonalInfoPreActivity";
        String cancelCardRoute = "/app/com/valdavel/dit/card/activtiy/CancelCardActivity";
        String walletRoute = "/app/com/valdavel/dit/activities/WalletActivity";
        String collectRoute = "/app/com/valdavel/dit/buy/activity/collectAc";
        String shoppingCartRoute = "/app/com/valdavel/dit/buy/activity/ShoppingCartActivity";
        String unlockRoute = "/app/com/valdavel/dit/friends/activity/UnLockActivity";
        String newGoodsOrderListFragmentRoute = "/app/com/valdavel/dit/buy/fragment/NewGoodsOrderListFragment";
        /**
         * Unlike the other paths in this interface, this one starts with /blsupport instead of
         * /app.
         */
        String addressManageRoute = "/blsupport/com/valdavel/blsupport/address/AddressManageActivity";
        String financeCouponSelectRoute = "/app/com/valdavel/dit/finance/creditnum/activity/FinanceCouponSelectActivity";
        String validatePhoneRoute = "/app/com/valdavel/dit/activities/ValidatePhoneActivity";
        String addBankRoute = "/app/com/valdavel/dit/pay/activityAddBankActivity";
        /**
         * createWebviewFragment navigates to this path, and it is the only path whose navigate
         * result this class inspects.
         */
        String fragmentNewWebviewRoute = "/app/fragment/com/valdavel/dit/activities/webview/newWebview";
        String lookCommontsRoute = "/app/com/valdavel/dit/buy/LookCommontsActivity";
        String publishCommontRoute = "/app/com/valdavel/dit/buy/PublishCommontActivity";
        String publishCommontSuccessRoute = "/app/com/valdavel/dit/buy/PublishCommontSuccessActivity";
        String beforeLoginPageRoute = "/app/com.valdavel.dit.activities.BeforeLoginPageActivity";
        String hotelOrderDetailRoute = "/app/com/valdavel/dit/hotel/activity/HotelOrderDetailAc";
        String payResultFromChatRoute = "/app/com.valdavel.dit.pay.activity.PayResultFromChatActivity";
        String goodsIndexRoute = "/app/com.valdavel.dit.buy.v2.view.GoodsIndexActivity";
        String newCategoryDetailRoute = "/app/com.valdavel.dit.buy.activity.NewCategoryDetailActivity";



    }

    /**
     * The body is empty. Calling a static method still makes the JVM initialize AppRouteProxy if
     * it is not already initialized.
     */
    public static void noop() {
        //do nothing
    }

    /**
     * The whole Uri string is used as the route, so any query part goes into the path argument
     * instead of becoming separate extras. A null uri fails on toString with a
     * NullPointerException before any route is built.
     */
    public void openUri(Uri uri) {
        new RouteBuilder(uri.toString()).build().navigate();
    }

    public void openHome() {
        new RouteBuilder(RoutePaths.homeRoute).build().navigate();
    }


    public void openClear() {
        new RouteBuilder(RoutePaths.clearRoute).build().navigate();
    }


    /**
     * cardNum is attached without any check, so a null or empty number still travels as the
     * cardNum extra.
     */
    public static void openBindCard(String cardNum) {
        new RouteBuilder(RoutePaths.bindCardRoute).with("cardNum", cardNum).build().navigate();
    }

    public void openCouponList() {
        new RouteBuilder(RoutePaths.couponListRoute).build().navigate();
    }

    public void openPrivilege() {
        new RouteBuilder(RoutePaths.privilegeRoute).build().navigate();
    }

    public void openSelectMembership() {
        new RouteBuilder(RoutePaths.selectMembershipRoute).build().navigate();
    }

    /**
     * The method does nothing unless the map is non-null and has an id key. cardNum and source are
     * optional and are added only when their keys are present. The raw Map gives no type checking,
     * so the values must have the types the casts expect.
     */
    public void openAllMembership(Map map) {
        if (map != null && map.containsKey("id")) {
            RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.allMemberShipRoute);
            // The (int) cast on an Object unboxes an Integer. A value of any other type throws
            // ClassCastException, and a null stored under id throws NullPointerException. The same
            // holds for source further down.
            routeBuilder.with("id", (int) map.get("id"));
            if (map.containsKey("cardNum")) {
                routeBuilder.with("cardNum", (String) map.get("cardNum"));
            }

            if (map.containsKey("source")) {
                routeBuilder.with("source", (int) map.get("source"));
            }

            // Navigation happens only inside the id check. For example, a map holding only cardNum
            // opens nothing.
            routeBuilder.build().navigate();

        }
    }

    public void openImagePage() {
        new RouteBuilder(RoutePaths.imagePageRoute).build().navigate();
    }


    /**
     * from is always the fixed string PhotoAlbum, whatever the caller is; only position varies.
     */
    public static void openApplyJoin(int position) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.applyJoinRoute);
        routeBuilder.with("position", position);
        routeBuilder.with("from", "PhotoAlbum");
        routeBuilder.build().navigate();
    }

    public static void openWebview(String urlOrUri, @Nullable String title, int style) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.webviewRoute);
        routeBuilder.with("url", urlOrUri);
        if (!TextUtils.isEmpty(title)) {
            routeBuilder.with("title", title);
        }

        // A style of zero or below is left out entirely rather than sent, so the screen sees no
        // style extra instead of a zero.
        if (style > 0) {
            routeBuilder.with("style", style);
        }

        routeBuilder.build().navigate();
    }

    public static void openWebJsBridge(String urlOrUri, @Nullable String title) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.webJsBridgeRoute);
        routeBuilder.with("url", urlOrUri);
        if (!TextUtils.isEmpty(title)) {
            routeBuilder.with("title", title);
        }

        routeBuilder.build().navigate();
    }

    /**
     * This method uses the same path and the same title and style rules as openWebJsBridge plus
     * openWebview's style check, and then adds post data.
     */
    public static void openWebJsBridgeWithPost(String urlOrUri, @Nullable String title, int style, String postData) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.webJsBridgeRoute);
        routeBuilder.with("url", urlOrUri);
        if (!TextUtils.isEmpty(title)) {
            routeBuilder.with("title", title);
        }

        if (style > 0) {
            routeBuilder.with("style", style);
        }

        // Unlike title and style, post_data is attached with no check, so a null or empty postData
        // is still sent under the key.
        routeBuilder.with("post_data", postData);
        routeBuilder.build().navigate();
    }

    /**
     * Both extras are optional. The head URL is skipped when it is null or empty, and the count is
     * skipped only when it is below zero.
     */
    public static void openCircleOfFriends(String fromUserHeadurl, int unreadMomentsCount) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.circleOfFriendsRoute);
        if (!TextUtils.isEmpty(fromUserHeadurl)) {
            routeBuilder.with("fromUserHeadurl", fromUserHeadurl);
        }

        // The check is greater than -1, so 0 is still sent and a caller passes -1 to leave the
        // count out. For example, a count of 0 is attached, but -1 or -5 is not.
        if (unreadMomentsCount > -1) {
            routeBuilder.with("unreadMomentsCount", unreadMomentsCount);
        }

        routeBuilder.build().navigate();
    }

    public static void openPersonalPage(@NonNull String userId, @NonNull String userName) {
        new RouteBuilder(RoutePaths.personalPageRoute).with("extra_personal_page_home_user_id", userId).with("extra_personal_page_home_user_name", userName).build().navigate();
    }

    /**
     * showUnLock is sent under extra_stranger_flag and the Parcelable list under extra_photo; the
     * receiving screen has to use these keys.
     */
    public static void openPersonalItemPicture(int showUnLock, int currentposition, ArrayList<Parcelable> users) {
        new RouteBuilder(RoutePaths.personalItemPictureRoute).with("extra_stranger_flag", showUnLock).with("extra_currentposition", currentposition).withParcelableArrayList("extra_photo", users).build().navigate();
    }

    public static void openAllFriends() {
        new RouteBuilder(RoutePaths.allFriendsRoute).build().navigate();
    }

    /**
     * privilegeActivityRoute holds the same string as privilegeRoute, so this static opener
     * reaches the same path as the instance method openPrivilege.
     */
    public static void openPrivilegeIndex() {
        new RouteBuilder(RoutePaths.privilegeActivityRoute).build().navigate();
    }

    /**
     * The caller supplies the extra key as well as its value, so this opener fixes no key name; a
     * null key goes to with unchanged.
     */
    public static void openAllOrderList(String key, String value) {
        new RouteBuilder(RoutePaths.buyAllOrderListRoute).with(key, value).build().navigate();
    }

    public static void openClaims() {
        new RouteBuilder(RoutePaths.claimsRoute).build().navigate();
    }

    /**
     * This overload passes a bottom margin of 0.
     */
    public static Fragment createWebviewFragment(String urlOrUri, boolean hideTitle) {
        return createWebviewFragment(urlOrUri, hideTitle, 0);
    }

    public static Fragment createWebviewFragment(String urlOrUri, boolean hideTitle, int marginBot) {
        // navigate is called here for its return value rather than to open a screen; the extras
        // set the url, whether the title is hidden, and the bottom margin.
        Object tar = new RouteBuilder(RoutePaths.fragmentNewWebviewRoute).with("url", urlOrUri).with("hideTitle", hideTitle).with("marginBottom", marginBot).build().navigate();
        // instanceof is false for null, so the method returns null both when navigate returns null
        // and when it returns anything that is not a Fragment. Callers must check for null.
        return tar instanceof Fragment ? (Fragment) tar : null;
    }

    public static void openMoodDetail(String user_id, String essay_id, String fromFlag) {
        new RouteBuilder(RoutePaths.moodDetailRoute)
                .with("extra_mood_detail_user_id", user_id)
                .with("extra_mood_detail_essay_id", essay_id)
                .with("extra_mood_detail_from_flag", fromFlag)
                .build().navigate();
    }

    /**
     * This opener uses the same path as openImagePage, which sends no extras. The list is attached
     * only when it is non-null; an empty list is still sent.
     */
    public static void openImagePageWithUrls(ArrayList<String> imgUrls, int idx) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.imagePageRoute);
        if (imgUrls != null) {
            routeBuilder.with("imgurls", imgUrls);
        }

        // An index of 0 or more is sent as position, and a negative index leaves it out. For
        // example, idx 0 opens at the first image, while -1 sends no position.
        if (idx >= 0) {
            routeBuilder.with("position", idx);
        }

        routeBuilder.build().navigate();
    }

    /**
     * The user id is sent under the key "11", and the receiving screen has to read that exact key.
     */
    public static void openPersonalDetail(String user_id) {
        new RouteBuilder(RoutePaths.personalDetailRoute).with("11", user_id).build().navigate();
    }

    /**
     * The essay id goes under the key essey_id spelled exactly as written, and comefrom is the
     * only int extra here.
     */
    public static void openReport(String essay_id, String content, String nickname, int comefrom) {
        new RouteBuilder(RoutePaths.reportRoute)
                .with("nickName", nickname)
                .with("content", content)
                .with("essey_id", essay_id)
                .with("comefrom", comefrom)
                .build().navigate();
    }

    public static void openPageSetting() {
        new RouteBuilder(RoutePaths.pageSettingRoute).build().navigate();
    }

    public static void openTopicDetail(String topicId) {
        new RouteBuilder(RoutePaths.topicDetailRoute).with("topicId", topicId).build().navigate();
    }

    /**
     * The int argument is stored under fromFlag.
     */
    public static void openMessageList(int flag) {
        new RouteBuilder(RoutePaths.messageListRoute).with("fromFlag", flag).build().navigate();
    }

    public static void openNewFriendList() {
        new RouteBuilder(RoutePaths.newFriendListRoute).build().navigate();
    }

    public static void openDoorTicketDetail(String id, String spotName) {
        new RouteBuilder(RoutePaths.doorTicketDetailRoute)
                .with("extra_door_ticket_id", id)
                .with("extra_door_ticket_name", spotName)
                .build()
                .navigate();
    }

    /**
     * cityKey is sent under extra_hotel_detail_city_code. The keys for id, start time, end time
     * and city name are the same ones openWarehouseHotelDetail uses for its own screen.
     */
    public static void openHotelDetail(String id, String startTime, String endTime, String cityKey, String cityName) {
        new RouteBuilder(RoutePaths.hotelDetailRoute)
                .with("extra_hotel_detail_id", id)
                .with("extra_hotel_detail_start_time", startTime)
                .with("extra_hotel_detail_end_time", endTime)
                .with("extra_hotel_detail_city_code", cityKey)
                .with("extra_hotel_detail_city_name", cityName)
                .build().navigate();
    }

    public static void openSuggestFeedback() {
        new RouteBuilder(RoutePaths.suggestFeedbackRoute).build().navigate();
    }

    /**
     * This opener uses the same path as openSuggestFeedback and only adds the int source extra.
     */
    public static void openSuggestFeedbackWithSource(int source) {
        new RouteBuilder(RoutePaths.suggestFeedbackRoute).with("source", source).build().navigate();
    }

    /**
     * suggestTitle is stored under the key extra_source, not under a title key.
     */
    public static void openSuggestReply(String suggestId, String suggestTitle) {
        new RouteBuilder(RoutePaths.suggestReplyRoute)
                .with("extra_suggest_id", suggestId)
                .with("extra_source", suggestTitle)
                .build().navigate();
    }

    /**
     * openCarPaySuccess and openCarRefundDetail send the order number under the same
     * intent_extra_order_num key, each to its own path.
     */
    public static void openCarOrderDetail(String orderNum) {
        new RouteBuilder(RoutePaths.carOrderDetailRoute).with("intent_extra_order_num", orderNum).build().navigate();
    }

    public static void openCarPaySuccess(String orderNum) {
        new RouteBuilder(RoutePaths.carPaySuccessRoute).with("intent_extra_order_num", orderNum).build().navigate();
    }

    public static void openCarRefundDetail(String orderNum) {
        new RouteBuilder(RoutePaths.carRefundDetailRoute).with("intent_extra_order_num", orderNum).build().navigate();
    }

    public static void openHotelQuery() {
        new RouteBuilder(RoutePaths.hotelQueryRoute).build().navigate();
    }

    public static void openHotelAllOrders() {
        new RouteBuilder(RoutePaths.hotelAllOrderListRoute).build().navigate();
    }

    public static void openHotelAllBrands() {
        new RouteBuilder(RoutePaths.hotelAllBrandRoute).build().navigate();
    }

    public static void openHotelCityChoice() {
        new RouteBuilder(RoutePaths.hotelCityChoiceRoute).build().navigate();
    }

    /**
     * The hotel id goes under the plain key id rather than an extra_ prefixed key like
     * openHotelDetail uses.
     */
    public static void openHotelComments(String hotelId, String hotelName) {
        new RouteBuilder(RoutePaths.hotelCommentListRoute)
                .with("id", hotelId)
                .with("hotelName", hotelName)
                .build().navigate();
    }

    public static void openTravelMsg() {
        new RouteBuilder(RoutePaths.travelMsgRoute).build().navigate();
    }

    /**
     * The city name is attached even when it is null or empty.
     */
    public static void openWarehouseQuery(String lastSearchedCityName) {
        new RouteBuilder(RoutePaths.warehouseQueryRoute).with("extra_city_name", lastSearchedCityName).build().navigate();

    }

    /**
     * pid is sent as extra_hotel_detail_code and the distance string as
     * extra_hotel_detail_city_center_distance; all seven values are strings and none are checked.
     */
    public static void openWarehouseHotelDetail(String id, String pid, String startTime, String endTime, String cityName, String addressId, String defalutHotelDistance) {
        new RouteBuilder(RoutePaths.warehouseHotelDetailRoute)
                .with("extra_hotel_detail_id", id)
                .with("extra_hotel_detail_code", pid)
                .with("extra_hotel_detail_start_time", startTime)
                .with("extra_hotel_detail_end_time", endTime)
                .with("extra_hotel_detail_city_name", cityName)
                .with("extra_hotel_address_id", addressId)
                .with("extra_hotel_detail_city_center_distance", defalutHotelDistance)
                .build().navigate();
    }

    public static void openWarehouseCity() {
        new RouteBuilder(RoutePaths.warehouseCityRoute).build().navigate();
    }

    public static void openDoorTicketQueryList() {
        new RouteBuilder(RoutePaths.doorTicketQueryListRoute).build().navigate();
    }

    /**
     * checkDay is attached as a long, so the reader has to fetch it as a long; resourceId is a
     * string.
     */
    public static void openPriceCalendar(long checkDay, String resourceId) {
        new RouteBuilder(RoutePaths.priceCalendarRoute)
                .with("extra_last_check_day", checkDay)
                .with("extra_resource_id", resourceId).build().navigate();
    }

    public static void openOrderTicketDetail(String orderNum) {
        new RouteBuilder(RoutePaths.orderTicketDetailRoute).with("extra_detail_data_order_num", orderNum).build().navigate();
    }

    /**
     * flag is sent under type and uState under isStudent, a boolean extra.
     */
    public static void openGrabTicket(int flag, boolean uState) {
        new RouteBuilder(RoutePaths.grabTicketRoute).with("type", flag).with("isStudent", uState).build().navigate();
    }

    public static void openStationList(String json) {
        new RouteBuilder(RoutePaths.stationListRoute).with("queryEntryJson", json).build().navigate();
    }

    public static void openPersonalInfoPre() {
        new RouteBuilder(RoutePaths.personalInfoPreRoute).build().navigate();
    }

    public static void openTrafficHome() {
        new RouteBuilder(RoutePaths.trafficHomeRoute).build().navigate();
    }

    public static void openCancelCard(String cardBeanStr) {
        new RouteBuilder(RoutePaths.cancelCardRoute).with("cardBeanStr", cardBeanStr).build().navigate();
    }

    public static void openWallet() {
        new RouteBuilder(RoutePaths.walletRoute).build().navigate();
    }

    /**
     * This opener always sends both orderType and orderStatus, while openOrderCenterByType, which
     * uses the same path, sends only orderType.
     */
    public static void openOrderCenter(int orderType, int orderStatus) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.orderCenterRoute);
        routeBuilder.with("orderType", orderType);
        routeBuilder.with("orderStatus", orderStatus);
        routeBuilder.build().navigate();
    }

    /**
     * orderStatus is never attached here, so the screen gets no orderStatus extra.
     */
    public static void openOrderCenterByType(int orderType) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.orderCenterRoute);
        routeBuilder.with("orderType", orderType);
        routeBuilder.build().navigate();
    }

    public static void openGoodsRefund(String refundStatus) {
        RouteBuilder routeBuilder = new RouteBuilder(RoutePaths.newGoodsRefundRoute);
        routeBuilder.with("refundStatus", refundStatus);
        routeBuilder.build().navigate();
    }

    /**
     * All four extras are strings, including amount, so the reader must not fetch it as a number.
     */
    public static void openFinanceCouponSelect(Context ac, String cdk, String amount, String orderType, String payScene) {
        new RouteBuilder(RoutePaths.financeCouponSelectRoute)
                .with("cdk", cdk)
                .with("amount", amount)
                .with("orderType", orderType)
                .with("payScene", payScene)
                .build().navigate();
    }

    public static void openValidatePhone() {
        new RouteBuilder(RoutePaths.validatePhoneRoute).build().navigate();
    }

    public static void openAddBank() {
        new RouteBuilder(RoutePaths.addBankRoute).build().navigate();
    }

    /**
     * quoteId is sent under seq, the same key openPublishCommont and openPublishCommontSuccess
     * use.
     */
    public static void openLookCommonts(String pid, String quoteId, boolean isLookProductCommont) {
        new RouteBuilder(RoutePaths.lookCommontsRoute)
                .with("pid", pid)
                .with("seq", quoteId)
                .with("isLookProductCommont", isLookProductCommont)
                .build().navigate();
    }

    /**
     * ArrayList implements Serializable, so the cast below always succeeds. It only changes the
     * static type, and that type decides which with overload the call binds to.
     */
    public static void openPublishCommont(ArrayList<PublishCommontParamModel> paramModels, String sequenceNbr) {
        new RouteBuilder(RoutePaths.publishCommontRoute)
                .with("PubLishCommontModel", (Serializable) paramModels)
                .with("seq", sequenceNbr)
                .build()
                .navigate();
    }

    /**
     * The quote id goes under seq, like sequenceNbr in openPublishCommont.
     */
    public static void openPublishCommontSuccess(String quoteId) {
        new RouteBuilder(RoutePaths.publishCommontSuccessRoute)
                .with("seq", quoteId)
                .build().navigate();
    }

    public static void openBeforeLoginPage() {
        new RouteBuilder(RoutePaths.beforeLoginPageRoute).build().navigate();
    }

    public static void openHotelOrderDetail(String orderId) {
        new RouteBuilder(RoutePaths.hotelOrderDetailRoute).with("orderId", orderId).build().navigate();
    }

    /**
     * Both orderNo and orderType are sent as strings.
     */
    public static void openPayResultFromChat(String orderNo, String orderType) {
        new RouteBuilder(RoutePaths.payResultFromChatRoute)
                .with("orderNo", orderNo)
                .with("orderType", orderType)
                .build().navigate();
    }

    /**
     * No extras are attached.
     */
    public static void openGoodsIndex() {
        new RouteBuilder(RoutePaths.goodsIndexRoute).build().navigate();
    }

}
