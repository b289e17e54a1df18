/*
 * Holds the app's network addresses as static fields: fixed relative endpoint paths, absolute page
 * URLs, and host fields that start unset and are filled in per environment. setEnvironment picks
 * one of four host sets from an environment code, stores the code and debug flag, and passes both
 * to AppInitConfig and ApiEndpoints. It then rebuilds every full URL made by joining a host with a
 * path. The query methods at the end read back the stored code and flag. The host-based URLs are
 * first built during class initialization, while the hosts are still null, so setEnvironment must
 * run before any of them is read.
 */
package com.valdavel.basiclibrary.http.v2;

import com.valdavel.basiclibrary.config.AppInitConfig;
import com.valdavel.basiclibrary.http.ApiEndpoints;

/**
 * Every member is static, so the class works as one process-wide registry. A later setEnvironment
 * call overwrites the values in place, and any copy taken earlier keeps the old value.
 */
public class ApiUrls {
    // 0：生产 1：测试 3：预生产 其他：开发
    public static int environment = 1;
    // 是否调试模式
    public static boolean debugMode = true;

    /*** H5 页面 */
    public static String webHost;// web页面host
    /**
     * Like webHost, the host and page fields here stay null until setEnvironment assigns them. In
     * all four branches appHost gets the same string as webHost.
     */
    public static String appHost;// app页面host
    public static String travelPageUrl;// travel 模块页面path
    public static String gatewayHost;// 网关
    /**
     * In all four branches this gets the same value as gatewayHost, so until the branches diverge
     * both lines point at one gateway.
     */
    public static String gatewayHostAlt;//网关备用线路
    public static String flightPageUrl;//机票H5路由
    public static String staticAppUrl;//静态页面url
    /**
     * In every branch this equals staticAppUrl with a single "/" appended, so a relative page name
     * can be appended directly without adding a separator.
     */
    public static String staticAppBaseUrl; //静态页面基路径，以/结尾

    /*** 其他 */
    public static String pushHost; // 推送
    /**
     * setEnvironment never reassigns the image hosts, so they keep this default in every
     * environment. imageHostAlt holds exactly the same string.
     */
    public static String imageHost = "https://img2.portal.example";// 图片
    public static String imageHostAlt = "https://img2.portal.example";// 图片

