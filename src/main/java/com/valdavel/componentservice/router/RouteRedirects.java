/*
 * Builds, once at class initialization, a fixed table that maps short route paths to the full
 * route paths that should actually open. The nested interfaces hold the short paths as string
 * constants grouped by feature, and the static block pairs each constant it uses with a target
 * string. PathReplaceServiceImpl.forUri looks up the exact path of an incoming Uri in this table
 * and, on a hit, replaces only the path, so a key must equal the Uri path character for character.
 * SchemePaths is not part of the table and is read by RouterHelper with prefix matching instead.
 */
package com.valdavel.componentservice.router;

import java.util.HashMap;
import java.util.Map;

public final class RouteRedirects {

    /**
     * Keys are source paths and values are target paths. Because this is a HashMap, putting a
     * second value under a key that is already present replaces the first. A new entry whose key
     * string equals an existing constant would therefore override the earlier mapping, and the
     * later put call wins. Looking up a path that is absent returns null, which forUri treats as
     * "no redirect" and uses to return the Uri unchanged.
     */
    public static final Map<String, String> redirects = new HashMap<>();

    static {
        //金币系统
        redirects.put(GoldPaths.goldHome, "/gold/com/valdavel/gold/newGoldHome");
        redirects.put(GoldPaths.goldTask, "/gold/com/valdavel/gold/task");
        redirects.put(GoldPaths.goldList, "/gold/com/valdavel/gold/history");
        //app 基础功能部分
        redirects.put(AppPaths.web, "/app/com/valdavel/dit/activities/webview");
        // RouterHelper.openWebView also builds the targets of web and otherWeb as literal strings,
        // without going through this table, so changing a target here does not change that path.
        redirects.put(AppPaths.otherWeb, "/app/com/valdavel/dit/activities/otherwebview");
        // Some targets use dots rather than slashes after the first segment. The table stores the
        // value as an opaque string and forUri passes it to Uri.Builder.path as given, so either
        // form reaches ARouter unchanged.
        redirects.put(AppPaths.allMsgList, "/app/com.valdavel.dit.v2.ui.AllMessageListActivity");
        //会员
        redirects.put(AppPaths.membershipAll, "/app/com/valdavel/dit/membership/activity/AllMemberShipActivity");
        // These membership keys start with /membership while their targets start with /app. The
        // rewrite therefore moves the request into a different first segment, which ARouter uses
        // as the default group when resolving a path.
        redirects.put(AppPaths.membershipSelect, "/app/com/valdavel/dit/membership/activity/SelectMembershipActivity");
        redirects.put(AppPaths.membershipApply, "/app/com/valdavel/dit/membership/activity/ApplyJoinActivity");
        //特权
        redirects.put(AppPaths.privilegeHome, "/app/com/valdavel/dit/index/activity/PrivilegeActivity");
        redirects.put(AppPaths.privilegeEditor, "/app/com/ultimavip/dit/v2/index/PrivilegeEditorActivity");
        redirects.put(AppPaths.privilegeNumberHome, "/app/com/valdavel/dit/privilegednumber/PrivilegedNumberHome");
        redirects.put(AppPaths.couponList, "/app/com/valdavel/dit/coupon/activity/CouponList");
        //活动
        redirects.put(AppPaths.activitiesHome, "/app/com/valdavel/dit/com/valdavel/dit/activities/home");
        //朋友圈
        redirects.put(AppPaths.circleOfFriends, "/app/com/valdavel/dit/friends/activity/circleOfFriends");
        redirects.put(AppPaths.newWebview, "/app/com/valdavel/dit/activities/webview/newWebview");
        redirects.put(AppPaths.personalPage, "/app/com/valdavel/dit/friends/activity/personalPage");
        redirects.put(AppPaths.personalItemPicture, "/app/com/valdavel/dit/friends/activity/personalItemPicture");
        redirects.put(AppPaths.allFriends, "/app/com/valdavel/dit/friends/activity/allFriends");
        redirects.put(AppPaths.moodDetail, "/app/com/valdavel/dit/friends/activity/moodDetail");
        redirects.put(AppPaths.personalDetail, "/app/com/valdavel/dit/friends/activity/personalDetail");
        // topicDetail is registered in the friends-circle block, but its target lives under
        // activities rather than friends/activity. The block a put sits in says nothing about
        // where its target lives.
        redirects.put(AppPaths.topicDetail, "/app/com/valdavel/dit/activities/topicDetail");
        redirects.put(AppPaths.friendsMessageList, "/app/com/valdavel/dit/friends/activity/messageList");
        redirects.put(AppPaths.friendsNewFriendList, "/app/com/valdavel/dit/friends/activity/newFriendList");
        // The key starts with /app but the target starts with /paylibrary, so this redirect also
        // changes the first segment. For example, /app/CashierActivity becomes
        // /paylibrary/com/valdavel/paylibrary/activity/CashierActivity.
        redirects.put(AppPaths.cashier, "/paylibrary/com/valdavel/paylibrary/activity/CashierActivity");
        // The key /app/DetailActivity leads to the door-ticket detail screen. Hotel detail uses
        // its own key on the next line, so the two do not share an entry.
        redirects.put(AppPaths.detail, "/app/com/valdavel/dit/doorTicket/activity/DetailActivity");
        redirects.put(AppPaths.hotelDetail, "/app/com/valdavel/dit/hotel/activity/HotelDetailActivity");
        //意见反馈
        redirects.put(AppPaths.suggestFeedback, "/app/com/valdavel/dit/suggest/activities/SuggestFeedbackActivity");
        redirects.put(AppPaths.suggestReply, "/app/com/valdavel/dit/suggest/activities/SuggestReplyActivity");
        //绑定结果
        redirects.put(AppPaths.bindResult, "/app/com/valdavel/dit/activities/bindResult");
        //汽车
        redirects.put(AppPaths.carOrderDetail, "/app/com/valdavel/dit/car/CarOrderDetailActivity");
        redirects.put(AppPaths.carPaySuccess, "/app/com/valdavel/dit/car/CarPaySuccessActivity");
        redirects.put(AppPaths.carRefundDetail, "/app/com/valdavel/dit/car/CarRefundDetailActivity");
        //酒店
        redirects.put(AppPaths.hotelQuery, "/app/com/valdavel/dit/hotel/HotelQueryActivity");
        redirects.put(AppPaths.hotelAllOrderList, "/app/com/valdavel/dit/hotel/AllOrderListActivity");
        redirects.put(AppPaths.hotelAllBrand, "/app/com/valdavel/dit/hotel/HotelAllBrandActivity");
        redirects.put(AppPaths.hotelCityChoice, "/app/com/valdavel/dit/hotel/HotelCityChoiceActivity");
        redirects.put(AppPaths.hotelCommentList, "/app/com/valdavel/dit/hotel/HotelCommentListAc");
        redirects.put(AppPaths.travelMsg, "/app/com/valdavel/dit/hotel/TravelMsgActivity");
        //特惠仓
        redirects.put(AppPaths.warehouseQuery, "/app/com/valdavel/dit/warehouse/WarehouseQueryActivity");
        // warehouseHotelDetail and AppPaths.hotelDetail both end in HotelDetailActivity, but their
        // key strings differ (/app/warehouse/... and /app/...). They are separate map entries with
        // separate targets and do not overwrite each other.
        redirects.put(AppPaths.warehouseHotelDetail, "/app/com/valdavel/dit/warehouse/HotelDetailActivity");
        redirects.put(AppPaths.warehouseCity, "/app/com/valdavel/dit/warehouse/WarehouseCityActivity");
        //门票
        redirects.put(AppPaths.doorTicketQueryList, "/app/com/valdavel/dit/doorTicket/activity/QueryListActivity");
        redirects.put(AppPaths.doorTicketPriceCalendar, "/app/com/valdavel/dit/doorTicket/activity/PriceCalendarActivity");
        redirects.put(AppPaths.doorTicketOrderDetail, "/app/com/valdavel/dit/doorTicket/activity/OrderTicketDetailActivity");
        //火车票
        redirects.put(AppPaths.trainGrabTicket, "/app/com/valdavel/dit/train/ui/GrabTicketActivity");
        redirects.put(AppPaths.trainStationList, "/app/com/valdavel/dit/train/ui/StationListActivity");
        //订单
        redirects.put(AppPaths.allOrderList, "/app/com/valdavel/dit/buy/activity/AllOrderListAc");
        // From here on the order targets use the dotted form after /app. For example,
        // /app/OrderCenter is rewritten to /app/com.valdavel.dit.order.ui.OrderCenterActivity,
        // keeping the /app group.
        redirects.put(AppPaths.orderCenter, "/app/com.valdavel.dit.order.ui.OrderCenterActivity");
        redirects.put(AppPaths.orderRefund, "/app/com.valdavel.dit.order.NewGoodsRefundActivity");
        redirects.put(AppPaths.qdHome, "/app/com.valdavel.dit.finance.creditnum.activity.QdHomeActivity");
        //新旅游
        redirects.put(AppPaths.newTravelHome, "/app/com.valdavel.dit.newTravel.TravelHomeActivity");
        // Each new-travel key keeps its /app/newTravel/ prefix only in the key. The target
        // flattens it into the dotted class path under /app.
        redirects.put(AppPaths.newHotelHome, "/app/com.valdavel.dit.newTravel.HotelHomeActivity");
        redirects.put(AppPaths.newTrafficHome, "/app/com.valdavel.dit.newTravel.TrafficHomeActivity");
        //集市
        redirects.put(AppPaths.mainGoods, "/app/com.valdavel.dit.buy.activity.MainGoodsActivity");
        redirects.put(AppPaths.blackMagicGoods, "/app/com.valdavel.dit.buy.activity.BlackMagicGoodsActivity");
        redirects.put(AppPaths.tangram, "/app/com.tmall.wireless.tangram.app.ui.TangramActivity");
        redirects.put(AppPaths.goodCategoryDetail, "/app/com.valdavel.dit.buy.activity.NewCategoryDetailActivity");
        //理财
        redirects.put(FinancePaths.financeHome, "/app/com/valdavel/dit/finance/common/ui;/financeHome");
        //充值中心
        redirects.put(RechargePaths.rechargeCenter, "/recharge/ui/RechargeCenterAc");
        // Both recharge targets keep /recharge as their first segment, so these rewrites stay in
        // the same group. Only the rest of the path changes.
        redirects.put(RechargePaths.entertainmentCenter, "/recharge/ui/EntertainmentCenterActivity");
        //商城
        redirects.put(CommercePaths.packageDetail, "/commerce/com/valdavel/dit/buy/activity/packageDetail");
        // Every commerce target keeps /commerce as its first segment and points under
        // buy/activity. A key such as /commerce/SiKuActivity therefore resolves to
        // /commerce/com/valdavel/dit/buy/activity/SiKuActivity.
        redirects.put(CommercePaths.newSelection, "/commerce/com/valdavel/dit/buy/activity/NewSelectionActivity");
        redirects.put(CommercePaths.siKu, "/commerce/com/valdavel/dit/buy/activity/SiKuActivity");
        redirects.put(CommercePaths.goodsOrderDetail, "/commerce/com/valdavel/dit/buy/activity/GoodsOrderDetailActivity");
        // This target is also the value for AppPaths.goodsDetail below, so both
        // /commerce/GoodsDetailActivity and /app/GoodsDetail open the same screen. A map may hold
        // one value under several keys.
        redirects.put(CommercePaths.goodsDetail, "/commerce/com/valdavel/dit/buy/activity/GoodsDetailActivity");
        redirects.put(CommercePaths.mySpellGroup, "/commerce/com/valdavel/dit/buy/activity/MySpellGroupActivity");
        redirects.put(CommercePaths.goodsRefundList, "/commerce/com/valdavel/dit/buy/activity/GoodsRefundListActivity");
        redirects.put(CommercePaths.goodsRefundDetail, "/commerce/com/valdavel/dit/buy/activity/GoodsRefundDetailActivity");
        redirects.put(CommercePaths.exchangeGoodsOrder, "/commerce/com/valdavel/dit/buy/activity/ExchangeGoodsOrderActivity");
        redirects.put(CommercePaths.pastRecommend, "/commerce/com/valdavel/dit/buy/activity/PastRecommendActivity");
        redirects.put(CommercePaths.dailyRecommend, "/commerce/com/valdavel/dit/buy/activity/DailyRecommendActivity");
        redirects.put(CommercePaths.spellGroupOrderDetail, "/commerce/com/valdavel/dit/buy/activity/SpellGroupOrderDetailActivity");
        redirects.put(CommercePaths.spellGroup, "/commerce/com/valdavel/dit/buy/activity/SpellGroupActivity");
        redirects.put(CommercePaths.spellGroupGoodsOrder, "/commerce/com/valdavel/dit/buy/activity/SpellGroupGoodsOrderActivity");
        //商品详情
        redirects.put(AppPaths.goodsDetail, "/commerce/com/valdavel/dit/buy/activity/GoodsDetailActivity");
        //特权集市
        redirects.put(PrivilegePaths.privilegeExchangeGoods, "/privilege/com/privilegemarket/ui/home/PrivilegaExchangeGoodsActivity");
        //card
        redirects.put(CardPaths.cardManager, "/support/com/valdavel/blsupport/ui/manager");
        //app
        redirects.put(AppPaths.wallet, "/app/com/valdavel/dit/activities/WalletActivity");
        redirects.put(AppPaths.collect, "/app/com/valdavel/dit/buy/activity/collectAc");
        redirects.put(AppPaths.shopcar, "/app/com/valdavel/dit/buy/activity/ShoppingCartActivity");
        redirects.put(AppPaths.unlock, "/app/com/valdavel/dit/friends/activity/UnLockActivity");
        // This key shares its target with AppPaths.suggestFeedback. Both /app/feedBack and
        // /app/SuggestFeedbackActivity end at the same feedback screen.
        redirects.put(AppPaths.feedBack, "/app/com/valdavel/dit/suggest/activities/SuggestFeedbackActivity");
        // The key is under /app but the target starts with /blsupport, another redirect that
        // changes the group segment.
        redirects.put(AppPaths.addressManager, "/blsupport/com/valdavel/blsupport/address/AddressManageActivity");
        //商圈
        redirects.put(SecretAreaPaths.secretAreaEntrance, "/secretarea/activity/com/valdavel/secretarea/activities/SecretareaEntreanceRouterActivity");
    }

