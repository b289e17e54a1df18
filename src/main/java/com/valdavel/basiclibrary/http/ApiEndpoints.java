/*
 * Picks one server environment's base hosts, stores them in mutable static strings, and holds a
 * catalogue of relative endpoint paths and prebuilt full URLs. When the class loads, an
 * environment code from the app's init config selects one of four host sets. A saved app host and
 * gateway then replace the chosen ones, but only if the application context already exists. Fields
 * declared after the static initializer are set once, in textual order, so each captures the
 * gateway or app host as that block left it. switchEnvironment later re-selects the host set and
 * rebuilds every non-final URL string; final URLs keep their load-time hosts. getApiService hands
 * out the NetClient instance as a CallManager.
 */
package com.valdavel.basiclibrary.http;

import com.valdavel.basiclibrary.config.AppInitConfig;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.http.v2.CallManager;

/**
 * API 地址配置类。
 * <p>
 * <p><b>配置项:</b></p>
 * <ul>
 *   <li>环境 URL（测试/预发/线上）</li>
 *   <li>API 路径</li>
 * </ul>
 */
@Deprecated
public class ApiEndpoints {

    /**
     * Copied from AppInitConfig.sFlavor once, when this class initializes; later changes to
     * sFlavor do not reach it, and only switchEnvironment rewrites it afterwards.
     */
    public static int currentEnvironment = AppInitConfig.sFlavor;
    /**
     * The static initializer leaves this false for every environment; only switchEnvironment can
     * set it to true, and then the result depends on appHost and its isTest argument.
     */
    public static boolean isProdEnv;

    /**
     * These three codes are compared against currentEnvironment in the static initializer and in
     * switchEnvironment; any other value selects the development host set.
     */
    public static final int envCodeTest = 1;
    public static final int envCodeStaging = 3;
    public static final int envCodeProduction = 0;

    /**
     * Base for redirectUrl and insGrabUrl, which are built from it at load; the saved
     * "app_default_host" preference can replace the branch value before those fields are built.
     */
    public static String appHost;
    /**
     * Set together with appHost in every branch, but the saved preference never overrides it, so
     * after an override the two can hold different hosts.
     */
    public static String appHostSecondary;
    public static String travelWebUrl;
    /**
     * Every field ending in Url that embeds the gateway copies this value as it stands once the
     * static initializer has finished, including any saved "app_default_gw_host" value.
     */
    public static String gatewayUrl;
    /**
     * Like appHostSecondary, this keeps its branch value even when a saved gateway replaces
     * gatewayUrl.
     */
    public static String gatewayUrlBackup;
    public static String flightUrl;
    /**
     * Holds an empty string in the development branch, so anything appended to it there yields a
     * bare relative path.
     */
    public static String carUrl;
    public static String appBaseUrl;
    public static String staticBaseUrl;
    /**
     * Neither the static initializer nor switchEnvironment assigns the image fields, so both keep
     * this one value in every environment.
     */
    public static String imageBaseUrl = "https://img2.host-b.example";
    public static String imageBaseUrlBackup = "https://img2.host-b.example";