    /*** 公共接口 */
    public static final String expressTruePath = "/2.1/express/getTrue";
    public static final String loginPath = "/app/gw/user/login";
    public static final String tokenLoginPath = "/app/gw/user/tokenLogin";
    public static final String userInfoPath = "/app/gw/user/info";
    public static final String feedbackAddPath = "/1.0/feedback/add";
    /**
     * Relative like its neighbours, and unlike startPath below it is final and never rebuilt.
     */
    public static final String upTokenPath = "/1.0/system/upToken";//上传图片时获取token
    public static final String logoutPath = "/app/gw/user/logout";
    /**
     * Built at class load from the gatewayHost value at that moment; setEnvironment rebuilds it
     * from the chosen environment's gatewayHost.
     */
    public static String startPath = gatewayHost + "/app/gw/user/start";
    /*** 会员相关接口 */
    public static final String orderDetailPath = "/1.0/order/detail";//订单详情
    public static final String orderDeletePath = "/1.0/order/del";//删除订单
    public static final String feedbackListPath = "/1.0/feedback/list";//意见反馈-列表
    public static final String feedbackDetailPath = "/1.0/feedback/detail";//意见反馈-详情
    public static final String feedbackReplyPath = "/1.0/feedback/reply";//意见反馈-回复
    public static final String walletBalancePath = "/1.0/wallet/balance";//钱包-余额
    public static final String walletSeqPath = "/1.0/wallet/seq";//钱包-流水
    public static final String walletTransferPath = "/1.0/wallet/transfer";//钱包-转帐
    public static final String walletDetailPath = "/1.0/wallet/detail";//钱包-收支单笔详情
    public static final String weixinOauthPath = "/1.0/user/weixin/oauth";//绑定微信
    public static final String systemVersionPath = "/1.0/system/version";//获取app版本信息
    public static final String orderCashbackPath = "/1.0/order/cashback";//返现
    /**
     * Absolute and final, so it points at the same host whichever environment is selected.
     */
    public static final String cardPageUrl = "https://portal.example/m/card.html"; // 会员卡h5页面
    /*** 群相关接口*/
    public static final String groupDetailPath = "/1.1/chat/group/detail";//群详情
    /**
     * All group chat paths share the /1.1/chat/group prefix and differ only in the trailing
     * segments.
     */
    public static final String groupJoinPath = "/1.1/chat/group/join";//加入群
    public static final String groupClientDelPath = "/1.1/chat/group/client/del";//群-客户端删除
    public static final String groupApplyUsersPath = "/1.1/chat/group/apply/users";//需要审核用户列表
    public static final String groupKickPath = "/1.1/chat/group/kick";//踢出群
    public static final String groupExitPath = "/1.1/chat/group/exit";//退出群
    public static final String groupUserPath = "/1.1/chat/group/user";//群成员
    public static final String groupAllUserPath = "/1.1/chat/group/all/user";//全部用户
    public static final String groupGagPath = "/1.1/chat/group/gag";//群禁言
    public static final String groupChangePath = "/1.1/chat/group/change";//群-编辑群信息
    public static final String groupApprovePath = "/1.1/chat/group/approve";//群-审批群申请
    public static final String groupChangeUserInfoPath = "/1.1/chat/group/change/user/info";//群-修改成员信息
    public static final String groupUserStatusPath = "/1.1/chat/group/user/status";//群成员状态
    public static final String ticketCreatePath = "/1.3/order/ticket/create";
    public static final String productShareInfoPath = "/1.2/product/getProductShareInfo";//获取分享产品信息
    // 生产环境
    public static final int ENV_PRODUCTION = 0;
    public static final String userChangePath = "/1.0/user/change";//用户切换
    /**
     * At class load gatewayHost is null, and Java string concatenation turns a null reference into
     * the text "null". This field therefore starts as "null/app/gw/user/changeUser" until
     * setEnvironment rebuilds it from the chosen gateway.
     */
    public static String changeUserUrl = gatewayHost + "/app/gw/user/changeUser";
    /**
     * Built and rebuilt the same way as changeUserUrl, so it holds a usable address only after
     * setEnvironment has run.
     */
    public static String changePsUrl = gatewayHost + "/app/gw/user/changePs";
    public static final String clubListPath = "/2.0/club/list";                  //会所列表
    public static final String recommendListPath = "/2.0/recommend/reomnendList";      //推荐列表
    public static final String apptravelListPath = "/1.2/apptravel/listTravel";      //精选旅行-列表
    public static final String authCancelPath = "/1.0/user/authCancel";          //取消授权
    public static final String expressGetPath = "/2.1/express/getExpress";
    public static final String referenceListPath = "/2.1/reference/getList";
    public static final String referenceDetailPath = "/2.1/reference/getDetail";
    public static final String referenceSavePath = "/2.1/reference/zxcmt/save";          //保存评论
    public static final String staffInfoPath = "/2.1/staff/staffInfo";          //客服信息
    public static final String staffEvaluatePath = "/2.1/staff/staffEvaluate";          //客服评价
    public static final String addStaffEvaluatePath = "/2.1/staff/add/staffEvaluate";          //新增客服评价
    public static final String referencePraiseSavePath = "/2.1/reference/zxcmtPraise/save";          //点赞
    public static final String gratuityCreatePath = "/2.2/staff/gratuity/create";          //打赏
    /**
     * Ends with "#", so any text appended to it goes into the URL fragment rather than the server
     * path.
     */
    public static final String articleHtmlPath = "/1.0/build/article.html#";
    public static final String coffeePositionPath = "/2.2/coffee/position";//获取所有咖啡门店
    public static final String coffeeProductsPath = "/2.2/coffee/allHSProduct";//获取门店对应的咖啡商品
    public static final String coffeeGenerateOrderPath = "/2.2/coffee/generateNewOrder";//生成咖啡订单
    public static final String coffeeHistoryOrdersPath = "/2.2/coffee/historyHSOrders";//获取咖啡历史订单
    public static final String coffeeExpressFeePath = "/coffee/v1.0/product/getExpressFee";

    /*** 火车票接口*/
    public static final String trainCreateOrderPath = "/2.2/trainTicket/createOrder";//创建直接购买的订单-生成订单
    /**
     * The train ticket paths share the /2.2/trainTicket prefix. trainChangeOrderPath further down
     * uses the same prefix.
     */
    public static final String trainGrabOrderPath = "/2.2/trainTicket/createGrabOrder";//抢票订单
    public static final String mblackIntroPath = "/1.0/build/mblackintro.html";//mblack权益
    public static final String trainChargePath = "/2.2/trainTicket/createCharge";//创建支付


