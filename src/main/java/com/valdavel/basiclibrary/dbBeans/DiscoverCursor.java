/*
 * Writes Discover entities into the "discover_table" ObjectBox box. put gathers 23 strings, one
 * nullable Integer and a long run of numbers and booleans. It streams them to the native cursor in
 * fifteen calls, in fixed order. The first call opens the put with flag 1. The middle calls add
 * values with flag 0. The last call sends flag 2 with the entity id and returns the id the store
 * used, which put writes back into the entity. Strings and the Integer send property id 0 when
 * null. Booleans are stored as 1 or 0 in int slots.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "discover_table".
 */
public final class DiscoverCursor extends Cursor<Discover> {
    private static final Discover_.DiscoverIdGetter ID_GETTER = Discover_.__ID_GETTER;

    /**
     * Each of the 56 property ids is resolved once from the Discover_ model when the class loads.
     */
    private static final int __ID_oid = Discover_.oid.id;
    private static final int __ID_userId = Discover_.userId.id;
    private static final int __ID_content = Discover_.content.id;
    private static final int __ID_picJson = Discover_.picJson.id;
    private static final int __ID_topicName = Discover_.topicName.id;
    private static final int __ID_topicId = Discover_.topicId.id;
    private static final int __ID_successImgKey = Discover_.successImgKey.id;
    private static final int __ID_failedImgPath = Discover_.failedImgPath.id;
    private static final int __ID_created = Discover_.created.id;
    private static final int __ID_commentsTotal = Discover_.commentsTotal.id;
    private static final int __ID_thumbsUpTotal = Discover_.thumbsUpTotal.id;
    private static final int __ID_headUrl = Discover_.headUrl.id;
    private static final int __ID_hideStatus = Discover_.hideStatus.id;
    private static final int __ID_fromFlag = Discover_.fromFlag.id;
    private static final int __ID_nickname = Discover_.nickname.id;
    private static final int __ID_type = Discover_.type.id;
    private static final int __ID_userHeadurl = Discover_.userHeadurl.id;
    private static final int __ID_visibleType = Discover_.visibleType.id;
    private static final int __ID_hasPraise = Discover_.hasPraise.id;
    private static final int __ID_approvesCnt = Discover_.approvesCnt.id;
    private static final int __ID_commentsCnt = Discover_.commentsCnt.id;
    private static final int __ID_membershipName = Discover_.membershipName.id;
    private static final int __ID_membershipNo = Discover_.membershipNo.id;
    private static final int __ID_membershipId = Discover_.membershipId.id;
    private static final int __ID_foundingMember = Discover_.foundingMember.id;
    private static final int __ID_hasImages = Discover_.hasImages.id;
    private static final int __ID_position = Discover_.position.id;
    private static final int __ID_approveFlag = Discover_.approveFlag.id;
    private static final int __ID_topFlag = Discover_.topFlag.id;
    private static final int __ID_hasTop = Discover_.hasTop.id;
    private static final int __ID_shieldFlag = Discover_.shieldFlag.id;
    private static final int __ID_hasShield = Discover_.hasShield.id;
    private static final int __ID_hideFlag = Discover_.hideFlag.id;
    private static final int __ID_hasHide = Discover_.hasHide.id;
    private static final int __ID_advertFlag = Discover_.advertFlag.id;
    private static final int __ID_advertType = Discover_.advertType.id;
    private static final int __ID_advertOptionId = Discover_.advertOptionId.id;
    private static final int __ID_advertTagFlag = Discover_.advertTagFlag.id;
    private static final int __ID_advertTagFlagStr = Discover_.advertTagFlagStr.id;
    private static final int __ID_reportId = Discover_.reportId.id;
    private static final int __ID_reportUserId = Discover_.reportUserId.id;
    private static final int __ID_reportNickname = Discover_.reportNickname.id;
    private static final int __ID_reportTypeFlag = Discover_.reportTypeFlag.id;
    private static final int __ID_reportNote = Discover_.reportNote.id;
    private static final int __ID_reportTypeFlagStr = Discover_.reportTypeFlagStr.id;
    private static final int __ID_hasAdvert = Discover_.hasAdvert.id;
    private static final int __ID_onlyFriends = Discover_.onlyFriends.id;
    private static final int __ID_authType = Discover_.authType.id;
    private static final int __ID_failed = Discover_.failed.id;
    private static final int __ID_reportType = Discover_.reportType.id;
    private static final int __ID_authNote = Discover_.authNote.id;
    private static final int __ID_backgroundImg = Discover_.backgroundImg.id;
    private static final int __ID_sex = Discover_.sex.id;
    private static final int __ID_publishTime = Discover_.publishTime.id;
    private static final int __ID_isThumbsUp = Discover_.isThumbsUp.id;
    private static final int __ID_memberType = Discover_.memberType.id;