    static {
        // Branches are tested as production (0), staging (3), test (1), then everything else; for
        // example, a flavor of 2 or -1 falls through to the development hosts.
        if (currentEnvironment == envCodeProduction) {
            appHost = "https://app.host-a.example";
            appHostSecondary = "https://app.host-a.example";
            travelWebUrl = "https://static.host-b.example/app/travel/index.html#/travel";
            gatewayUrl = "https://gw.host-a.example";
            gatewayUrlBackup = "https://gw.host-a.example";
            flightUrl = "https://static.host-b.example/app/flight";
            appBaseUrl = "https://static.host-b.example/app";
            staticBaseUrl = "https://static.host-b.example/app/";
            carUrl = "https://static.host-b.example/travel/car";
        } else if (envCodeStaging == currentEnvironment) {
            // Staging shares the production app host and static pages; only the gateway and its
            // backup point elsewhere, over plain HTTP.
            appHost = "https://app.host-a.example";
            appHostSecondary = "https://app.host-a.example";
            travelWebUrl = "https://static.host-b.example/app/travel/index.html#/travel";
            gatewayUrl = "http://172.16.30.34:9527";
            gatewayUrlBackup = "http://172.16.30.34:9527";
            flightUrl = "https://static.host-b.example/app/flight";
            appBaseUrl = "https://static.host-b.example/app";
            staticBaseUrl = "https://static.host-b.example/app/";
            carUrl = "https://static.host-b.example/travel/car";
        } else if (envCodeTest == currentEnvironment) {
            // The test set uses plain-HTTP hosts for the app, the gateway and the static pages.
            appHost = "http://apptest.host-c.example";
            appHostSecondary = "http://apptest.host-c.example";
            travelWebUrl = "http://testweb.host-b.example/apptest/travel/index.html#/travel";
            gatewayUrl = "http://gw.host-c.example";
            gatewayUrlBackup = "http://gw.host-c.example";
            flightUrl = "http://testweb.host-b.example/apptest/travel";
            appBaseUrl = "http://testweb.host-b.example/apptest";
            staticBaseUrl = "http://testweb.host-b.example/apptest/";
            carUrl = "http://testweb.host-b.example/travel/car";
        } else {
            // Development set, also reached by any unrecognised code; it reuses the test
            // static-page paths for flightUrl, appBaseUrl and staticBaseUrl, but not for
            // travelWebUrl.
            appHost = "http://app-dev.host-c.example";
            appHostSecondary = "http://app-dev.host-c.example";
            travelWebUrl = "http://testweb.host-b.example/appdev/index.html#/travel";
            gatewayUrl = "http://gw-dev.host-c.example";
            gatewayUrlBackup = "http://gw-dev.host-c.example";
            flightUrl = "http://testweb.host-b.example/apptest/travel";
            appBaseUrl = "http://testweb.host-b.example/apptest";
            staticBaseUrl = "http://testweb.host-b.example/apptest/";
            carUrl = "";
        }
        // Assigned after the branch, so even the production host set yields false at load.
        isProdEnv = false;
        // The saved host setting that LoadingActivity.initHosts applies also reaches the URLs
        // built below when the class loads.
        if (com.valdavel.basiclibrary.base.BaseApplication.getAppContext() != null) {
            // Only appHost and gatewayUrl can be replaced this way, and the branch value is passed
            // as the fallback. The context check skips the preference read when the class is
            // loaded before the application context exists.
            appHost = com.valdavel.basiclibrary.utils.SharedPrefsHelper.readStringOr("app_default_host", appHost);
            gatewayUrl = com.valdavel.basiclibrary.utils.SharedPrefsHelper.readStringOr("app_default_gw_host", gatewayUrl);
        }
    }

    // ==================== User APIs | 用户相关接口 ====================

