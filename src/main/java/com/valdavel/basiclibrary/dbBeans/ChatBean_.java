/*
 * Provides ObjectBox with the layout of ChatBean rows, stored as "chat_message_table" under entity
 * id 3. Fourteen Property descriptors cover the fields: createTime is a long, state, type, source
 * and mantype are ints, and all the rest apart from id are strings. The store fetches names,
 * properties, the cursor factory and the id getter through the EntityInfo overrides, each
 * returning a static field of this class.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ChatBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ChatBean_ implements EntityInfo<ChatBean> {

    // Constants for Java names of properties, must be consistent with the Java classes.
    public static final String __ENTITY_NAME = "ChatBean";
    public static final String __DB_NAME = "chat_message_table";
    public static final int __ENTITY_ID = 3;
    public static final Class<ChatBean> __ENTITY_CLASS = ChatBean.class;
    public static final CursorFactory<ChatBean> __CURSOR_FACTORY = new ChatBeanCursor.Factory();
    @Internal
    static final ChatBeanIdGetter __ID_GETTER = new ChatBeanIdGetter();
    /**
     * Declared ahead of the properties so that they receive a non-null owner, since Java runs
     * these static initializers top to bottom.
     */
    public final static ChatBean_ __INSTANCE = new ChatBean_();

    /**
     * Only id passes true, making it the primary key, and __ID_PROPERTY points at it as well.
     */
    public final static Property<ChatBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ChatBean> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public final static Property<ChatBean> userId = new Property<>(__INSTANCE, 2, 3, String.class, "userId");
    /**
     * createTime is stored as a long, so range and ordering conditions in a query compare numbers
     * rather than text.
     */
    public final static Property<ChatBean> createTime = new Property<>(__INSTANCE, 3, 4, long.class, "createTime");
    public final static Property<ChatBean> data = new Property<>(__INSTANCE, 4, 5, String.class, "data");
    public final static Property<ChatBean> extra = new Property<>(__INSTANCE, 5, 6, String.class, "extra");
    public final static Property<ChatBean> state = new Property<>(__INSTANCE, 6, 7, int.class, "state");
    public final static Property<ChatBean> type = new Property<>(__INSTANCE, 7, 8, int.class, "type");
    public final static Property<ChatBean> source = new Property<>(__INSTANCE, 8, 9, int.class, "source");
    public final static Property<ChatBean> username = new Property<>(__INSTANCE, 9, 10, String.class, "username");
    public final static Property<ChatBean> url = new Property<>(__INSTANCE, 10, 11, String.class, "url");
    public final static Property<ChatBean> orderid = new Property<>(__INSTANCE, 11, 12, String.class, "orderid");
    public final static Property<ChatBean> mantype = new Property<>(__INSTANCE, 12, 13, int.class, "mantype");
    /**
     * delType is the last field, ordinal 13 with property id 14; throughout this list each id is
     * its ordinal plus one.
     */
    public final static Property<ChatBean> delType = new Property<>(__INSTANCE, 13, 14, String.class, "delType");

    /**
     * Array position must equal each Property's ordinal: uid is ordinal 1 at index 1, delType
     * ordinal 13 at index 13.
     */
    public final static Property<ChatBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            uid,
            userId,
            createTime,
            data,
            extra,
            state,
            type,
            source,
            username,
            url,
            orderid,
            mantype,
            delType
    };

    public final static Property<ChatBean> __ID_PROPERTY = id;

    @Override
    public Class<ChatBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ChatBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ChatBeanIdGetter implements IdGetter<ChatBean> {
        @Override
        public long getId(ChatBean object) {
            // Delegates to ChatBean.getId, so the key reported to the store is whatever that
            // getter returns.
            return object.getId();
        }
    }


}
