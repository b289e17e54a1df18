/*
 * Collects shared constants, mostly String keys and codes plus a few int and long values. All are
 * implicitly public static final; literal-initialised ones are compile-time constants inlined into
 * referencing classes, while DefaultSize and Default_Min are computed at runtime when the
 * interface is initialised. Field names and values often differ in case or spelling, and a lookup
 * depends only on the value.
 */
package com.valdavel.basiclibrary.config;

import com.valdavel.basiclibrary.utils.DisplayUtils;

/**
 * 常量定义
 */
public interface Constants {
    /**
     * These values are short identifiers, not host names or URLs.
     */
    String APP_DEFAULT_HOST = "app_default_host";
    String APP_DEFAULT_GW_HOST = "app_default_gw_host";
    String KEY_URL = "key_url";

    String AIR_QUERY_REMIND1 = "air_query_remind1";
    String AIR_MSG_ROUND = "air_msg_round";
    String HOTEL_MSG_ROUND = "hotel_msg_round";
    String RONGCLOUD_TOKEN = "rongcloudtoken";
    String FRIEND_ADD_STAR = "friend_add_star";

    String UID = "uid";

    String AUTH = "auth";

    String KEY_ALL_PRIVILEGES = "ALL_PRIVILEGES";
    String KEY_ALL_PRIVILEGES_NEW = "KEY_ALL_PRIVILEGES_NEW";
    String KEY_OWN_FINANCE_ALL_PRIVILEGES = "OWN_FINANCE_ALL_PRIVILEGES";


    String KEY_ALLOW_AMOUNT = "KEY_ALLOW_AMOUNT";

    String TOKEN = "token";
    String ID = "id";
    String ORDERNUM = "orderNum";
    String ORDER_TYPE = "ORDER_TYPE";
    String NO = "no";
    String UP_TOKEN = "uptoken";
    String IMGSUFFIX = "imgsuffix";
    String PHONE_UNBOUND = "1104";//手机号未绑定
    String BINDING_PHONE = "1119";
    String BINDING_CARD = "1117";
    String SECURITYCODE = "1022";//密码未设置
    /**
     * Status-style codes are Strings rather than ints, so leading zeros survive: SUCCESSCODE is
     * "0001", which as an int would be 1; compare such codes with equals, not ==.
     */
    String SUCCESSCODE = "0001";
    String SERVER_FAILED = "9999";
    String POINT_HOME_SIGN = "home_sign";
    String POINT_HOME_PRIVILEGE = "home_privilege";
    String POINT_HOME_PRIVILEGE_CODE = "home_privilege_code";
    String SCREEN_ON = "SCREEN_ON";
    String MEMBER_SHIP_NO = "member_ship_no";
    String IS_F = "isF";
    String UNREADTIME = "UnReadTime";
    String CURGROUPID = "curgroupid";
    String CHANNEL = "channel";
    String CACHE_ID = "cacheId";

    String WX_BIND = "wxbind";

    String PWD_FINANCE = "pwd_finance";

    String PAGESIZE = "pageSize";
    String PAGENUM = "pageNum";
    String TYPE = "type";
    String USER_PSW = "user_psw";
    String USER_PHONE = "user_phone";
    String USER_REALCARD = "real_idcard";
    /**
     * USER_IDCARD and USER_REALCARD hold different values, user_idcard and real_idcard, so they
     * name two separate keys.
     */
    String USER_IDCARD = "user_idcard";
    String USER_EMAIL = "user_email";
    String USER_NICKNAME = "user_nickname";
    String IS_FIRST_START = "isFirstStart";
    String SYS_AVATAR = "sys_avatar";
    String SYS_NAME = "sys_name";
    String LAST_NICKNAME = "last_nickname";
    String AVATAR = "Avatar";
    String IS_ALIVE = "isAlive";
    String IS_DIALOG = "isDialog";
    String MESSAGE_COUNT = "messageCount";
    int CLICK_INTEVAL_TIME = 1500;
    String CHAT_TYPE = "chat_type";
    String TO_CHAT_ID = "to_Chat_id";
    String CHAT_ID = "chat_id";
    String GIF = "gif";
    String CHAT_NOTIFY_TYPE = "chat_notify_type";
    String CHAT_NOTIFY_CONTENT = "chat_notify_content";
    String CHAT_STATE_AVATAR = "chat_state_avatar";
    String IS_SHOW_FINANCE_TIP = "isShowFinanceTip";
    String CHATSTATE = "chatstate";
    String AVATAR_NET = "Avatar_net";
    String NEW_FRIEND_SIZE = "new_friend_size";
    String KEY_COUPON_PROMOT_TRAVEL = "KEY_COUPON_PROMOT_TRAVEL";
    /**
     * The only value here ending in an underscore; concatenating a suffix, e.g. "msg_center_" +
     * "42", gives "msg_center_42" with no separator to add.
     */
    String MSG_CENTER = "msg_center_";
    String TRAIN_MSG_ROUND = "TRAIN_MSG_ROUND";
    String TZ_COUNT = "tz_count";
    String NEW_FAN_SIZE = "new_fan_size";
    String IS_BIND = "is_bind";