    public static final String loginPath = "/app/gw/user/login";
    /**
     * These login paths hold only the path part, with no scheme or host.
     */
    public static final String codeLoginPath = "/app/gw/user/codeLogin";
    public static final String tokenLoginPath = "/app/gw/user/tokenLogin";
    /**
     * Built at class load from the gatewayUrl value at that moment; switchEnvironment rebuilds it
     * from the chosen environment's gatewayUrl.
     */
    public static String startUrl = gatewayUrl + "/app/gw/user/start";
    /**
     * These entries are also bare paths, unlike most of the user entries below, which are full
     * URLs.
     */
    public static final String userInfoPath = "/app/gw/user/info";
    public static final String oauthAuthorizePath = "/oauth_hs/v1/oauth/authorize";
    public static final String logoutPath = "/app/gw/user/logout";
    /**
     * Full URL made from the gateway captured at class load plus a path. Because it is final, it
     * keeps that gateway for the life of the process, even after switchEnvironment.
     */
    public static final String addFeedbackUrl = gatewayUrl + "/app/gw/user/addFeedback";
    /**
     * Non-final so that switchEnvironment can rebuild it with the newly selected gateway.
     */
    public static String changeUserUrl = gatewayUrl + "/app/gw/user/changeUser";
    /**
     * Final, so a later environment switch leaves this on the load-time gateway.
     */
    public static final String upTokenUrl = gatewayUrl + "/app/gw/user/getUpToken";
    public static String changePsUrl = gatewayUrl + "/app/gw/user/changePs";
    public static final String feedbackListUrl = gatewayUrl + "/app/gw/user/getFeedbackList";
    public static final String feedbackDetailUrl = gatewayUrl + "/app/gw/user/getFeedbackDetail";
    public static final String replyFeedbackUrl = gatewayUrl + "/app/gw/user/replyFeedback";
    public static final String walletBalanceUrl = gatewayUrl + "/app/gw/user/walletBalance";
    public static final String walletSeqUrl = gatewayUrl + "/app/gw/user/walletSeq";
    public static final String walletDetailUrl = gatewayUrl + "/app/gw/user/walletDetail";
    /**
     * Relative path among absolute URLs; it carries no gateway prefix.
     */
    public static final String walletTransferPath = "/1.0/wallet/transfer";
    public static final String weixinOauthUrl = gatewayUrl + "/app/gw/user/weixinOauth";
    public static final String cashbackUrl = gatewayUrl + "/app/gw/user/cashback";
    public static final String listAddressUrl = gatewayUrl + "/app/gw/user/listAddress";
    public static final String addAddressUrl = gatewayUrl + "/app/gw/user/addAddress";
    public static final String delAddressUrl = gatewayUrl + "/app/gw/user/delAddress";
    public static final String modifyAddressUrl = gatewayUrl + "/app/gw/user/modifyAddress";
    public static final String setDefaultAddressUrl = gatewayUrl + "/app/gw/user/setDefaultAddress";
    public static final String productShareInfoUrl = gatewayUrl + "/app/gw/user/getProductShareInfo";
    /**
     * Holds the same string as changeUserUrl, and switchEnvironment rebuilds both.
     */
    public static String changeUserAltUrl = gatewayUrl + "/app/gw/user/changeUser";
    /**
     * The finance/pwd endpoints here are built on the same gateway as the user endpoints; all of
     * them are final, so they are not rebuilt.
     */
    public static final String referenceListUrl = gatewayUrl + "/app/finance/pwd/getReferenceList";
    public static final String staffInfoUrl = gatewayUrl + "/app/finance/pwd/getStaffInfo";
    public static final String staffEvaluateUrl = gatewayUrl + "/app/finance/pwd/getStaffEvaluate";
    public static final String addStaffEvaluateUrl = gatewayUrl + "/app/finance/pwd/addStaffEvaluate";
    public static final String isEvaluateUrl = gatewayUrl + "/app/finance/pwd/isEvaluate";
    public static final String saveZxcmtPraiseUrl = gatewayUrl + "/app/finance/pwd/saveZxcmtPraise";
    public static final String coffeePositionUrl = gatewayUrl + "/app/finance/pwd/getCoffeePosition";
    public static final String allHsProductUrl = gatewayUrl + "/app/finance/pwd/getAllHSProduct";
    public static final String historyHsOrdersUrl = gatewayUrl + "/app/finance/pwd/getHistoryHSOrders";

    // ==================== Order APIs | 订单相关接口 ====================

    public static final String membershipCardUrl = "http://www.host-d.example/m/card.html";
    /**
     * The order entries are bare versioned paths with no host.
     */
    public static final String orderDetailPath = "/1.0/order/detail";
    public static final String orderDelPath = "/1.0/order/del";

    // ==================== Product APIs | 产品相关接口 ====================

    public static final String bannerListPath = "/1.2/banner/list";
    /**
     * The product paths share the "/1.2/product" prefix.
     */
    public static final String productExpressListPath = "/1.2/product/getExpressListByProduct";
    public static final String productCreateOrderPath = "/1.2/product/createOrder";
    public static final String productDetailPath = "/1.2/product/detail";
    public static final String productCommentListPath = "/1.2/product/mscmtlist";

    // ==================== Travel APIs ====================

