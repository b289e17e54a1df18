/*
 * Holds the ObjectBox metadata for AirCityBean, stored under "air_city_table" with entity id 2:
 * five Property descriptors, a cursor factory and an id getter that reads getId. The store and
 * query code reach the fields through the static members or through the EntityInfo methods, and
 * each of those methods returns one of the same static objects.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AirCityBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AirCityBean_ implements EntityInfo<AirCityBean> {

    // Constants for Java names of properties, must be consistent with the Java classes.
    public static final String __ENTITY_NAME = "AirCityBean";
    public static final String __DB_NAME = "air_city_table";
    public static final int __ENTITY_ID = 2;
    public static final Class<AirCityBean> __ENTITY_CLASS = AirCityBean.class;
    public static final CursorFactory<AirCityBean> __CURSOR_FACTORY = new AirCityBeanCursor.Factory();
    @Internal
    static final AirCityBeanIdGetter __ID_GETTER = new AirCityBeanIdGetter();
    /**
     * Initialized before the properties below, which take it as their owner; moving it after them
     * would hand them null.
     */
    public final static AirCityBean_ __INSTANCE = new AirCityBean_();

    public final static Property<AirCityBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<AirCityBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public final static Property<AirCityBean> shortName = new Property<>(__INSTANCE, 2, 3, String.class, "shortName");
    public final static Property<AirCityBean> threeCode = new Property<>(__INSTANCE, 3, 4, String.class, "threeCode");
    /**
     * match is ordinal 4 and property id 5; ordinals index __ALL_PROPERTIES, so the array order
     * must follow them.
     */
    public final static Property<AirCityBean> match = new Property<>(__INSTANCE, 4, 5, String.class, "match");

    /**
     * Listed in ordinal order, 0 to 4; getAllProperties hands out this same array, not a copy.
     */
    public final static Property<AirCityBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            shortName,
            threeCode,
            match
    };

    public final static Property<AirCityBean> __ID_PROPERTY = id;

    @Override
    public Class<AirCityBean> getEntityClass() {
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
    public Property<AirCityBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AirCityBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AirCityBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AirCityBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AirCityBeanIdGetter implements IdGetter<AirCityBean> {
        @Override
        public long getId(AirCityBean object) {
            // Reads the key through the entity's getter, so a null object throws
            // NullPointerException here.
            return object.getId();
        }
    }


}