    /**
     * 商圈路由
     */
    interface SecretAreaPaths {
        /**
         * Its only put rewrites /secretarea/entrance to a path that starts with
         * /secretarea/activity, so the first segment stays secretarea.
         */
        String secretAreaEntrance = "/secretarea/entrance";
    }

    /**
     * card路由
     */
    interface CardPaths {
        /**
         * The put rewrites this key from the /card group to a target in the /support group.
         */
        String cardManager = "/card/manager";
    }

    /**
     * privilege
     */
    interface PrivilegePaths {
        /**
         * The key spells the word as Privilega. Because the lookup is exact, a Uri must use this
         * same spelling to be redirected.
         */
        String privilegeExchangeGoods = "/privilege/PrivilegaExchangeGoods";
    }

    /**
     * commerce路由
     */
    interface CommercePaths {
        String packageDetail = "/commerce/packageDetail";            //套餐详情
        String newSelection = "/commerce/NewSelectionActivity";      //精选
        String siKu = "/commerce/SiKuActivity";                      //私库
        String goodsOrder = "/commerce/GoodsOrderActivity";          //商品订单
        String goodsOrderDetail = "/commerce/GoodsOrderDetailActivity";//订单详情
        String goodsDetail = "/commerce/GoodsDetailActivity";        //商品详情
        String mySpellGroup = "/commerce/MySpellGroupActivity";      //我的拼团
        String goodsRefundList = "/commerce/GoodsRefundListActivity";//退款记录
        String goodsRefundDetail = "/commerce/GoodsRefundDetailActivity";
        String exchangeGoodsOrder = "/commerce/ExchangeGoodsOrderActivity";      //兑换商品订单
        String pastRecommend = "/commerce/PastRecommendActivity";     //往期推荐
        String dailyRecommend = "/commerce/DailyRecommendActivity";     //每日推荐
        String spellGroupOrderDetail = "/commerce/SpellGroupOrderDetailActivity";     //拼团订单详情
        String spellGroup = "/commerce/SpellGroupActivity";             //拼团详情
        String spellGroupGoodsOrder = "/commerce/SpellGroupGoodsOrderActivity";     //拼团商品订单
    }