    public static final String clubListPath = "/2.0/club/list";
    /**
     * Bare path, kept as written; it has no host part.
     */
    public static final String recommendListPath = "/2.0/recommend/reomnendList";
    public static final String listTravelPath = "/1.2/apptravel/listTravel";
    public static final String planeFindPath = "/1.3/plane/find";
    public static final String ticketCreateOrderPath = "/1.3/order/ticket/create";
    public static final String systemVersionPath = "/1.0/system/version";

    // ==================== Group Chat APIs | 群组聊天接口 ====================

    public static final String groupDetailPath = "/1.1/chat/group/detail";
    /**
     * The group chat paths share the "/1.1/chat/group" prefix.
     */
    public static final String groupJoinPath = "/1.1/chat/group/join";
    public static final String groupClientDelPath = "/1.1/chat/group/client/del";
    public static final String groupApplyUsersPath = "/1.1/chat/group/apply/users";
    public static final String groupApprovePath = "/1.1/chat/group/approve";
    public static final String groupKickPath = "/1.1/chat/group/kick";
    public static final String groupExitPath = "/1.1/chat/group/exit";
    public static final String groupUserPath = "/1.1/chat/group/user";
    public static final String groupAllUsersPath = "/1.1/chat/group/all/user";
    public static final String groupGagPath = "/1.1/chat/group/gag";
    public static final String groupChangePath = "/1.1/chat/group/change";
    public static final String groupChangeUserInfoPath = "/1.1/chat/group/change/user/info";
    public static final String groupUserStatusPath = "/1.1/chat/group/user/status";
    /**
     * The baitiao paths sit under the chat section but use their own "/1.1/baitiao" prefix.
     */
    public static final String baitiaoApplyPath = "/1.1/baitiao/apply";
    public static final String baitiaoRepayPath = "/1.1/baitiao/repay";
    public static final String baitiaoSendCodePath = "/1.1/baitiao/send/code";
    /**
     * A plain label string, not an endpoint path.
     */
    public static final String apiManagerTag = "ApiManager";

    // ==================== Distribution APIs | 分销相关接口 ====================

    public static final String cashInDetailListPath = "/1.2/distribution/cashInDetailList";
    /**
     * Lives under "/1.1/user" rather than the "/1.2/distribution" prefix that its neighbours use.
     */
    public static final String sendValidateSmsPath = "/1.1/user/send/validate/sms";
    public static final String commissionListPath = "/1.2/distribution/commissionList";
    public static final String spokesmanInfoPath = "/1.2/distribution/spokesmanInfo";
    public static final String doCashInPath = "/1.2/distribution/doCashIn";
    public static final String qrCodePagePath = "/1.2/distribution/qrCodePage";
    public static final String fansOrderListPath = "/1.2/distribution/fansOrderList";
    public static final String cashListPath = "/1.2/distribution/cashList";

    // ==================== Essay APIs | 文章相关接口 ====================

    public static final String essayReportListPath = "/1.2/essay/listEssayReport";
    public static final String essayListPath = "/1.2/essay/getListEssay";

    // ==================== Express APIs | 快递相关接口 ====================

    public static final String userAuthCancelPath = "/1.0/user/authCancel";
    /**
     * The express paths use the "/2.1" version segment.
     */
    public static final String getExpressPath = "/2.1/express/getExpress";
    public static final String expressTruePath = "/2.1/express/getTrue";

    // ==================== Reference/Staff APIs ====================

    public static final String referenceDetailPath = "/2.1/reference/getDetail";
    /**
     * The reference and staff paths are bare paths under the "/2.1" and "/2.2" version segments.
     */
    public static final String referenceCommentSavePath = "/2.1/reference/zxcmt/save";
    public static final String staffGratuityCreatePath = "/2.2/staff/gratuity/create";

    // ==================== Coffee APIs | 咖啡相关接口 ====================