    // 我的特权
    String MINE_PRIVILEGE = "MINE_PRIVILEGE";
    // 我的卡券
    String MINE_CARD_COUPON = "MINE_CARD_COUPON";
    /**
     * MINE_COUPON and MINE_CARD_COUPON have separate values, so one does not alias the other.
     */
    String MINE_COUPON = "MINE_COUPON";
    String MINE_FRIEND = "MINE_FRIEND";

    String ADD_SHOP_CAR = "ADD_SHOP_CAR";
    String BAICHENG_INFO_JSON = "baicheng_info_json";
    String ISSTARANIM = "isStarAnim";
    String MEMBERSHIP = "membership";
    String PRIVILEGENO_CONTENT = "privilegeno_content";
    int MAX_SIZE_SUB_QUESTION = 8;
    int MAX_SIZE_TOP_QUESTION = 5;

    String WALLET_AMOUNT = "wallet_amount";

    String TITLE_POP_MESSAGE = "TITLE_POP_MESSAGE";
    String TITLE_POP_SEARCH = "TITLE_POP_SEARCH";
    String TITLE_POP_QUESTION = "TITLE_POP_QUESTION";
    String TITLE_POP_FAVORITES = "TITLE_POP_FAVORITES";
    String TITLE_POP_PRIVILEGES = "TITLE_POP_PRIVILEGES";
    String TITLE_POP_SIGN_IN = "TITLE_POP_SIGN_IN";
    String TITLE_POP_CASH_RECORD = "TITLE_POP_CASH_RECORD";
    String TITLE_POP_REPAY_RECORD = "TITLE_POP_REPAY_RECORD";
    String TITLE_POP_PRIVILEGES_CARD = "TITLE_POP_PRIVILEGES_CARD";
    String TITLE_POP_HOUSERKEEPER = "TITLE_POP_HOUSERKEEPER";
    String TITLE_POP_TAESRT = "TITLE_POP_TAESRT";

    String MOVIEID = "30002";
    String KEY_USE_PWD = "KEY_USE_PWD";
    String KEY_HOME_MODLES = "HOME_MODLES";
    String KEY_HOME_MODLES_V2 = "HOME_MODLES_V2";
    String KEY_HOME_PRIVILEGES = "HOME_PRIVILEGES";
    String KEY_HOME_PRIVILEGES_V2 = "HOME_PRIVILEGES_V2";
    String KEY_HOME_PRIMARY_SCENE = "HOME_PRIMARY_SCENE";
    String KEY_HOME_FINANCE = "HOME_FINANCE_OPTION";

    int SECRETAREA = 3;
    /**
     * Not a compile-time constant: it is evaluated once, when the Constants interface is first
     * initialised, from whatever DisplayUtils.dp2px returns for 125.0F at that moment. Code that
     * reads only the literal constants does not trigger that initialisation, and later changes in
     * what dp2px would return are not reflected. If dp2px throws, initialisation fails with
     * ExceptionInInitializerError.
     */
    int DefaultSize = DisplayUtils.dp2px(125.0F);
    /**
     * Same one-time runtime evaluation as DefaultSize, with 60.0F as input.
     */
    int Default_Min = DisplayUtils.dp2px(60.0F);
    String CARD_STYLE = "card_style";

    /**
     * GJ_SERVERS and GJ_CONSULT hold the distinct ints 1 and 2, so a switch can use both as
     * separate cases; adding another needs a number not already taken.
     */
    int GJ_SERVERS = 1;
    int GJ_CONSULT = 2;