    public DiscoverCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Discover_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Discover entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(Discover entity) {
        // Only oid and nickname are read through getters; every other value is read straight from
        // the entity's fields. Logic placed in any other getter therefore never reaches the store.
        String oid = entity.getOid();
        int __id2 = oid != null ? __ID_oid : 0;
        String userId = entity.userId;
        int __id3 = userId != null ? __ID_userId : 0;
        String content = entity.content;
        int __id4 = content != null ? __ID_content : 0;
        String picJson = entity.picJson;
        int __id5 = picJson != null ? __ID_picJson : 0;
        String topicName = entity.topicName;
        int __id6 = topicName != null ? __ID_topicName : 0;
        String topicId = entity.topicId;
        int __id7 = topicId != null ? __ID_topicId : 0;
        String successImgKey = entity.successImgKey;
        int __id8 = successImgKey != null ? __ID_successImgKey : 0;
        String failedImgPath = entity.failedImgPath;
        int __id9 = failedImgPath != null ? __ID_failedImgPath : 0;
        String headUrl = entity.headUrl;
        int __id13 = headUrl != null ? __ID_headUrl : 0;
        String nickname = entity.getNickname();
        int __id16 = nickname != null ? __ID_nickname : 0;
        String userHeadurl = entity.userHeadurl;
        int __id18 = userHeadurl != null ? __ID_userHeadurl : 0;
        String membershipName = entity.membershipName;
        int __id54 = membershipName != null ? __ID_membershipName : 0;
        String membershipNo = entity.membershipNo;
        int __id55 = membershipNo != null ? __ID_membershipNo : 0;
        // This is the one boxed number. It gets the same null check as the strings, and that check
        // guards its unboxing further down.
        Integer membershipId = entity.membershipId;
        int __id56 = membershipId != null ? __ID_membershipId : 0;
        String advertOptionId = entity.advertOptionId;
        int __id34 = advertOptionId != null ? __ID_advertOptionId : 0;
        String advertTagFlagStr = entity.advertTagFlagStr;
        int __id36 = advertTagFlagStr != null ? __ID_advertTagFlagStr : 0;
        String reportNickname = entity.reportNickname;
        int __id39 = reportNickname != null ? __ID_reportNickname : 0;
        String reportNote = entity.reportNote;
        int __id41 = reportNote != null ? __ID_reportNote : 0;
        String reportTypeFlagStr = entity.reportTypeFlagStr;
        int __id42 = reportTypeFlagStr != null ? __ID_reportTypeFlagStr : 0;
        String reportType = entity.reportType;
        int __id47 = reportType != null ? __ID_reportType : 0;
        String authNote = entity.authNote;
        int __id48 = authNote != null ? __ID_authNote : 0;
        String backgroundImg = entity.backgroundImg;
        int __id49 = backgroundImg != null ? __ID_backgroundImg : 0;
        String publishTime = entity.publishTime;
        int __id51 = publishTime != null ? __ID_publishTime : 0;
        String memberType = entity.memberType;
        int __id53 = memberType != null ? __ID_memberType : 0;

        // Strings go four per collect400000 call, twenty across these five calls. Only this first
        // call carries flag 1.
        collect400000(cursor, 0, 1, __id2, oid, __id3, userId, __id4, content, __id5, picJson);
        collect400000(cursor, 0, 0, __id6, topicName, __id7, topicId, __id8, successImgKey, __id9,
                failedImgPath);
        // Still flag 0, the third batch of four strings.
        collect400000(cursor, 0, 0, __id13, headUrl, __id16, nickname, __id18, userHeadurl, __id54,
                membershipName);
        // Fourth batch of four strings, continuing the same open put.
        collect400000(cursor, 0, 0, __id55, membershipNo, __id34, advertOptionId, __id36, advertTagFlagStr,
                __id39, reportNickname);
        // Fifth batch, which brings the count to twenty strings. The last three go into the next
        // call's string positions.
        collect400000(cursor, 0, 0, __id41, reportNote, __id42, reportTypeFlagStr, __id47, reportType, __id48,
                authNote);
        // backgroundImg, publishTime and memberType take three string positions, and the fourth is
        // left at 0/null. created, approvesCnt and commentsCnt fill the three long slots.
        // commentsTotal, thumbsUpTotal and hideStatus fill the int slots.
        collect313311(cursor, 0, 0, __id49, backgroundImg, __id51, publishTime, __id53, memberType, 0, null,
                __ID_created, entity.created, __ID_approvesCnt, entity.approvesCnt, __ID_commentsCnt,
                entity.commentsCnt, __ID_commentsTotal, entity.commentsTotal, __ID_thumbsUpTotal,
                entity.thumbsUpTotal, __ID_hideStatus, entity.hideStatus, 0, 0.0F, 0, 0.0);
        // reportId and reportUserId take two long slots, and the third long slot is left at 0.
        // fromFlag, type and visibleType fill the int slots.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_reportId, entity.reportId,
                __ID_reportUserId, entity.reportUserId, 0, 0, __ID_fromFlag, entity.fromFlag, __ID_type,
                entity.type, __ID_visibleType, entity.visibleType, 0, 0.0F, 0, 0.0);
        // Booleans become 1 or 0. membershipId is unboxed only when its slot id is nonzero, so a
        // null Integer sends id 0 with value 0 and is stored as absent. Unboxing the null would
        // throw a NullPointerException.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_hasPraise,
                entity.hasPraise ? 1 : 0, __id56, __id56 != 0 ? membershipId : 0, __ID_foundingMember,
                entity.foundingMember ? 1 : 0, 0, 0.0F, 0, 0.0);
        // From here on each call only fills the three int slots, taking the remaining numbers and
        // booleans three at a time.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_hasImages,
                entity.hasImages ? 1 : 0, __ID_position, entity.position, __ID_approveFlag,
                entity.approveFlag, 0, 0.0F, 0, 0.0);
        // topFlag and shieldFlag go in as ints, and hasTop goes in as 1 or 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_topFlag,
                entity.topFlag, __ID_hasTop, entity.hasTop ? 1 : 0, __ID_shieldFlag, entity.shieldFlag, 0,
                0.0F, 0, 0.0);
        // hasShield and hasHide go in as 1 or 0, with hideFlag as an int between them.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_hasShield,
                entity.hasShield ? 1 : 0, __ID_hideFlag, entity.hideFlag, __ID_hasHide, entity.hasHide ? 1 :
                0, 0, 0.0F, 0, 0.0);
        // Three int values, with no booleans in this batch.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_advertFlag,
                entity.advertFlag, __ID_advertType, entity.advertType, __ID_advertTagFlag,
                entity.advertTagFlag, 0, 0.0F, 0, 0.0);
        // reportTypeFlag goes in as an int, and hasAdvert and onlyFriends go in as 1 or 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_reportTypeFlag,
                entity.reportTypeFlag, __ID_hasAdvert, entity.hasAdvert ? 1 : 0, __ID_onlyFriends,
                entity.onlyFriends ? 1 : 0, 0, 0.0F, 0, 0.0);
        // authType and sex go in as ints, and failed goes in as 1 or 0. That makes 27 int-slot
        // values sent across nine calls.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, __ID_authType,
                entity.authType, __ID_failed, entity.failed ? 1 : 0, __ID_sex, entity.sex, 0, 0.0F, 0, 0.0);
        // isThumbsUp is the 28th int value, so it rides alone in the last call. That call sends
        // flag 2 and the entity id to finish the put, and returns the id the row was stored under.
        long __assignedId = collect313311(cursor, ID_GETTER.getId(entity), 2, 0, null, 0, null, 0, null, 0,
                null, 0, 0, 0, 0, 0, 0, __ID_isThumbsUp, entity.isThumbsUp ? 1 : 0, 0, 0, 0, 0, 0, 0.0F, 0,
                0.0);

        // The stored id goes back into the entity, so a later put replaces this row instead of
        // adding one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Discover> {
        @Override
        public Cursor<Discover> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DiscoverCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
