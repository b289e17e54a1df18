/*
 * Describes the MsgCenterBean entity to ObjectBox: database name, entity id, five Property
 * constants, the id property and the cursor factory. Here no separate id field exists: type is
 * flagged as the id, so the id getter returns getType() and each object is keyed by its type
 * value. Everything is static, and each overridden method returns a stored value.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "msg_center_table".
 * Can be used for QueryBuilder and for referencing DB names.
 */
public final class MsgCenterBean_ implements EntityInfo<MsgCenterBean> {

    public static final MsgCenterBean_ __INSTANCE = new MsgCenterBean_();
    /**
     * Ordinal 0 with model id 1, yet time is an ordinary property; the id flag is on type.
     */
    public static final Property<MsgCenterBean> time = new Property<>(__INSTANCE, 0, 1, long.class, "time");
    /**
     * The true flag and database name make type the id property, so objects with the same type
     * value share one id.
     */
    public static final Property<MsgCenterBean> type = new Property<>(__INSTANCE, 1, 2, long.class, "type", true, "type");
    public static final Property<MsgCenterBean> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");
    public static final Property<MsgCenterBean> extra = new Property<>(__INSTANCE, 3, 4, String.class, "extra");
    public static final Property<MsgCenterBean> redView = new Property<>(__INSTANCE, 4, 5, int.class, "redView");

    /**
     * Five entries in ordinal order with time first, so the id property sits at index 1, not 0.
     */
    public static final Property<MsgCenterBean>[] __ALL_PROPERTIES = new Property[]{
        time,
        type,
        content,
        extra,
        redView
    };

    public static final Property<MsgCenterBean> __ID_PROPERTY = type;

    @Override
    public Class<MsgCenterBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /** Name of this entity in the database. */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final MsgCenterBeanIdGetter __ID_GETTER = new MsgCenterBeanIdGetter();

    @Override
    public Property<MsgCenterBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MsgCenterBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MsgCenterBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MsgCenterBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MsgCenterBeanIdGetter implements IdGetter<MsgCenterBean> {
        @Override
        public long getId(MsgCenterBean object) {
            // Returns the long type value as the id, matching the long.class type declared for
            // that property.
            return object.getType();
        }
    }

    public static final String __DB_NAME = "msg_center_table";
    public static final String __ENTITY_NAME = "MsgCenterBean";
    public static final Class<MsgCenterBean> __ENTITY_CLASS = MsgCenterBean.class;
    public static final int __ENTITY_ID = 8;

    /**
     * getCursorFactory returns this single instance of MsgCenterBeanCursor's factory.
     */
    public static final CursorFactory<MsgCenterBean> __CURSOR_FACTORY = new MsgCenterBeanCursor.Factory();

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