    public static final String buildArticlePath = "/1.0/build/article.html#";
    /**
     * buildArticlePath ends with "#", so anything appended to it becomes the URL fragment.
     */
    public static final String coffeeGenerateOrderPath = "/2.2/coffee/generateNewOrder";
    /**
     * This path starts with a service segment and then a version, unlike the version-first paths
     * around it.
     */
    public static final String coffeeExpressFeePath = "/coffee/v1.0/product/getExpressFee";

    // ==================== Train APIs | 火车票接口 ====================

    public static final String trainCreateOrderPath = "/2.2/trainTicket/createOrder";
    public static final String trainCreateGrabOrderPath = "/2.2/trainTicket/createGrabOrder";

    // ==================== Hotel APIs | 酒店相关接口 ====================

    public static final String hotelRoomPicPath = "/hotel/v1.0/hhs/getHotelRoomPic";
    /**
     * The hotel paths share "/hotel/v1.0/hhs"; hotelCreateOrderPath in this group goes to
     * "/oc/v1.0" instead.
     */
    public static final String hotelSuggestionPath = "/hotel/v1.0/hhs/suggestion";
    public static final String hotelSearchPath = "/hotel/v1.0/hhs/hotelSearch";
    public static final String hotelDetailPath = "/hotel/v1.0/hhs/getHotelDetail";
    public static final String hotelDetailV2Path = "/hotel/v1.0/hhs/getHotelDetailV2";
    public static final String hotelRoomTypeDetailPath = "/hotel/v1.0/hhs/getHotelRoomTypeDetail";
    public static final String ratePlanQueryPath = "/hotel/v1.0/hhs/queryRatePlanInTime";
    public static final String hotelCreateOrderPath = "/oc/v1.0/order/createOrder";
    public static final String hotelBrandListPath = "/hotel/v1.0/hhs/listHotelBrand";
    /**
     * The "/2.5" banner and meta paths are grouped here with the hotel paths but use the
     * version-first style.
     */
    public static final String bannerListV25Path = "/2.5/banner/list";
    public static final String hotelPicPath = "/hotel/v1.0/hhs/getHotelPic";
    public static final String recommendListV25Path = "/2.5/banner/reomnendList";
    public static final String allMetaPath = "/2.5/meta/getAllMeta";
    public static final String autoQuestionsPath = "/1.0/build/autoQues.html";
    public static final String listTravelV12Path = "/1.2/apptravel/listTravel";
    public static final String blackCardIntroPath = "/1.0/build/mblackintro.html";
    public static final String trainCreateChargePath = "/2.2/trainTicket/createCharge";
    public static final String trainCreateChangeOrderPath = "/2.2/trainTicket/createChangeOrder";

    // ==================== Finance APIs ====================

    public static final String financeAsclimitPath = "/2.4/finance/hfive/asclimit ";
    public static final String bankCardListPath = "/2.4/finance/hfive/bankCardList ";
    /**
     * The finance paths share the "/2.4/finance/hfive" prefix, except for certification and order
     * callback paths.
     */
    public static final String quotaAvailablePath = "/2.4/finance/hfive/getQuotaAvailableCSevenDRefund";
    public static final String addBankCardPath = "/2.4/finance/hfive/addBankCard";
    public static final String captchaPath = "/2.4/finance/hfive/getCaptcha";
    public static final String userBankCardPath = "/2.4/finance/hfive/getUserBankCard";
    public static final String changeBankCardPath = "/2.4/finance/hfive/changeBankCard";
    public static final String productListPath = "/2.4/finance/hfive/getProductList";
    public static final String finBannerPath = "/2.4/finance/hfive/getFinBanner";
    public static final String signBillPayPath = "/2.4/finance/hfive/getSignBillPay";
    public static final String signBillPayDetailPath = "/2.4/finance/hfive/getSignBillPayDetail";
    public static final String orderSynCallbackPath = "/1.0/order/synCallback";
    public static final String financeLoginPath = "/2.4/finance/hfive/login";
    public static final String financeCertificationPath = "/2.4/finance/apply/certification";
    public static final String installmentOptionsPath = "/2.4/finance/hfive/getInstallmentOptions";
    public static final String installmentPath = "/2.4/finance/hfive/getInstallment";
    public static final String certificationTbPath = "/2.4/finance/hfive/certificationTb";
    public static final String installmentPaymentPath = "/2.4/finance/hfive/payment";
    public static final String installmentPeriodDetailPath = "/2.4/finance/hfive/periodDetail";
    public static final String receiveAllMsgPath = "/2.4/finance/hfive/receive/allMsg";
    /**
     * Holds the same string as receiveAllMsgPath.
     */
    public static final String receiveAllMsgAltPath = "/2.4/finance/hfive/receive/allMsg";

