/*
 * Describes the Discover entity to ObjectBox: the table name, the entity id, a cursor factory, an
 * id getter and one Property for each stored field. Each Property carries an ordinal equal to its
 * index in __ALL_PROPERTIES, a model property id, the Java type and field name, and, for id and
 * oid, the column name. Queries pass these static Property fields as conditions, and the store
 * reads and writes rows through getAllProperties, getIdGetter and getCursorFactory. Static fields
 * initialize from top to bottom, so __INSTANCE has to come before the properties, and the array
 * has to come after them.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Stateless apart from its static fields. Every Property points back to the single __INSTANCE.
 */
public final class Discover_ implements EntityInfo<Discover> {

    public final static String __DB_NAME = "discover_table";
    /**
     * Must stay equal to the literal 5 returned by getEntityId.
     */
    public final static int __ENTITY_ID = 5;
    public final static String __ENTITY_NAME = "Discover";
    public final static Class<Discover> __ENTITY_CLASS = Discover.class;
    /**
     * The store uses this factory to create the cursor that moves Discover field values to and
     * from rows.
     */
    public final static CursorFactory<Discover> __CURSOR_FACTORY = new DiscoverCursor.Factory();

    /**
     * Shared, stateless getter that the store uses to read the primary key of any Discover object.
     */
    @Internal
    final static DiscoverIdGetter __ID_GETTER = new DiscoverIdGetter();

    /**
     * Created before every Property below. Otherwise each Property constructor would receive null,
     * because static fields initialize in source order.
     */
    public final static Discover_ __INSTANCE = new Discover_();
    /**
     * Ordinal 0 and property id 1. The true flag marks it as the primary key, and its column is
     * named "id".
     */
    public final static Property<Discover> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Discover> oid = new Property<>(__INSTANCE, 1, 2, String.class, "oid", false, "beanId");
    /**
     * This form of the constructor takes only the Java field name. The ordinal is the second
     * argument and the model property id is the third.
     */
    public final static Property<Discover> userId = new Property<>(__INSTANCE, 2, 3, String.class, "userId");
    public final static Property<Discover> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");

    public final static Property<Discover> picJson = new Property<>(__INSTANCE, 4, 5, String.class, "picJson");
    public final static Property<Discover> topicName = new Property<>(__INSTANCE, 5, 6, String.class, "topicName");
    public final static Property<Discover> topicId = new Property<>(__INSTANCE, 6, 7, String.class, "topicId");
    public final static Property<Discover> successImgKey = new Property<>(__INSTANCE, 7, 8, String.class, "successImgKey");
    public final static Property<Discover> failedImgPath = new Property<>(__INSTANCE, 8, 9, String.class, "failedImgPath");

    public final static Property<Discover> created = new Property<>(__INSTANCE, 9, 10, long.class, "created");
    public final static Property<Discover> commentsTotal = new Property<>(__INSTANCE, 10, 11, int.class, "commentsTotal");
    public final static Property<Discover> thumbsUpTotal = new Property<>(__INSTANCE, 11, 12, int.class, "thumbsUpTotal");
    public final static Property<Discover> headUrl = new Property<>(__INSTANCE, 12, 13, String.class, "headUrl");
    public final static Property<Discover> hideStatus = new Property<>(__INSTANCE, 13, 14, int.class, "hideStatus");
    public final static Property<Discover> fromFlag = new Property<>(__INSTANCE, 14, 15, int.class, "fromFlag");
    public final static Property<Discover> nickname = new Property<>(__INSTANCE, 15, 16, String.class, "nickname");
    public final static Property<Discover> type = new Property<>(__INSTANCE, 16, 17, int.class, "type");
    public final static Property<Discover> userHeadurl = new Property<>(__INSTANCE, 17, 18, String.class, "userHeadurl");
    public final static Property<Discover> visibleType = new Property<>(__INSTANCE, 18, 19, int.class, "visibleType");

    public final static Property<Discover> hasPraise = new Property<>(__INSTANCE, 19, 20, boolean.class, "hasPraise");
    public final static Property<Discover> approvesCnt = new Property<>(__INSTANCE, 20, 21, long.class, "approvesCnt");
    public final static Property<Discover> commentsCnt = new Property<>(__INSTANCE, 21, 22, long.class, "commentsCnt");

    /**
     * Ordinals continue at 22 while the model ids jump to 54 to 57. The ordinal follows the
     * position in __ALL_PROPERTIES, and the id is a separate value that must not be renumbered.
     */
    public final static Property<Discover> membershipName = new Property<>(__INSTANCE, 22, 54, String.class, "membershipName");
    public final static Property<Discover> membershipNo = new Property<>(__INSTANCE, 23, 55, String.class, "membershipNo");
    /**
     * Declared as Integer rather than int, matching the boxed membershipId field, which can be
     * null.
     */
    public final static Property<Discover> membershipId = new Property<>(__INSTANCE, 24, 56, Integer.class, "membershipId");
    public final static Property<Discover> foundingMember = new Property<>(__INSTANCE, 25, 57, boolean.class, "foundingMember");


