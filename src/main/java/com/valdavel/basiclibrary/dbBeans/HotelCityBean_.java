/*
 * Describes the HotelCityBean entity to ObjectBox. It holds one static Property descriptor for
 * each of the six stored fields, the entity and table names, the entity id, and the cursor factory
 * and id getter that ObjectBox calls. The singleton __INSTANCE owns every Property, and each
 * EntityInfo getter just returns one of the static constants.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HotelCityBean_ implements EntityInfo<HotelCityBean> {

  /**
   * This is declared first because static fields initialize in textual order, so every Property
   * below is built with this instance already set.
   */
  public static final HotelCityBean_ __INSTANCE = new HotelCityBean_();
  /**
   * The true argument marks this as the id property, and the trailing "id" is its stored name. The
   * second argument is the property's position, which is 0 here, matching its index in
   * __ALL_PROPERTIES.
   */
  public static final Property<HotelCityBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public static final Property<HotelCityBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public static final Property<HotelCityBean> longitude =
      new Property<>(__INSTANCE, 2, 3, double.class, "longitude");

  public static final Property<HotelCityBean> latitude =
      new Property<>(__INSTANCE, 3, 4, double.class, "latitude");

  public static final Property<HotelCityBean> match = new Property<>(__INSTANCE, 4, 5, String.class, "match");

  public static final Property<HotelCityBean> cityCode =
      new Property<>(__INSTANCE, 5, 6, String.class, "cityCode");

  /**
   * The array order has to match each Property's second constructor argument, which runs 0 to 5.
   * When a property is added or reordered, both must change together.
   */
  public static final Property<HotelCityBean>[] __ALL_PROPERTIES =
      new Property[] { id, name, longitude, latitude, match, cityCode };

  public static final Property<HotelCityBean> __ID_PROPERTY = id;

  @Override
  public Class<HotelCityBean> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "HotelCityBean";
  }

  @Override
  public int getEntityId() {
    // This literal repeats __ENTITY_ID, so editing one without the other gives ObjectBox two
    // different ids for the same entity.
    return 6;
  }

  @Override
  public Property<HotelCityBean>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<HotelCityBean> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<HotelCityBean> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<HotelCityBean> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    // This literal repeats __DB_NAME, and the two must stay identical.
    return "hotel_city_table";
  }

  public static final Class<HotelCityBean> __ENTITY_CLASS = HotelCityBean.class;

  public static final CursorFactory<HotelCityBean> __CURSOR_FACTORY = new HotelCityBeanCursor.Factory();

  @Internal
  static final HotelCityBeanIdGetter __ID_GETTER = new HotelCityBeanIdGetter();

  @Internal
  static final class HotelCityBeanIdGetter implements IdGetter<HotelCityBean> {
    @Override
    public long getId(HotelCityBean object) {
      return object.getId();
    }
  }

  public static final String __DB_NAME = "hotel_city_table";

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "HotelCityBean";

}