    /**
     * 充值中心
     */
    interface RechargePaths {
        String rechargeCenter = "/recharge/RechargeCenterAc";
        String entertainmentCenter = "/recharge/EntertainmentCenter";
    }

    /**
     * 理财
     */
    interface FinancePaths {
        String financeHome = "/finance/financeHome";
    }


    /**
     * 相册
     */
    interface PhotoAlbumPaths {
        String photoAlbumBootPage = "/photoAlbum/bootPage";
        String photoAlbumMain = "/photoAlbum/main";
    }

    /**
     * 先知界面
     */
    interface ProphetPaths {
        String prophetHome = "/prophet/home";
        String prophetList = "/prophet/list";
        String prophetDetail = "/prophet/detail";
    }

    /**
     * RouterHelper.openAppScheme reads these constants with startsWith, not through the map. Any
     * path beginning with one of them is rerouted, so /app/movie/123 and even /app/movies match
     * movie. Neither constant is a key in redirects, so forUri leaves such paths alone unless
     * RouterHelper rewrote them first.
     */
    public interface SchemePaths {
        String wacaiFinance = "/app/WacaiFinanceActivity";
        String movie = "/app/movie";
    }

    /**
     * app主包模块
     */
    interface AppPaths {

        /**
         * All AppPaths keys are compared exactly and case-sensitively by forUri. For example,
         * /app/feedBack is a key but /app/feedback would find nothing and pass through unchanged.
         */
        String suggestReply = "/app/SuggestReplyActivity";
        String bindResult = "/app/bindResult";
        String carOrderDetail = "/app/car/CarOrderDetailActivity";
        String carPaySuccess = "/app/car/CarPaySuccessActivity";
        String carRefundDetail = "/app/car/CarRefundDetailActivity";
        String hotelQuery = "/app/hotel/HotelQueryActivity";
        String hotelAllOrderList = "/app/hotel/AllOrderListActivity";
        String hotelAllBrand = "/app/hotel/HotelAllBrandActivity";
        String hotelCityChoice = "/app/hotel/HotelCityChoiceActivity";
        String hotelCommentList = "/app//hotel/HotelCommentListAc";
        String travelMsg = "/app/hotel/TravelMsgActivity";
        String warehouseQuery = "/app/warehouse/WarehouseQueryActivity";
        String warehouseHotelDetail = "/app/warehouse/HotelDetailActivity";
        String warehouseCity = "/app/warehouse/WarehouseCityActivity";
        String doorTicketQueryList = "/app/doorTicket/QueryListActivity";
        String doorTicketPriceCalendar = "/app/doorTicket/PriceCalendarActivity";
        String doorTicketOrderDetail = "/app/doorTicket/OrderTicketDetailActivity";
        String trainGrabTicket = "/app/train/ui/GrabTicketActivity";
        String trainStationList = "/app/train/ui/StationListActivity";
        /**
         * This key differs from hotelAllOrderList (/app/hotel/AllOrderListActivity), so the two
         * order-list screens keep separate entries.
         */
        String allOrderList = "/app/AllOrderListAc";             //全部订单
        String qdHome = "/app/QdHomeActivity";                      //信用抢单
        String newTravelHome = "/app/newTravel/TravelHomeActivity"; //新旅游首页
        String newHotelHome = "/app/newTravel/HotelHomeActivity";   //新旅游 酒店首页

