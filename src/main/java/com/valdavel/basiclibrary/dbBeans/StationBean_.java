/*
 * Describes the StationBean entity to ObjectBox: its table name, which matches the NameInDb
 * annotation on the bean, entity id 10, four properties with their ordinals and ids, the id
 * property, an id getter and a cursor factory. Queries use the static Property fields, and
 * ObjectBox reads the same values through the overridden getters. Static fields are initialized in
 * declaration order, so __INSTANCE comes before the properties that name it as their owner.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "StationBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class StationBean_ implements EntityInfo<StationBean> {

    public static final String __DB_NAME = "stations_table";

    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "StationBean";

    public static final Class<StationBean> __ENTITY_CLASS = StationBean.class;

    public static final CursorFactory<StationBean> __CURSOR_FACTORY = new StationBeanCursor.Factory();

    @Internal
    static final StationBeanIdGetter __ID_GETTER = new StationBeanIdGetter();

    public final static StationBean_ __INSTANCE = new StationBean_();

    /**
     * id is ordinal 0 with property id 1 and carries the primary-key flag. The string properties
     * follow as match, stationCode and stationName, with ordinals 1 to 3 and ids 2 to 4. This is
     * not the bean's parcel order.
     */
    public final static Property<StationBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<StationBean> match = new Property<>(__INSTANCE, 1, 2, String.class, "match");

    public final static Property<StationBean> stationCode = new Property<>(__INSTANCE, 2, 3, String.class, "stationCode");

    public final static Property<StationBean> stationName = new Property<>(__INSTANCE, 3, 4, String.class, "stationName");

    /**
     * Listed by ordinal, so entry n is the property whose ordinal is n.
     */
    public final static Property<StationBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            match,
            stationCode,
            stationName
    };

    public final static Property<StationBean> __ID_PROPERTY = id;

    @Override
    public Class<StationBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // These overrides return literal copies of __ENTITY_NAME, __ENTITY_ID and __DB_NAME, so
        // the literals and the constants must be kept equal.
        return "StationBean";
    }

    @Override
    public int getEntityId() {
        return 10;
    }

    @Override
    public CursorFactory<StationBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<StationBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<StationBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<StationBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getDbName() {
        return "stations_table";
    }

    @Internal
    static final class StationBeanIdGetter implements IdGetter<StationBean> {
        @Override
        public long getId(StationBean object) {
            // Goes through the bean's public getter, which returns 0 for a bean that has not been
            // stored yet.
            return object.getId();
        }
    }
}
