/*
 * Collects the string keys that name target pages and actions, plus one int. Interface fields are
 * implicitly public static final compile-time constants, so callers compare incoming strings
 * against them with equals and must be rebuilt when a value changes. Matching is exact and
 * case-sensitive, so each constant's value, not its name, is what counts.
 */
package com.valdavel.basiclibrary.config;

public interface PushConfig {

    String LOGIN = "Login";
    String HOME = "Home";
    String PERSONALINFO = "PersonalInfo";
    String HKGoodsMainSiKuVC = "HKGoodsMainSiKuVC";//环球精选详情页 -- 分类
    String HKMovieHomePage = "HKMovieHomePage";//魔法电影首页
    String HKMovieTicket = "HKMovieTicket";//电影票
    String HKWacaiHomePage = "HKWacaiHomePage";
    //每日好阅
    String DAILY_START = "DailyStart";//开始
    /**
     * The value "newsDetails" does not follow the DailyXxx pattern of its neighbours, so an
     * incoming key must match this exact text.
     */
    String DAILY_DETAIL = "newsDetails";//新闻详情
    String DAILY_PROPHET = "DailyProphet";//先知
    String DAILY_FORECAST = "DailyForecast";//预测
    String DAILY_COMMENT = "DailyComment";//说两句
    String DAILY_STATE_ALERT = "DailyStateAlert";//进度状态进度条
    String DAILY_QD = "upgradeMemberShip";
    String DAILY_FEEDBACK = "DailyFeedback";//意见反馈
    String GOLD_HOME = "goldSign";//金币商城首页

    /**
     * Title holds the lowercase "title", a field-style key rather than a capitalised page name
     * like its neighbours.
     */
    String Title = "title";
    String WALLET = "Wallet";
    String PRIVILEGE = "Privilege";//权益
    String BIGCHAT = "BigChat";
    String CHAT = "Chat";

    /**
     * 私人定制-用户权益进展页面
     */
    String userMembershipPage = "userMembershipPage";

    /**
     * 会员
     */
    String membership_home = "membership";
    String membershipItemList = "membershipItemList";
    String membershipDemote = "membershipDemote";

    String HOTELLIST = "HotelList";

    /**
     * Push
     */
    int PUSHID = 2;
    /**
     * Matching is letter for letter, so "Notifycation" and "isNotifation" must keep their exact
     * spelling for any equals comparison against them to keep succeeding.
     */
    String NOTIFYCATION = "Notifycation";
    String WEBVIEW = "WebView";
    String ISNOTIFATION = "isNotifation";

    /**
     * 机票
     */
    String AIRLIST = "AirList";
    String HOMEHOTEL = "HomeHotel";
    String HOMETRAIN = "HomeTrain";
    String HOMEAIR = "HomeAir";
    String HOTELDETAIL = "HotelDetail";
    String TRAIN = "Train";
    String TRAINLIST = "TrainList";
    String TRAINGRAB = "TrainGrab";
    String CHARGE = "charge";
    String STARLIST = "StarList";
    String VIRTULCHARGE = "VirtulCharge";

    String CHARGEPHONE = "ChargePhone";
    String SPELL_GROUP = "MyGPInfo";

    String PRIVATEBANK = "PrivateBank";

    String APPLYMEMBERSHIP = "ApplyMembership";

    String BUYTOPICLIST = "BuyTopicList";//粉丝帮帮忙-帖子列表
    String BUYTOPICDETAIL = "BuyTopicDetail";//粉丝帮帮忙-帖子详情
    String BUYERLIST = "BuyerList";//粉丝帮帮忙-买手列表
    String BUYERDETAIL = "BuyerDetail";//粉丝帮帮忙-买手详情
    String FINANCEHOME = "FinanceHome";
    String BLACKMAGICGOODS = "BlackMagicGoods";

    //消费金
    String CREDIT_HOMEPAGE = "CREDIT_NUM_HOMEPAGE";
    String CREDIT_INFO = "CREDIT_NUM_PAGE_ORDER_INFO";
    String CREDIT_TOTAL_BILL = "CREDIT_NUM_PAGE_TOTAL_BILL";
    String CREDIT_RESULT = "CREDIT_NUM_PAGE_AUDIT_RESULT";