    // ==================== Identification APIs ====================

    public static final String addResultYbPath = "/identify/v1/identifications/addResultYb";
    /**
     * The identification paths share "/identify/v1/identifications".
     */
    public static final String authFinishPath = "/identify/v1/identifications/authFinish";

    // ==================== Hotel Extended APIs | 酒店扩展接口 ====================

    public static final String hotelPayStatusPath = "/hotel/v1.0/hhs/getPayStatus";
    /**
     * The hotel extended paths use the same "/hotel/v1.0/hhs" prefix as the earlier hotel group.
     */
    public static final String hotelCityBrandPath = "/hotel/v1.0/hhs/hotelCityBrand";
    public static final String hotBrandKeywordPath = "/hotel/v1.0/hhs/getHotBrandAndHotKeyWord";
    public static final String screeningConditionsPath = "/hotel/v1.0/hhs/screeningConditions";
    public static final String saveKeywordPath = "/hotel/v1.0/hhs/saveKeyWordContent";

    // ==================== Misc APIs ====================

    public static final String pyqOrderCreatePath = "/1.0/order/create/pyqOrder";
    public static final String starServicePath = "/1.0/build/starService.html";
    public static final String financeMsgPushsPath = "/2.4/finance/hfive/getFinanceMsgPushs";

    /**
     * These record paths have only a version segment and no service segment of their own.
     */
    public static final String addRecordPath = "/v1.0/add";
    public static final String deletePath = "/v1.0/delete";
    public static final String deleteByRidPath = "/v1.0/deleteByRid";
    public static final String getByUidAndRidPath = "/v1.0/getByUidAndRid";
    public static final String getCountByUidPath = "/v1.0/getCountByUid";

    /**
     * Service-prefixed path under "/msgq".
     */
    public static final String queryByUidPath = "/msgq/v1.0/mc/queryByUid";

    /**
     * A complete URL that is fixed in every environment and not derived from any base field.
     */
    public static final String privilegeUrl = "https://host-b.example/m/privilege.html?from=applogin";

    // ==================== Banner APIs ====================

    public static final String bannerByTypePath = "/system/v1.0/banner/getBannerByType";

    // ==================== Incentive APIs ====================

    public static final String incentiveFlagUpdatePath = "/guanwang/incentive/notify/update/flag";

    // ==================== Recommend APIs ====================

    public static final String recommendationListPath = "/bm/v1.0/recommend/recommendList";

    // ==================== Identification APIs ====================

    public static final String identificationSerialPath = "/identify/v1/identifications/serial";
    /**
     * Same prefix as identificationSerialPath.
     */
    public static final String addResultPath = "/identify/v1/identifications/addResult";

    // ==================== App Version APIs ====================

    public static String appVersionUrl = gatewayUrl + "/system/v1.0/appVersion/getAppVersion";

    // ==================== Feedback APIs ====================

    public static final String feedbackSubmitUrl = gatewayUrl + "/fc_hs/v1/feedback/feedback";
    /**
     * The feedback URLs are final, so they keep the gateway from class load.
     */
    public static final String replyForUserUrl = gatewayUrl + "/fc_hs/v1/feedback/replyForUser";
    public static final String queryForUserUrl = gatewayUrl + "/fc_hs/v1/feedback/queryForUser";
    public static final String queryChatForUserUrl = gatewayUrl + "/fc_hs/v1/feedback/queryChatForUser";

    // ==================== KF Order APIs ====================

