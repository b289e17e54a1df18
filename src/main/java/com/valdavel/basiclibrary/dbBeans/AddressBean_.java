/*
 * Describes the AddressBean entity to the ObjectBox store: its entity and table names, model id,
 * and one Property per stored field. The store reads these through the EntityInfo getters, opens
 * cursors through the factory and reads each object's key through the id getter. The static
 * Property fields are also what query conditions are built from.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AddressBean". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AddressBean_ implements EntityInfo<AddressBean> {

    // Constants for Java names of properties, must be consistent with the Java classes.
    public static final String __ENTITY_NAME = "AddressBean";
    public static final String __DB_NAME = "address_table";
    public static final int __ENTITY_ID = 1;
    public static final Class<AddressBean> __ENTITY_CLASS = AddressBean.class;
    public static final CursorFactory<AddressBean> __CURSOR_FACTORY = new AddressBeanCursor.Factory();
    @Internal
    static final AddressBeanIdGetter __ID_GETTER = new AddressBeanIdGetter();
    /**
     * Must be declared before the Property fields because static fields initialize in textual
     * order; each Property receives it as its owner, and placing it below them would pass null.
     */
    public final static AddressBean_ __INSTANCE = new AddressBean_();

    /**
     * Arguments are owner, ordinal, model property id, type and name; the ordinal is the index in
     * __ALL_PROPERTIES and the id is one more, e.g. name is ordinal 3, id 4. The extra true marks
     * id as the primary key.
     */
    public final static Property<AddressBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<AddressBean> code = new Property<>(__INSTANCE, 1, 2, String.class, "code");
    public final static Property<AddressBean> pCode = new Property<>(__INSTANCE, 2, 3, String.class, "pCode");
    public final static Property<AddressBean> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public final static Property<AddressBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            code,
            pCode,
            name
    };

    public final static Property<AddressBean> __ID_PROPERTY = id;

    @Override
    public Class<AddressBean> getEntityClass() {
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
    public Property<AddressBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AddressBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AddressBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AddressBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class AddressBeanIdGetter implements IdGetter<AddressBean> {
        @Override
        public long getId(AddressBean object) {
            return object.getId();
        }
    }

}
