package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.b;
import io.objectbox.internal.c;

/**
 * ObjectBox metadata for Discover: table name, entity id, property list and id access. These
 * values must agree with the fields and annotations in Discover.
 */
public final class Discover_ implements EntityInfo<Discover> {

    public final static String __DB_NAME = "discover_table";
    /**
     * getEntityId returns the literal 5 rather than this constant, so a change must be made in
     * both places.
     */
    public final static int __ENTITY_ID = 5;
    public final static String __ENTITY_NAME = "Discover";
    public final static Class<Discover> __ENTITY_CLASS = Discover.class;
    public final static b<Discover> __CURSOR_FACTORY = new DiscoverCursor.Factory();

    @Internal
    final static DiscoverIdGetter __ID_GETTER = new DiscoverIdGetter();

    /**
     * The first number is the ordinal, which equals the position in __ALL_PROPERTIES. The second
     * is the property id of the stored column. The true marks this property as the id, and it is
     * stored under the name "id".
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property oid = new Property(1, 2, String.class, "oid", false, "beanId");
    public final static Property userId = new Property(2, 3, String.class, "userId");
    public final static Property content = new Property(3, 4, String.class, "content");

    public final static Property picJson = new Property(4, 5, String.class, "picJson");
    public final static Property topicName = new Property(5, 6, String.class, "topicName");
    public final static Property topicId = new Property(6, 7, String.class, "topicId");
    public final static Property successImgKey = new Property(7, 8, String.class, "successImgKey");
    public final static Property failedImgPath = new Property(8, 9, String.class, "failedImgPath");

    public final static Property created = new Property(9, 10, long.class, "created");
    public final static Property commentsTotal = new Property(10, 11, int.class, "commentsTotal");
    public final static Property thumbsUpTotal = new Property(11, 12, int.class, "thumbsUpTotal");
    public final static Property headUrl = new Property(12, 13, String.class, "headUrl");
    public final static Property hideStatus = new Property(13, 14, int.class, "hideStatus");
    public final static Property fromFlag = new Property(14, 15, int.class, "fromFlag");
    public final static Property nickname = new Property(15, 16, String.class, "nickname");
    public final static Property type = new Property(16, 17, int.class, "type");
    public final static Property userHeadurl = new Property(17, 18, String.class, "userHeadurl");
    public final static Property visibleType = new Property(18, 19, int.class, "visibleType");

    public final static Property hasPraise = new Property(19, 20, boolean.class, "hasPraise");
    public final static Property approvesCnt = new Property(20, 21, long.class, "approvesCnt");
    public final static Property commentsCnt = new Property(21, 22, long.class, "commentsCnt");

    /**
     * Ordinals continue at 22 to 25, but the property ids are 54 to 57, so ids do not follow
     * ordinal order. Keep each id with its field, because existing stored data is matched by id.
     */
    public final static Property membershipName = new Property(22, 54, String.class, "membershipName");
    public final static Property membershipNo = new Property(23, 55, String.class, "membershipNo");
    public final static Property membershipId = new Property(24, 56, Integer.class, "membershipId");
    public final static Property foundingMember = new Property(25, 57, boolean.class, "foundingMember");


    /**
     * Here the ordinals carry on from 26 while the ids go back to 23, continuing the sequence that
     * stopped at 22.
     */
    public final static Property hasImages = new Property(26, 23, boolean.class, "hasImages");
    public final static Property position = new Property(27, 24, int.class, "position");
    public final static Property approveFlag = new Property(28, 25, int.class, "approveFlag");
    public final static Property topFlag = new Property(29, 26, int.class, "topFlag");
    public final static Property hasTop = new Property(30, 27, boolean.class, "hasTop");
    public final static Property shieldFlag = new Property(31, 28, int.class, "shieldFlag");
    public final static Property hasShield = new Property(32, 29, boolean.class, "hasShield");

    public final static Property hideFlag = new Property(33, 30, int.class, "hideFlag");
    public final static Property hasHide = new Property(34, 31, boolean.class, "hasHide");
    public final static Property advertFlag = new Property(35, 32, int.class, "advertFlag");
    public final static Property advertType = new Property(36, 33, int.class, "advertType");
    public final static Property advertOptionId = new Property(37, 34, String.class, "advertOptionId");
    public final static Property advertTagFlag = new Property(38, 35, int.class, "advertTagFlag");
    public final static Property advertTagFlagStr = new Property(39, 36, String.class, "advertTagFlagStr");

    public final static Property reportId = new Property(40, 37, long.class, "reportId");
    public final static Property reportUserId = new Property(41, 38, long.class, "reportUserId");
    public final static Property reportNickname = new Property(42, 39, String.class, "reportNickname");
    public final static Property reportTypeFlag = new Property(43, 40, int.class, "reportTypeFlag");
    public final static Property reportNote = new Property(44, 41, String.class, "reportNote");
    public final static Property reportTypeFlagStr = new Property(45, 42, String.class, "reportTypeFlagStr");
    public final static Property hasAdvert = new Property(46, 43, boolean.class, "hasAdvert");
    public final static Property onlyFriends = new Property(47, 44, boolean.class, "onlyFriends");

    public final static Property authType = new Property(48, 45, int.class, "authType");
    public final static Property failed = new Property(49, 46, boolean.class, "failed");
    public final static Property reportType = new Property(50, 47, String.class, "reportType");
    public final static Property authNote = new Property(51, 48, String.class, "authNote");
    public final static Property backgroundImg = new Property(52, 49, String.class, "backgroundImg");
    public final static Property sex = new Property(53, 50, int.class, "sex");
    public final static Property publishTime = new Property(54, 51, String.class, "publishTime");
    public final static Property isThumbsUp = new Property(55, 52, boolean.class, "isThumbsUp");
    public final static Property memberType = new Property(56, 53, String.class, "memberType");

    public final static Property[] __ALL_PROPERTIES = {
            id,
            oid,
            userId,
            content,

            picJson,
            topicName,
            topicId,
            successImgKey,
            failedImgPath,
            created,
            commentsTotal,
            thumbsUpTotal,

            headUrl,
            hideStatus,
            fromFlag,
            nickname,
            type,
            userHeadurl,
            visibleType,
            hasPraise,
            approvesCnt,
            commentsCnt,

            membershipName,
            membershipNo,
            membershipId,
            foundingMember,

            hasImages,
            position,
            approveFlag,
            topFlag,
            hasTop,
            shieldFlag,
            hasShield,
            hideFlag,
            hasHide,
            advertFlag,
            advertType,
            advertOptionId,
            advertTagFlag,
            advertTagFlagStr,
            reportId,
            reportUserId,
            reportNickname,
            reportTypeFlag,
            reportNote,
            reportTypeFlagStr,
            hasAdvert,
            onlyFriends,
            authType,
            failed,
            reportType,
            authNote,
            backgroundImg,
            sex,
            publishTime,
            isThumbsUp,
            memberType
    };
    /**
     * The same id property that getIdProperty returns.
     */
    public final static Property __ID_PROPERTY = id;

    public final static Discover_ __INSTANCE = new Discover_();

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<Discover> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public b<Discover> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Repeats __ENTITY_ID as a literal. Keep both at 5.
     */
    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "Discover";
    }

    @Override
    public String getDbName() {
        return "discover_table";
    }

    @Override
    public c<Discover> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the key through Discover.getId, which returns the id field directly.
     */
    @Internal
    static final class DiscoverIdGetter implements c<Discover> {
        @Override
        public long getId(Discover discover) {
            return discover.getId();
        }
    }
}
