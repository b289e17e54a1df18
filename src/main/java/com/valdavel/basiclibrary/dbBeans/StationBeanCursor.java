/*
 * Writes StationBean objects through a native cursor within a transaction; Factory lets the store
 * create one per transaction. put reads the three string properties, sends them with the bean's id
 * in one call and copies the resulting id back into the bean.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "stations_table".
 */
public final class StationBeanCursor extends Cursor<StationBean> {
    private static final StationBean_.StationBeanIdGetter ID_GETTER = StationBean_.__ID_GETTER;

    /**
     * Property ids of the three stored strings, resolved once at class load from StationBean_.
     */
    private static final int __ID_match = StationBean_.match.id;
    private static final int __ID_stationCode = StationBean_.stationCode.id;
    private static final int __ID_stationName = StationBean_.stationName.id;

    public StationBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StationBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StationBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(StationBean entity) {
        String match = entity.getMatch();
        int __id2 = match != null ? __ID_match : 0;
        String stationCode = entity.getStationCode();
        int __id3 = stationCode != null ? __ID_stationCode : 0;
        String stationName = entity.getStationName();
        int __id4 = stationName != null ? __ID_stationName : 0;

        // All three strings fit in one call, with the fourth string slot passed as 0 and null;
        // flag 3 is 1 and 2 together, so this call alone completes the put. If all three strings
        // are null, the row holds no property values.
        long __assignedId = collect400000(cursor, ID_GETTER.getId(entity), 3, __id2, match, __id3,
                stationCode, __id4, stationName, 0, null);

        // An id of 0 before the put becomes the new row id here.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StationBean> {
        @Override
        public Cursor<StationBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StationBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
