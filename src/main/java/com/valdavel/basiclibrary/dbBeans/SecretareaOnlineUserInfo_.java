/*
 * Describes the SecretareaOnlineUserInfo entity to ObjectBox: its stored table name, its entity
 * id, its five properties with their ordinals and ids, the id property, how to read an id and how
 * to create a cursor. SecretareaOnlineUserInfoCursor takes its property ids from the static
 * Property fields here. Its getId goes through the id getter defined at the bottom of this class.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SecretareaOnlineUserInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SecretareaOnlineUserInfo_ implements EntityInfo<SecretareaOnlineUserInfo> {

    public static final String __DB_NAME = "secret_online_user_table";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "SecretareaOnlineUserInfo";

    public static final Class<SecretareaOnlineUserInfo> __ENTITY_CLASS = SecretareaOnlineUserInfo.class;

    public static final CursorFactory<SecretareaOnlineUserInfo> __CURSOR_FACTORY = new SecretareaOnlineUserInfoCursor.Factory();

    @Internal
    static final SecretareaOnlineUserInfoIdGetter __ID_GETTER = new SecretareaOnlineUserInfoIdGetter();

    /**
     * Must stay declared above the Property fields, because each one passes __INSTANCE to its
     * constructor. Java runs static initializers in declaration order, so declaring it later would
     * leave it null when the properties are built.
     */
    public final static SecretareaOnlineUserInfo_ __INSTANCE = new SecretareaOnlineUserInfo_();

    /**
     * The arguments are owner, ordinal, property id, type, name, an id flag and the stored name.
     * Here id has ordinal 0 and property id 1, and the true flag marks it as the primary key.
     */
    public final static Property<SecretareaOnlineUserInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SecretareaOnlineUserInfo> nickName = new Property<>(__INSTANCE, 1, 2, String.class, "nickName");

    public final static Property<SecretareaOnlineUserInfo> headUrl = new Property<>(__INSTANCE, 2, 3, String.class, "headUrl");

    public final static Property<SecretareaOnlineUserInfo> cardNum = new Property<>(__INSTANCE, 3, 4, String.class, "cardNum");

    public final static Property<SecretareaOnlineUserInfo> userId = new Property<>(__INSTANCE, 4, 5, String.class, "userId");

    /**
     * Kept in ordinal order, so entry n is the property whose ordinal is n.
     */
    public final static Property<SecretareaOnlineUserInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            nickName,
            headUrl,
            cardNum,
            userId
    };

    public final static Property<SecretareaOnlineUserInfo> __ID_PROPERTY = id;

    @Override
    public Class<SecretareaOnlineUserInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Returns the same literal as __ENTITY_NAME, just as getEntityId and getDbName repeat
        // __ENTITY_ID and __DB_NAME. Each pair must be changed together.
        return "SecretareaOnlineUserInfo";
    }

    @Override
    public int getEntityId() {
        return 18;
    }

    @Override
    public CursorFactory<SecretareaOnlineUserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<SecretareaOnlineUserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<SecretareaOnlineUserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<SecretareaOnlineUserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return "secret_online_user_table";
    }

    @Internal
    static final class SecretareaOnlineUserInfoIdGetter implements IdGetter<SecretareaOnlineUserInfo> {
        @Override
        public long getId(SecretareaOnlineUserInfo entity) {
            // Reads the id through the entity's getter. The cursor's getId delegates here.
            return entity.getId();
        }
    }
}
