/*
 * Describes the HotelHistoryBean entity to ObjectBox as an id plus a single string column. The
 * singleton __INSTANCE owns both Property descriptors, and the EntityInfo getters return the
 * static constants declared in this class, including the cursor factory and id getter.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HotelHistoryBean_ implements EntityInfo<HotelHistoryBean> {

  public static final HotelHistoryBean_ __INSTANCE = new HotelHistoryBean_();
  /**
   * The true flag makes this the id property; the second argument, 0, is its index in
   * __ALL_PROPERTIES.
   */
  public static final Property<HotelHistoryBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public static final Property<HotelHistoryBean> historyJson =
      new Property<>(__INSTANCE, 1, 2, String.class, "historyJson");

  /**
   * Index 0 is id and index 1 is historyJson, matching each Property's second constructor
   * argument.
   */
  public static final Property<HotelHistoryBean>[] __ALL_PROPERTIES = new Property[] { id, historyJson };

  public static final Property<HotelHistoryBean> __ID_PROPERTY = id;

  @Override
  public Class<HotelHistoryBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "HotelHistoryBean";
  }

  @Override
  public int getEntityId() {
    // This literal repeats __ENTITY_ID, so both must change together.
    return 7;
  }

  @Override
  public Property<HotelHistoryBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<HotelHistoryBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<HotelHistoryBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<HotelHistoryBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    // This literal repeats __DB_NAME, and the two must stay identical.
    return "hotel_history_table";
  }

  public static final Class<HotelHistoryBean> __ENTITY_CLASS = HotelHistoryBean.class;

  public static final CursorFactory<HotelHistoryBean> __CURSOR_FACTORY = new HotelHistoryBeanCursor.Factory();

  @Internal
  static final HotelHistoryBeanIdGetter __ID_GETTER = new HotelHistoryBeanIdGetter();

  @Internal
  static final class HotelHistoryBeanIdGetter implements IdGetter<HotelHistoryBean> {
    @Override
    public long getId(HotelHistoryBean object) {
      return object.getId();
    }
  }

  public static final String __DB_NAME = "hotel_history_table";

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "HotelHistoryBean";

}