    /**
     * The ordinal continues at 26 while the model id drops back to 23. The two sequences differ
     * from here on, for example ordinal 56 has id 53 for memberType.
     */
    public final static Property<Discover> hasImages = new Property<>(__INSTANCE, 26, 23, boolean.class, "hasImages");
    public final static Property<Discover> position = new Property<>(__INSTANCE, 27, 24, int.class, "position");
    public final static Property<Discover> approveFlag = new Property<>(__INSTANCE, 28, 25, int.class, "approveFlag");
    public final static Property<Discover> topFlag = new Property<>(__INSTANCE, 29, 26, int.class, "topFlag");
    public final static Property<Discover> hasTop = new Property<>(__INSTANCE, 30, 27, boolean.class, "hasTop");
    public final static Property<Discover> shieldFlag = new Property<>(__INSTANCE, 31, 28, int.class, "shieldFlag");
    public final static Property<Discover> hasShield = new Property<>(__INSTANCE, 32, 29, boolean.class, "hasShield");

    public final static Property<Discover> hideFlag = new Property<>(__INSTANCE, 33, 30, int.class, "hideFlag");
    public final static Property<Discover> hasHide = new Property<>(__INSTANCE, 34, 31, boolean.class, "hasHide");
    public final static Property<Discover> advertFlag = new Property<>(__INSTANCE, 35, 32, int.class, "advertFlag");
    public final static Property<Discover> advertType = new Property<>(__INSTANCE, 36, 33, int.class, "advertType");
    public final static Property<Discover> advertOptionId = new Property<>(__INSTANCE, 37, 34, String.class, "advertOptionId");
    public final static Property<Discover> advertTagFlag = new Property<>(__INSTANCE, 38, 35, int.class, "advertTagFlag");
    public final static Property<Discover> advertTagFlagStr = new Property<>(__INSTANCE, 39, 36, String.class, "advertTagFlagStr");

    public final static Property<Discover> reportId = new Property<>(__INSTANCE, 40, 37, long.class, "reportId");
    public final static Property<Discover> reportUserId = new Property<>(__INSTANCE, 41, 38, long.class, "reportUserId");
    public final static Property<Discover> reportNickname = new Property<>(__INSTANCE, 42, 39, String.class, "reportNickname");
    public final static Property<Discover> reportTypeFlag = new Property<>(__INSTANCE, 43, 40, int.class, "reportTypeFlag");
    public final static Property<Discover> reportNote = new Property<>(__INSTANCE, 44, 41, String.class, "reportNote");
    public final static Property<Discover> reportTypeFlagStr = new Property<>(__INSTANCE, 45, 42, String.class, "reportTypeFlagStr");
    public final static Property<Discover> hasAdvert = new Property<>(__INSTANCE, 46, 43, boolean.class, "hasAdvert");
    public final static Property<Discover> onlyFriends = new Property<>(__INSTANCE, 47, 44, boolean.class, "onlyFriends");

    public final static Property<Discover> authType = new Property<>(__INSTANCE, 48, 45, int.class, "authType");
    public final static Property<Discover> failed = new Property<>(__INSTANCE, 49, 46, boolean.class, "failed");
    public final static Property<Discover> reportType = new Property<>(__INSTANCE, 50, 47, String.class, "reportType");
    public final static Property<Discover> authNote = new Property<>(__INSTANCE, 51, 48, String.class, "authNote");
    public final static Property<Discover> backgroundImg = new Property<>(__INSTANCE, 52, 49, String.class, "backgroundImg");
    public final static Property<Discover> sex = new Property<>(__INSTANCE, 53, 50, int.class, "sex");
    public final static Property<Discover> publishTime = new Property<>(__INSTANCE, 54, 51, String.class, "publishTime");
    public final static Property<Discover> isThumbsUp = new Property<>(__INSTANCE, 55, 52, boolean.class, "isThumbsUp");
    public final static Property<Discover> memberType = new Property<>(__INSTANCE, 56, 53, String.class, "memberType");

    /**
     * Must list the properties in ordinal order, so that entry n is the property with ordinal n.
     * It has to be declared after them, or the array would hold nulls.
     */
    public final static Property<Discover>[] __ALL_PROPERTIES = new Property[]{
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
     * Points to the same object as id, so getIdProperty and the id field are always identical.
     */
    public final static Property<Discover> __ID_PROPERTY = id;


    @Override
    public Property<Discover> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Discover>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<Discover> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<Discover> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns a literal rather than __ENTITY_ID, so any change must be made in both places.
     */
    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "Discover";
    }

    /**
     * Also a literal, which must stay equal to __DB_NAME and to the table name on Discover.
     */
    @Override
    public String getDbName() {
        return "discover_table";
    }

    @Override
    public IdGetter<Discover> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class DiscoverIdGetter implements IdGetter<Discover> {
        /**
         * Reads the key through Discover.getId, so a Discover that was never stored yields 0.
         */
        @Override
        public long getId(Discover discover) {
            return discover.getId();
        }
    }
}