    /*** 白条相关接口*/
    public static final String baitiaoApplyPath = "/1.1/baitiao/apply";//申请白条
    public static final String baitiaoRepayPath = "/1.1/baitiao/repay";//白条还款
    public static final String baitiaoSendCodePath = "/1.1/baitiao/send/code";//白条短信验证

    /*** web页面相关常量*/
    public static String insGrabPageUrl = webHost + "/1.0/build/ins_grab.html";
    /**
     * Both insGrabPageUrl and this field are built from webHost, not gatewayHost, and
     * setEnvironment rebuilds them from the web host it assigns.
     */
    public static String redirectPageUrl = webHost + "/1.0/build/redirect.html ";      // 跳转页面

    /*** 金融密码相关接口*/
    public static String financeChangeUserUrl = gatewayHost + "/app/finance/pwd/changeUser";      // 切换用户
    /**
     * Each finance password URL under /app/finance/pwd is reassigned near the end of
     * setEnvironment. A URL added to this group needs a matching reassignment there, or it keeps
     * its "null"-prefixed initial value.
     */
    public static String setPasswordUrl = gatewayHost + "/app/finance/pwd/setPassword";           // 设置密码
    public static String getCodeUrl = gatewayHost + "/app/finance/pwd/getCode";                   // 获取验证码
    public static String checkPasswordUrl = gatewayHost + "/app/finance/pwd/checkPassword";       // 校验密码
    public static String changePasswordUrl = gatewayHost + "/app/finance/pwd/changePassword";     // 修改密码
    public static String checkCodeUrl = gatewayHost + "/app/finance/pwd/checkCode";               // 校验验证码
    public static String sendVoiceCodeUrl = gatewayHost + "/app/finance/pwd/sendVoiceCode";       // 语音验证码
    public static String getPsCodeUrl = gatewayHost + "/app/finance/pwd/getPsCode";               // 获取登录密码验证码
    public static String financeChangePsUrl = gatewayHost + "/app/finance/pwd/changePs";          // 修改登录密码
    /*** 分销*/
    public static final String cashInDetailListPath = "/1.2/distribution/cashInDetailList"; //分销-现金明细列表
    public static final String sendValidateSmsPath = "/1.1/user/send/validate/sms";   //发送短信验证码
    public static final String commissionListPath = "/1.2/distribution/commissionList";     //佣金列表
    public static final String spokesmanInfoPath = "/1.2/distribution/spokesmanInfo";      //代言人信息
    public static final String doCashInPath = "/1.2/distribution/doCashIn";              //提现
    public static final String qrCodePagePath = "/1.2/distribution/qrCodePage";          //二维码页面查询
    public static final String fansOrderListPath = "/1.2/distribution/fansOrderList";       //粉丝订单列表
    public static final String bannerListPath = "/1.2/banner/list";
    public static final String addressListPath = "/1.0/user/address/list";
    public static final String addAddressPath = "/1.0/user/add/address";
    public static final String deleteAddressPath = "/1.0/user/del/address";
    public static final String modifyAddressPath = "/1.0/user/modify/address";
    public static final String defaultAddressPath = "/1.0/user/default/address";
    public static final String productExpressListPath = "/1.2/product/getExpressListByProduct";
    public static final String productCreateOrderPath = "/1.2/product/createOrder";
    public static final String productDetailPath = "/1.2/product/detail";
    public static final String productCommentListPath = "/1.2/product/mscmtlist";
    public static final String cashListPath = "/1.2/distribution/cashList";
    public static final String essayReportListPath = "/1.2/essay/listEssayReport";
    public static final String voiceCodePath = "/1.0/user/voiceCode";
    public static final String essayListPath = "/1.2/essay/getListEssay";
    public static final String planeFindPath = "/1.3/plane/find";
    /*** 测试环境 */
    public static final int ENV_TEST = 1;
    /** 金融H5接口 */
    public static final String installmentOptionsPath = "/2.4/finance/hfive/getInstallmentOptions";                   // 分期选项
    public static final String certificationTbPath = "/2.4/finance/hfive/certificationTb";
    public static final String paymentPath = "/2.4/finance/hfive/payment";
    public static final String periodDetailPath = "/2.4/finance/hfive/periodDetail";
    public static final String receiveAllMsgPath = "/2.4/finance/hfive/receive/allMsg";
    /**
     * Holds exactly the same string as receiveAllMsgPath, so a request to either reaches the same
     * endpoint.
     */
    public static final String receiveAllMsgAltPath = "/2.4/finance/hfive/receive/allMsg";
    public static final String startPagePath = "/2.4/finance/hfive/get/startPage";                      // 启动页
    /*** 酒店接口 */
    public static final String hotelRoomPicPath = "/hotel/v1.0/hhs/getHotelRoomPic";// 酒店房图
    public static final String hotelSuggestionPath = "/hotel/v1.0/hhs/suggestion";// 搜索联想
    public static final String hotelSearchPath = "/hotel/v1.0/hhs/hotelSearch";// 搜索酒店
    public static final String hotelDetailPath = "/hotel/v1.0/hhs/getHotelDetail";// 酒店详情
    public static final String hotelDetailV2Path = "/hotel/v1.0/hhs/getHotelDetailV2";// 酒店详情v2
    public static final String hotelRoomTypeDetailPath = "/hotel/v1.0/hhs/getHotelRoomTypeDetail";// 酒店房型详情

