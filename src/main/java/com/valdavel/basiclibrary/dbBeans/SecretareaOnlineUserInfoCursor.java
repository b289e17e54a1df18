/*
 * Writes SecretareaOnlineUserInfo objects into ObjectBox storage and reads their ids, using the
 * property ids and the id getter published by SecretareaOnlineUserInfo_. ObjectBox gets instances
 * through the nested Factory, which the metadata class exposes as its cursor factory. Inside a
 * transaction, put gathers the four string fields and hands them to the native collect call. It
 * then writes the returned id back onto the entity.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SecretareaOnlineUserInfoCursor extends Cursor<SecretareaOnlineUserInfo> {
    private final static SecretareaOnlineUserInfo_.SecretareaOnlineUserInfoIdGetter ID_GETTER = SecretareaOnlineUserInfo_.__ID_GETTER;

    /**
     * Property ids cached from the metadata class: nickName is 2, headUrl 3, cardNum 4 and userId
     * 5. They must match the Property definitions there.
     */
    private final static int __ID_nickName = SecretareaOnlineUserInfo_.nickName.id;
    private final static int __ID_headUrl = SecretareaOnlineUserInfo_.headUrl.id;
    private final static int __ID_cardNum = SecretareaOnlineUserInfo_.cardNum.id;
    private final static int __ID_userId = SecretareaOnlineUserInfo_.userId.id;

    public SecretareaOnlineUserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SecretareaOnlineUserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(SecretareaOnlineUserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(SecretareaOnlineUserInfo entity) {
        String nickName = entity.getNickName();
        // A null string is sent with id 0 instead of its property id, so that slot carries no
        // value; a non-null nickName goes under id 2.
        int __id1 = nickName != null ? __ID_nickName : 0;
        String headUrl = entity.getHeadUrl();
        int __id2 = headUrl != null ? __ID_headUrl : 0;
        String cardNum = entity.getCardNum();
        int __id3 = cardNum != null ? __ID_cardNum : 0;
        String userId = entity.getUserId();
        int __id4 = userId != null ? __ID_userId : 0;

        // put flags 3: first and complete put for this entity
        long __assignedId = collect400000(cursor, entity.getId(),
                3,
                __id1, nickName, __id2, headUrl, __id3, cardNum, __id4, userId);
        // An entity with id 0 is stored as new and gets its id here. Writing it back means a later
        // put of the same object updates that record rather than inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<SecretareaOnlineUserInfo> {
        @Override
        public Cursor<SecretareaOnlineUserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SecretareaOnlineUserInfoCursor(tx, cursor, boxStore);
        }
    }
}