    public static final String kfOrderDetailUrl = gatewayUrl + "/kf_iface/v1/order/getOrderDetail";
    public static final String kfOrderDelUrl = gatewayUrl + "/kf_iface/v1/order/del";
    /**
     * Built like the other gateway URLs despite its constant-style name, and likewise fixed at
     * load.
     */
    public static final String SHARE_CONFIG_URL = gatewayUrl + "/app_hs/v1/share/getShareConfig";

    // ==================== Finance Pwd APIs ====================

    public static String financeChangeUserUrl = gatewayUrl + "/app/finance/pwd/changeUser";
    /**
     * The non-final fields in this block are rebuilt by switchEnvironment; the final ones, such as
     * startPagesUrl and travelConfigsUrl, are not.
     */
    public static String setPasswordUrl = gatewayUrl + "/app/finance/pwd/setPassword";
    public static String getCodeUrl = gatewayUrl + "/app/finance/pwd/getCode";
    public static String checkPasswordUrl = gatewayUrl + "/app/finance/pwd/checkPassword";
    public static String changePasswordUrl = gatewayUrl + "/app/finance/pwd/changePassword";
    public static String checkCodeUrl = gatewayUrl + "/app/finance/pwd/checkCode";
    public static String sendVoiceCodeUrl = gatewayUrl + "/app/finance/pwd/sendVoiceCode";
    public static final String newChatObjectUrl = gatewayUrl + "/app/gw/user/getNewChatObject";
    public static final String startPagesUrl = gatewayUrl + "/app/finance/pwd/getStartPages";
    public static String psCodeUrl = gatewayUrl + "/app/finance/pwd/getPsCode";
    public static String financeChangePsUrl = gatewayUrl + "/app/finance/pwd/changePs";
    public static final String travelConfigsUrl = gatewayUrl + "/app/finance/pwd/getTravelConfigs";
    public static final String orderListUrl = gatewayUrl + "/app/finance/pwd/getOrderList";
    public static final String secondMetaUrl = gatewayUrl + "/app/finance/pwd/getSecondMetaByFirstId";
    public static final String moneyQuesUrl = gatewayUrl + "/app/finance/pwd/getMoneyQues";
    public static final String allQuesUrl = gatewayUrl + "/app/finance/pwd/getAllQues";

    // ==================== Other | 其他相关接口 ====================

    public static final String redirectUrl = appHost + "/1.0/build/redirect.html ";
    /**
     * Built from appHost as it stood at load, saved override included; both fields are final, so
     * an environment switch leaves them unchanged.
     */
    public static final String insGrabUrl = appHost + "/1.0/build/ins_grab.html";

    // ==================== Utility | 工具属性 ====================

    /**
     * 获取 NetClient 实例，用于发起网络请求。
     *
     * @return {@link NetClient} 实例
     */
    public static CallManager getApiService() {
        // Delegates to NetClient.getInstance(); the value is typed as CallManager, so callers see
        // only that type's methods.
        return NetClient.getInstance();
    }