        String newTrafficHome = "/app/newTravel/TrafficHomeActivity";//新旅游 交通首页
        String mainGoods = "/app/MainGoodsActivity";                //商城
        String blackMagicGoods = "/app/BlackMagicGoodsActivity";    //商城黑科技
        String web = "/app/web";                                 //webview界面
        String wallet = "/app/wallet";                            //我的钱包
        String collect = "/app/collect";                             //我的收藏
        String shopcar = "/app/shopcar";                             //我的购物车
        String unlock = "/app/unlock";                              //解锁应用

        String feedBack = "/app/feedBack";                         //意见反馈
        String orderCenter = "/app/OrderCenter";                         //订单中心
        String orderRefund = "/app/OrderRefund";                         //订单退款
        String tangram = "/app/Tangram";
        String addressManager = "/app/addressManagerActivity";      //地址管理
        String allMsgList = "/app/AllMsgList";                      //全部消息
        String goodCategoryDetail = "/app/GoodCategoryDetail";      //集市分类详情
        String otherWeb = "/app/otherweb";                    //otherwebview
        /**
         * Unlike their neighbours, the three membership keys start with /membership, not /app. A
         * caller must use that prefix for the lookup to hit.
         */
        String membershipAll = "/membership/all";          //新会员中心
        String membershipSelect = "/membership/select";          //新会员中心
        String membershipApply = "/membership/apply";          //新会员中心
        String privilegeHome = "/app/privilege/home";         //特权首页
        String privilegeEditor = "/app/privilege/editor";          //特权编辑
        String privilegeNumberHome = "/app/privilege/number/home";          //特权号
        String goodsDetail = "/app/GoodsDetail";                      //商品详情
        String webJsBridge = "/app/com/webJsBridge";                  //jsbridge统一入口
        String couponList = "/app/CouponList";                      //卡券列表
        String activitiesHome = "/app/activities/home";            //活动
        String circleOfFriends = "/app/circleOfFriends";           //朋友圈首页