    public static final String ratePlanPath = "/hotel/v1.0/hhs/queryRatePlanInTime";// 实时报价

    /**
     * Uses the /oc/v1.0 prefix rather than the /hotel/v1.0/hhs prefix of the surrounding hotel
     * paths.
     */
    public static final String createHotelOrderPath = "/oc/v1.0/order/createOrder";// 生成酒店订单

    public static final String hotelBrandListPath = "/hotel/v1.0/hhs/listHotelBrand";// 品牌列表

    public static final String bannerListV2Path = "/2.5/banner/list";// banner

    public static final String hotelPicPath = "/hotel/v1.0/hhs/getHotelPic";// 酒店图片


    public static final String recommendListV2Path = "/2.5/banner/reomnendList";// 推荐列表


    /*** 基础动态化配置项接口 */
    public static final String allMetaPath = "/2.5/meta/getAllMeta";// 全部配置


    public static final String autoQuesPagePath = "/1.0/build/autoQues.html";// 自动问答页面


    /**
     * Identical in value to apptravelListPath, so the two can be swapped without changing the
     * request.
     */
    public static final String apptravelListAltPath = "/1.2/apptravel/listTravel";      //精选旅行-列表

    public static final String hotelPayStatusPath = "/hotel/v1.0/hhs/getPayStatus";//酒店查询支付状态

    public static final String hotelCityBrandPath = "/hotel/v1.0/hhs/hotelCityBrand"; //酒店城市品牌

    public static final String trainChangeOrderPath = "/2.2/trainTicket/createChangeOrder";//生成改签订单

    public static final String asclimitPath = "/2.4/finance/hfive/asclimit ";// 限额
    public static final String bankCardListPath = "/2.4/finance/hfive/bankCardList ";// 银行卡列表
    public static final String quotaAvailablePath = "/2.4/finance/hfive/getQuotaAvailableCSevenDRefund";// 查询7天可用额度
    public static final String addBankCardPath = "/2.4/finance/hfive/addBankCard";// 添加银行卡
    public static final String captchaPath = "/2.4/finance/hfive/getCaptcha";// 获取验证码
    public static final String userBankCardPath = "/2.4/finance/hfive/getUserBankCard";// 已有银行卡
    public static final String changeBankCardPath = "/2.4/finance/hfive/changeBankCard";// 替换银行卡
    public static final String productListPath = "/2.4/finance/hfive/getProductList";// 产品列表

    public static final String finBannerPath = "/2.4/finance/hfive/getFinBanner";//金融banner

    public static final String signBillPayPath = "/2.4/finance/hfive/getSignBillPay";              // 签约账单支付
    public static final String signBillPayDetailPath = "/2.4/finance/hfive/getSignBillPayDetail";              // 签约账单支付详情


    /*** 同步回调*/
    public static final String synCallbackPath = "/1.0/order/synCallback";
    /*** 会员聊天对象*/
    public static final String chatObjectPath = "/1.0/user/new/chat/Object";
    /*** 登录接口*/
    public static final String financeLoginPath = "/2.4/finance/hfive/login";
    /*** 认证申请*/
    public static final String certificationApplyPath = "/2.4/finance/apply/certification";

    public static final String installmentPath = "/2.4/finance/hfive/getInstallment";              // 分期


