/*
 * Describes the ThsSearchBean entity to ObjectBox: table ths_search_table, entity id 11, six
 * properties of int, long, String and boolean types, the id property, an id getter and a cursor
 * factory. Unlike the other metadata classes here, the primary key is not at ordinal 0: type comes
 * first and id second. The id getter reads the id field directly, so that field has to stay
 * visible within this package.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ThsSearchBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ThsSearchBean_ implements EntityInfo<ThsSearchBean> {

    public static final String __DB_NAME = "ths_search_table";

    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "ThsSearchBean";

    public static final Class<ThsSearchBean> __ENTITY_CLASS = ThsSearchBean.class;

    public static final CursorFactory<ThsSearchBean> __CURSOR_FACTORY = new ThsSearchBeanCursor.Factory();

    @Internal
    static final ThsSearchBeanIdGetter __ID_GETTER = new ThsSearchBeanIdGetter();

    /**
     * Declared before the Property fields, because each one is built with __INSTANCE as its owner
     * and static fields initialize top to bottom.
     */
    public final static ThsSearchBean_ __INSTANCE = new ThsSearchBean_();

    /**
     * type is an int at ordinal 0 with property id 1. id follows at ordinal 1 with property id 2
     * and the primary-key flag, so across all six properties the property id is one more than the
     * ordinal.
     */
    public final static Property<ThsSearchBean> type = new Property<>(__INSTANCE, 0, 1, int.class, "type");

    public final static Property<ThsSearchBean> id = new Property<>(__INSTANCE, 1, 2, long.class, "id", true, "id");

    public final static Property<ThsSearchBean> code = new Property<>(__INSTANCE, 2, 3, String.class, "code");

    public final static Property<ThsSearchBean> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * Boolean and long properties are declared with the primitive class, as type and id are.
     */
    public final static Property<ThsSearchBean> zxFlag = new Property<>(__INSTANCE, 4, 5, boolean.class, "zxFlag");

    public final static Property<ThsSearchBean> createTime = new Property<>(__INSTANCE, 5, 6, long.class, "createTime");

    /**
     * Listed by ordinal, so the id property is at index 1, not 0.
     */
    public final static Property<ThsSearchBean>[] __ALL_PROPERTIES = new Property[]{
            type,
            id,
            code,
            name,
            zxFlag,
            createTime
    };

    public final static Property<ThsSearchBean> __ID_PROPERTY = id;

    @Override
    public Class<ThsSearchBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // These overrides return literal copies of __ENTITY_NAME, __ENTITY_ID and __DB_NAME, so
        // each literal must be kept equal to its constant.
        return "ThsSearchBean";
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Override
    public CursorFactory<ThsSearchBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ThsSearchBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<ThsSearchBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<ThsSearchBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return "ths_search_table";
    }

    @Internal
    static final class ThsSearchBeanIdGetter implements IdGetter<ThsSearchBean> {
        @Override
        public long getId(ThsSearchBean object) {
            // Reads the field rather than calling a getter, so ThsSearchBean must keep id
            // accessible from this package.
            return object.id;
        }
    }
}