        /**
         * newWebview's target is nested one level below the web target
         * (activities/webview/newWebview). The two keys stay distinct entries.
         */
        String newWebview = "/app/newWebview";                       //新webview界面
        String personalPage = "/app/personalPage";                       //我的(第一页)
        String personalItemPicture = "/app/personalItemPicture";            //查看相册图片
        String allFriends = "/app/allFriends";                       //全部朋友
        String moodDetail = "/app/moodDetail";                      //心情详情
        String personalDetail = "/app/personalDetail";                //个人详情
        String topicDetail = "/app/topicDetail";                    //话题详情
        String friendsMessageList = "/app/friends/messageList";               //通知列表
        String friendsNewFriendList = "/app/friends/newFriendList";             //新的朋友

        String cashier = "/app/CashierActivity";                   //收银台
        String detail = "/app/DetailActivity";                     //门票详情
        String hotelDetail = "/app/HotelDetailActivity";             //酒店详情
        String suggestFeedback = "/app/SuggestFeedbackActivity";     //意见反馈

    }

    /**
     * 金币系统
     */

    interface GoldPaths {
        /**
         * All three gold keys stay in the "gold" group, e.g. "/gold/list" is rewritten to
         * "/gold/com/valdavel/gold/history".
         */
        String goldHome = "/gold/home";
        String goldTask = "/gold/task";
        String goldList = "/gold/list";

    }
}