    /**
     * false until setEnvironment sets it. It becomes true only when the web host assigned there is
     * the production one and debug is false. Because the staging branch assigns that same web
     * host, code 3 with debug false also gives true.
     */
    public static boolean productionAppMode; // 生产环境且非调试模式
    /**
     * setEnvironment matches only the codes 0, 1 and 3. Any other code, for example 2 or -1,
     * selects the development hosts.
     */
    public static final int ENV_STAGING = 3; // 预生产环境
    public static final String hotBrandKeywordPath = "/hotel/v1.0/hhs/getHotBrandAndHotKeyWord";// 获取热门品牌和热词
    public static final String screeningConditionsPath = "/hotel/v1.0/hhs/screeningConditions";// 筛选条件
    public static final String saveKeywordPath = "/hotel/v1.0/hhs/saveKeyWordContent";// 保存首页搜索词
    public static final String createPyqOrderPath = "/1.0/order/create/pyqOrder";//创建订单
    public static final String starServicePagePath = "/1.0/build/starService.html";//星级服务页面
    public static final String financeMsgPushPath = "/2.4/finance/hfive/getFinanceMsgPushs";  //金融推送消息
    public static final String travelConfigsPath = "/2.6/travelConfig/getTravelConfigs";//旅游动态配置项

    public static final String orderListPath = "/2.6/order/list";//订单列表
    /**
     * These five paths have no service prefix, unlike queryByUidPath, which starts with /msgq.
     */
    public static final String addPath = "/v1.0/add";
    public static final String deletePath = "/v1.0/delete";
    public static final String deleteByRidPath = "/v1.0/deleteByRid";
    public static final String getByUidAndRidPath = "/v1.0/getByUidAndRid";
    public static final String getCountByUidPath = "/v1.0/getCountByUid";
    public static final String queryByUidPath = "/msgq/v1.0/mc/queryByUid";
    /** web页面 */
    public static final String privilegePageUrl = "https://portal.example/m/privilege.html?from=applogin"; // 特权页面
    /** 配置 */
    public static final String secondMetaPath = "/2.5/meta/getSecondMetaByFirstId";//获取二级配置项
    public static final String moneyQuesPath = "/2.5/meta/getMoneyQues";//金融问题列表
    public static final String allQuesPath = "/2.5/meta/getAllQues";//全部问题和答案
    public static final String bannerByTypePath = "/system/v1.0/banner/getBannerByType";//按类型获取banner
    /**
     * Built at class load from the gatewayHost value at that moment; setEnvironment rebuilds it
     * for the chosen environment.
     */
    public static String appVersionUrl = gatewayHost + "/system/v1.0/appVersion/getAppVersion";//app版本信息
    /**
     * Relative like the other paths, and also not tied to a version segment such as /1.0 or /v1.0.
     */
    public static final String notifyFlagPath = "/guanwang/incentive/notify/update/flag";// 更新通知标记
    public static final String bmRecommendListPath = "/bm/v1.0/recommend/recommendList";  //推荐列表
    private static volatile CallManager instance;