    //金融首页
    String FINANCE_CREDIT_HOMEPAGE = "FINANCE_CREDIT_HOMEPAGE";
    String FINANCE_BANK = "Finance_Bank";


    /**
     * 以下是权益
     */
    String PRIVILEGENOHOME = "PrivilegeNoHome";

    String PRIVILEGECENTER_CODE = "privilegeCenter";

    String ORDERDETAIL = "OrderDetail";
    String PAY = "Pay";
    String COUPONLIST = "CouponList";
    String PRIVILEGECARD = "PrivilegeCard";
    String ADVICE = "Advice";
    String SUGGEST_FEEDBACK = "feedback";
    String ABOUT = "About";
    //我的
    String Me = "Me";

    //全球对话
    String HEISHOU = "HSCoffee";
    String QUESTIONS_LIST = "QuestionList";//问题列表

    /**
     * goldList and GOLDLIST hold the same string, so either constant matches the same key and
     * equals cannot tell them apart.
     */
    String goldList = "goldList";
    String GOLDLIST = "goldList";
    String ORDER_DETAILS = "OrderDetails";//美力详情
    String jumpCashier = "jumpCashier";//收银台
    //秘书服务
    String SECRETAREA_HOME = "secretarea";

    /**
     * 权益中心（新）
     */
    String PRIVILEGEHOME = "PRIVILEGEHOME";
    /**
     * WARSEHOUSELIST holds "WarehouseHomepage" while WAREHOUSELIST holds "WarehouseList"; the
     * names differ by one letter but their values differ entirely.
     */
    String WARSEHOUSELIST = "WarehouseHomepage";
    String WAREHOUSELIST = "WarehouseList";
    String WAREHOUSEDETAIL = "WarehouseDetail";
    String ORDERLIST = "OrderList";
    String ORDERCREATE = "OrderCreate";
    String BUYMEMBERSHIP = "BuyMembership";
    String MAINGOODS = "MainGoods";
    String MembershipGoods = "MembershipGoods";
    String CIRCLEPERSONALDETAIL = "CirclePersonalDetail";//星动圈 私照贴 用户详情
    String WAREHOUSELISTWITHBRAND = "WarehouseListWithBrand";//品牌周围购 随便逛
    String GOODSSEARCH = "GoodsSearch";//商品搜索
    String GOODSCATEGORY = "GoodsCategory";//环球精选 分类页（跳转 列表
    String GOODSSTRICTSELECTON = "GoodsNetEaseYanXuan";//精选 严选
    String GOODSDETAIL = "GoodsDetail";//配合 GOODSSEARCH 商品详情
    String Hall = "Hall";//惠友会首页

    String RECHARGE = "voucherDetail";
    String RECHARGEINDEX = "voucherIndex";
    /**
     * MAGIC_PHOTOS and PHOTO_ALBUM differ only in the case of the first letter, "PhotoAlbum"
     * versus "photoAlbum"; equals keeps them apart, equalsIgnoreCase would not.
     */
    String MAGIC_PHOTOS = "PhotoAlbum";
    String PHOTO_ALBUM = "photoAlbum";
    String STARTFACE = "customerFlowLiveAndFace"; //实名认证的入口
    String STARTOCR = "startOCR"; //OCR
    String STARTREALNAME = "startRealnameAuth"; //实时校验的上传图片
    String STARTLIVE = "startLiveAuth"; //活体检测
    String SHOW_REAL_NAME_VC = "showRealnameVC";
    String SHOW_LIVING_VC = "showLivingVC";
    String SHOW_XINGYE = "showXingYeVC";

    String DOORTICKET = "DoorTicket";
    String CIRCLEIDOL = "CircleIdol"; // 偶像列表
    String DOORTICKETDETAIL = "DoorTicketDetail";
    String NEW_TRAVEL_HOME = "TravelHomepage"; // 魔法旅行

    /**
     * 魔法旅行
     */
    String STARTTRAVELCITYS = "TravelCitys";
}
