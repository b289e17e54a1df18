/*
 * Supplies ObjectBox with the schema of ConfigBean: the entity name, the table name
 * "key_value_table" that matches its @NameInDb, entity id 4, and four Property descriptors. Query
 * code uses the static Property fields as conditions. The store calls the EntityInfo getters,
 * which return those same static objects, and uses them to create cursors through the factory and
 * to read keys through the id getter.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ConfigBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ConfigBean_ implements EntityInfo<ConfigBean> {

    // Constants for Java names of properties, must be consistent with the Java classes.
    public static final String __ENTITY_NAME = "ConfigBean";
    public static final String __DB_NAME = "key_value_table";
    public static final int __ENTITY_ID = 4;
    public static final Class<ConfigBean> __ENTITY_CLASS = ConfigBean.class;
    public static final CursorFactory<ConfigBean> __CURSOR_FACTORY = new ConfigBeanCursor.Factory();
    @Internal
    static final ConfigBeanIdGetter __ID_GETTER = new ConfigBeanIdGetter();
    /**
     * Must precede the Property fields, which receive it as their owner while static
     * initialization runs in declaration order.
     */
    public final static ConfigBean_ __INSTANCE = new ConfigBean_();

    public final static Property<ConfigBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<ConfigBean> userId = new Property<>(__INSTANCE, 1, 2, int.class, "userId");
    public final static Property<ConfigBean> key = new Property<>(__INSTANCE, 2, 3, String.class, "key");
    public final static Property<ConfigBean> value = new Property<>(__INSTANCE, 3, 4, String.class, "value");

    public final static Property<ConfigBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            key,
            value
    };

    public final static Property<ConfigBean> __ID_PROPERTY = id;

    @Override
    public Class<ConfigBean> getEntityClass() {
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
    public Property<ConfigBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConfigBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConfigBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ConfigBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ConfigBeanIdGetter implements IdGetter<ConfigBean> {
        @Override
        public long getId(ConfigBean object) {
            // Returns ConfigBean's id field; a bean that no constructor or setter has given an id
            // reports 0.
            return object.getId();
        }
    }


}