    /**
     * Stores the code and flag, then passes the same two values to AppInitConfig.sFlavor and
     * ApiEndpoints.switchEnvironment before this class's own hosts change. Code reached from that
     * call would still read the previous environment's hosts here. The host branch and the rebuild
     * of derived URLs must stay in that order.
     */
    public static void setEnvironment(int env, boolean debug) {
        environment = env;
        debugMode = debug;
        AppInitConfig.sFlavor = env;
        ApiEndpoints.switchEnvironment(env, debug);


        // The literal 0 matches ENV_PRODUCTION, so this is the production branch.
        if (env == 0) {
            webHost = "https://app.service.example";
            appHost = "https://app.service.example";
            travelPageUrl = "https://static.portal.example/app/travel/index.html#/travel";

            gatewayHost = "https://gw.service.example";
            gatewayHostAlt = "https://gw.service.example";
            flightPageUrl = "https://static.portal.example/app/flight";
            staticAppUrl = "https://static.portal.example/app";
            staticAppBaseUrl = "https://static.portal.example/app/";
            pushHost = "https://cpush.service.example/";

        } else if (ENV_STAGING == env) {
            webHost = "https://app.service.example";
            appHost = "https://app.service.example";
            travelPageUrl = "https://static.portal.example/app/travel/index.html#/travel";

            // Staging shares every web, page and push value with production and differs only in
            // gatewayHost and gatewayHostAlt.
            gatewayHost = "http://172.16.30.34:9527";
            gatewayHostAlt = "http://172.16.30.34:9527";
            flightPageUrl = "https://static.portal.example/app/flight";
            staticAppUrl = "https://static.portal.example/app";
            staticAppBaseUrl = "https://static.portal.example/app/";
            pushHost = "https://cpush.service.example/";

        } else if (ENV_TEST == env) {
            webHost = "http://apptest.testing.example";
            appHost = "http://apptest.testing.example";
            travelPageUrl = "http://testweb.portal.example/apptest/travel/index.html#/travel";

            gatewayHost = "http://gw.testing.example";
            gatewayHostAlt = "http://gw.testing.example";
            // Test and development assign the same flightPageUrl, staticAppUrl and
            // staticAppBaseUrl. They differ in web, app, travel and gateway hosts.
            flightPageUrl = "http://testweb.portal.example/apptest/travel";
            staticAppUrl = "http://testweb.portal.example/apptest";
            staticAppBaseUrl = "http://testweb.portal.example/apptest/";
            // All four branches assign the same push host, and it is the only assigned host that
            // ends with "/".
            pushHost = "https://cpush.service.example/";

        } else {
            webHost = "http://app-dev.testing.example";
            appHost = "http://app-dev.testing.example";
            travelPageUrl = "http://testweb.portal.example/appdev/index.html#/travel";

            gatewayHost = "http://gw-dev.testing.example";
            gatewayHostAlt = "http://gw-dev.testing.example";
            flightPageUrl = "http://testweb.portal.example/apptest/travel";
            staticAppUrl = "http://testweb.portal.example/apptest";
            staticAppBaseUrl = "http://testweb.portal.example/apptest/";
            pushHost = "https://cpush.service.example/";

        }
        // Decided by comparing webHost with the production web host string, not by env. For
        // example, env 0 with debug false gives true, env 1 gives the test web host and so false,
        // and env 0 with debug true gives false.
        productionAppMode = "https://app.service.example".equals(webHost) && !debug;
        // The derived URLs are rebuilt only after the branch, because they read the hosts just
        // assigned. Built earlier, they would take the previous gateway, or "null" on the first
        // call.
        startPath = gatewayHost + "/app/gw/user/start";
        productionAppMode = "https://app.service.example".equals(webHost) && !debug ? true : false;
        changeUserUrl = gatewayHost + "/app/gw/user/changeUser";
        changePsUrl = gatewayHost + "/app/gw/user/changePs";
        appVersionUrl = gatewayHost + "/system/v1.0/appVersion/getAppVersion";
        // These two page URLs are rebuilt from webHost. The finance URLs that follow use
        // gatewayHost again.
        insGrabPageUrl = webHost + "/1.0/build/ins_grab.html";
        redirectPageUrl = webHost + "/1.0/build/redirect.html ";

        financeChangeUserUrl = gatewayHost + "/app/finance/pwd/changeUser";
        setPasswordUrl = gatewayHost + "/app/finance/pwd/setPassword";
        getCodeUrl = gatewayHost + "/app/finance/pwd/getCode";
        checkPasswordUrl = gatewayHost + "/app/finance/pwd/checkPassword";
        changePasswordUrl = gatewayHost + "/app/finance/pwd/changePassword";
        checkCodeUrl = gatewayHost + "/app/finance/pwd/checkCode";
        sendVoiceCodeUrl = gatewayHost + "/app/finance/pwd/sendVoiceCode";

        getPsCodeUrl = gatewayHost + "/app/finance/pwd/getPsCode";
        financeChangePsUrl = gatewayHost + "/app/finance/pwd/changePs";
    }

    /*** 线上环境 */
    public static boolean isOnlineEnvironment() {
        // True for codes 0 and 3, false for test and for any development code. Since environment
        // starts at 1, this returns false before any setEnvironment call.
        return environment == 0 || environment == ENV_STAGING;
    }

    public static boolean isTestEnvironment() {
        // True only for code 1, which is also the initial value, so this is true until
        // setEnvironment selects another code.
        return environment == ENV_TEST;
    }

    /**
     * 是否调试模式
     *
     * @return boolean
     */
    public static boolean isDebugMode() {
        // debugMode starts as true, so this returns true until setEnvironment is called with debug
        // set to false.
        return debugMode;
    }

}