    /**
     * 运行时切换 API 环境。
     *
     * @param environment 目标环境代码 ({@code envCodeProduction}, {@code envCodeTest}, {@code envCodeStaging})
     * @param isTest      是否为测试模式
     */
    public static void switchEnvironment(int environment, boolean isTest) {
        // Stored before the branch so the comparisons below and any other reader of
        // currentEnvironment see the new code.
        currentEnvironment = environment;
        // Codes are compared in the same order as at class load. An unknown code takes the last
        // branch.
        if (currentEnvironment == envCodeProduction) {
            // These are the same host sets as at class load, but the saved host and gateway
            // preferences are not read again, so switching drops any override.
            appHost = "https://app.host-a.example";
            appHostSecondary = "https://app.host-a.example";
            travelWebUrl = "https://static.host-b.example/app/travel/index.html#/travel";
            gatewayUrl = "https://gw.host-a.example";
            gatewayUrlBackup = "https://gw.host-a.example";
            flightUrl = "https://static.host-b.example/app/flight";
            appBaseUrl = "https://static.host-b.example/app";
            staticBaseUrl = "https://static.host-b.example/app/";
            carUrl = "https://static.host-b.example/travel/car";
        } else if (envCodeStaging == currentEnvironment) {
            appHost = "https://app.host-a.example";
            appHostSecondary = "https://app.host-a.example";
            travelWebUrl = "https://static.host-b.example/app/travel/index.html#/travel";
            gatewayUrl = "http://172.16.30.34:9527";
            gatewayUrlBackup = "http://172.16.30.34:9527";
            flightUrl = "https://static.host-b.example/app/flight";
            appBaseUrl = "https://static.host-b.example/app";
            staticBaseUrl = "https://static.host-b.example/app/";
            carUrl = "https://static.host-b.example/travel/car";
        } else if (envCodeTest == currentEnvironment) {
            appHost = "http://apptest.host-c.example";
            appHostSecondary = "http://apptest.host-c.example";
            travelWebUrl = "http://testweb.host-b.example/apptest/travel/index.html#/travel";
            gatewayUrl = "http://gw.host-c.example";
            gatewayUrlBackup = "http://gw.host-c.example";
            flightUrl = "http://testweb.host-b.example/apptest/travel";
            appBaseUrl = "http://testweb.host-b.example/apptest";
            staticBaseUrl = "http://testweb.host-b.example/apptest/";
            carUrl = "http://testweb.host-b.example/travel/car";
        } else {
            // Fallback for any code other than 0, 3 or 1; carUrl becomes empty.
            appHost = "http://app-dev.host-c.example";
            appHostSecondary = "http://app-dev.host-c.example";
            travelWebUrl = "http://testweb.host-b.example/appdev/index.html#/travel";
            gatewayUrl = "http://gw-dev.host-c.example";
            gatewayUrlBackup = "http://gw-dev.host-c.example";
            flightUrl = "http://testweb.host-b.example/apptest/travel";
            appBaseUrl = "http://testweb.host-b.example/apptest";
            staticBaseUrl = "http://testweb.host-b.example/apptest/";
            carUrl = "";
        }
        // True only when the production app host was chosen and isTest is false. Staging shares
        // that host, so switchEnvironment(3, false) also gives true; switchEnvironment(1, false)
        // gives false, and any call with isTest true gives false.
        isProdEnv = ("https://app.host-a.example".equals(appHost)) && !isTest;
        // Rebuilt from the newly chosen gateway. For example, after switchEnvironment(1, false)
        // this becomes the test gateway plus "/app/gw/user/start", while a final field such as
        // upTokenUrl keeps the gateway from load.
        startUrl = gatewayUrl + "/app/gw/user/start";
        isProdEnv = ("https://app.host-a.example".equals(appHost)) && !isTest;
        // This list matches every non-final URL field in the class; a new mutable URL field must
        // be rebuilt here too, or it stays on the previous gateway.
        changeUserUrl = gatewayUrl + "/app/gw/user/changeUser";
        changePsUrl = gatewayUrl + "/app/gw/user/changePs";
        financeChangeUserUrl = gatewayUrl + "/app/finance/pwd/changeUser";
        setPasswordUrl = gatewayUrl + "/app/finance/pwd/setPassword";
        getCodeUrl = gatewayUrl + "/app/finance/pwd/getCode";
        checkPasswordUrl = gatewayUrl + "/app/finance/pwd/checkPassword";
        changePasswordUrl = gatewayUrl + "/app/finance/pwd/changePassword";
        checkCodeUrl = gatewayUrl + "/app/finance/pwd/checkCode";
        psCodeUrl = gatewayUrl + "/app/finance/pwd/getPsCode";
        financeChangePsUrl = gatewayUrl + "/app/finance/pwd/changePs";
        // appVersionUrl is declared far from the other mutable URLs but is rebuilt in the same
        // pass.
        appVersionUrl = gatewayUrl + "/system/v1.0/appVersion/getAppVersion";
        sendVoiceCodeUrl = gatewayUrl + "/app/finance/pwd/sendVoiceCode";
        changeUserAltUrl = gatewayUrl + "/app/gw/user/changeUser";


    }
}
