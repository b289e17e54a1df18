/*
 * Writes HotelCityBean entities into the "hotel_city_table" ObjectBox box. put sends the three
 * strings and longitude in a first native call, then latitude in a second. The second call carries
 * the entity id and returns the id the store used. The calls must stay in this order on one
 * cursor, because the first opens the put and the second completes it. Factory is how the store
 * opens this cursor.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "hotel_city_table".
 */
public final class HotelCityBeanCursor extends Cursor<HotelCityBean> {
    /**
     * Only the second collect313311 call passes this id. The first call sends 0 in that position.
     */
    private static final HotelCityBean_.HotelCityBeanIdGetter ID_GETTER = HotelCityBean_.__ID_GETTER;

    /**
     * Property ids are looked up once from the HotelCityBean_ model and reused on every put.
     */
    private static final int __ID_name = HotelCityBean_.name.id;
    private static final int __ID_longitude = HotelCityBean_.longitude.id;
    private static final int __ID_latitude = HotelCityBean_.latitude.id;
    private static final int __ID_match = HotelCityBean_.match.id;
    private static final int __ID_cityCode = HotelCityBean_.cityCode.id;

    public HotelCityBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HotelCityBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HotelCityBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(HotelCityBean entity) {
        String name = entity.getName();
        // A null name, match or cityCode sends property id 0 and is stored as absent. The
        // coordinates are primitives and need no check.
        int __id2 = name != null ? __ID_name : 0;
        String match = entity.getMatch();
        int __id5 = match != null ? __ID_match : 0;
        String cityCode = entity.getCityCode();
        int __id6 = cityCode != null ? __ID_cityCode : 0;

        // The three strings take the first string positions, and longitude takes the call's only
        // double slot. Flag 1 opens the put. Every long, int and float slot gets property id 0 and
        // is skipped.
        collect313311(cursor, 0, 1, __id2, name, __id5, match, __id6, cityCode, 0, null, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0.0F, __ID_longitude, entity.getLongitude());
        // latitude needs the double slot again, which is why a second call exists. Flag 2 and the
        // entity id finish the put, and the result is the id the row was stored under.
        long __assignedId = collect313311(cursor, ID_GETTER.getId(entity), 2, 0, null, 0, null, 0, null, 0,
                null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_latitude, entity.getLatitude());

        // With the stored id set, a later put of the same object updates this row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<HotelCityBean> {
        @Override
        public Cursor<HotelCityBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HotelCityBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
