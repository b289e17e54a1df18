/*
 * Writes AirCityBean entities into the "air_city_table" ObjectBox box. put reads the four string
 * properties and pairs each with its cached property id. It hands them all to the native cursor in
 * a single call and stores the returned id back in the entity. The nested Factory is how the store
 * opens this cursor on a transaction's native handle.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "air_city_table".
 */
public final class AirCityBeanCursor extends Cursor<AirCityBean> {
    private static final AirCityBean_.AirCityBeanIdGetter ID_GETTER = AirCityBean_.__ID_GETTER;

    /**
     * Property ids are looked up once from the AirCityBean_ model when the class loads, and every
     * put reuses them.
     */
    private static final int __ID_name = AirCityBean_.name.id;
    private static final int __ID_shortName = AirCityBean_.shortName.id;
    private static final int __ID_threeCode = AirCityBean_.threeCode.id;
    private static final int __ID_match = AirCityBean_.match.id;

    public AirCityBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AirCityBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AirCityBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(AirCityBean entity) {
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String shortName = entity.getShortName();
        int __id3 = shortName != null ? __ID_shortName : 0;
        String threeCode = entity.getThreeCode();
        int __id4 = threeCode != null ? __ID_threeCode : 0;
        String match = entity.getMatch();
        int __id5 = match != null ? __ID_match : 0;

        // All four strings fit in one collect400000 call. That call therefore carries flag 3, the
        // first and last flags together, and its return value is the id the store used.
        long __assignedId = collect400000(cursor, ID_GETTER.getId(entity), 3, __id2, name, __id3, shortName,
                __id4, threeCode, __id5, match);

        // Writing the id back means a second put of the same object replaces its row instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<AirCityBean> {
        @Override
        public Cursor<AirCityBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AirCityBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