    String MAIL_COUNT = "mail_count";
    int BUYCARD = 10;

    String CLUB_USER_TYPE = "club_user_type";//圈子用户类型
    String PRAISE_COUNT = "praise_count";//点赞数
    String COMMENT_COUNT = "comment_count";//回复数
    String COMMENT_TIME = "comment_time";//评论时间
    String NEW_PROPHET_REVEALED = "new_prophet_revealed";//新大神爆料
    String SELF_STOP = "selfStop";
    String WIFI = "WIFI";//网络格式
    /**
     * A single-character String, not a char, so it works directly with String methods such as
     * startsWith or indexOf.
     */
    String GIFMSG_PROTOCOL = "@";

    /**
     * The L suffix makes this a long, so arithmetic with it is done in long rather than int.
     */
    long BANNER_TURNING_TIME = 5000L;//自动轮播图时间

    String VIEWPRICE = "viewPrice";

    String BAITIAO = "baitiao";
    String HIDEBAITIAO = "hideBaiTiao";
    String BAITIAOAMOUNT = "baitiaoAmount";
    String JOINTCARD = "jointCard";//联合卡
    String JOINTCARD_NAME = "jointCardName";//联合卡名称
    String JOINTCARD_URL = "jointCardUrl";//联合卡url


    /**
     * These keys use camelCase values, unlike the snake_case user keys above; CERTNO is certNo,
     * not cert_no.
     */
    String ADMISSIONYEAR = "admissionYear";
    String BORNDATE = "bornDate";
    String CERTNO = "certNo";
    String CERTTYPE = "certType";
    String EDUCTIONALSYSTEM = "eductionalSystem";
    String ESSAYMANAGER = "essayManager";
    String NAME = "name";
    String PREFERENCEFROMCODE = "preferenceFromCode";
    String PREFERENCEFROMNAME = "preferenceFromName";
    String PREFERENCETOCODE = "preferenceToCode";
    String PREFERENCETONAME = "preferenceToName";
    String PROVINCECODE = "provinceCode";
    String PROVINCENAME = "provinceName";
    String SCHOOLCODE = "schoolCode";
    String SCHOOLNAME = "schoolName";
    String SEX = "sex";
    String STUDENTNO = "studentNo";
    String USERINFO = "userinfo_json";//存储用户信息

    /**
     * The SP_ values drop the prefix and end in Round, e.g. SP_NOTI holds NotiRound.
     */
    String SP_NOTI = "NotiRound";
    String SP_FEEDBACK = "FeedbackRound";
    String SP_SUGG = "SuggRound";
    String SP_FINANCE = "FinanceRound";

    String GJ_MSG_COUNT = "gj_msg_count";

    String AUTHNOTE = "authNote";
    String AUTHTYPE = "authType";

    String CARDNUM = "CARDNUM";
    String PRICE = "price";
    String NEWVERSIONURL = "newversionurl";
    /**
     * DEF is the only value here shaped as a URI with a custom scheme rather than a bare key.
     */
    String DEF = "dit://weburl_profile";
    String PUSH_JSON = "push_json";
    String HOSTJSON = "host_json";
    String HOSTSTATUS = "hoststatus";
    String GROUPMSGCOUNT = "GroupMsgCount";
    String HAVE_SHOWN_STATEMENT = "have_shown_statement";
    String NEW_MINE_PROPERTY = "NEW_MINE_PROPERTY";//我的资产
    String NEW_MINE_LOGISTICS = "NEW_MINE_LOGISTICS";//我的物流
    String NEW_MINE_VIEW = "NEW_MINE_VIEW";
    String MINE_CARD = "MINE_CARD";

    String DEFAULT_IMAGE_HOST = "DEFAULT_IMAGE_HOST";

    String IS_BIND_ALIAS = "isBindAlias";
    String USERNAME = "username";
    String USERNAMEPY = "usernamepy";

    String DOOR_CACHE_ORDER_BY = "door_cache_order_by";
    String PHOTO_ALBUM_LAST_SYNC_TIME = "photo_album_last_sync_time";//上次从服务端同步相册的进度
    /**
     * Name and value differ: STARTED_MAGIC_PHOTO holds first_start_magic_photo.
     */
    String STARTED_MAGIC_PHOTO = "first_start_magic_photo";
    String MAGIC_PHOTO_UPLOAD_TOKEN = "magic_photo_upload_token";

}
