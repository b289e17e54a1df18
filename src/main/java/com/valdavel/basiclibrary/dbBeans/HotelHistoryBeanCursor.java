/*
 * Writes HotelHistoryBean objects into the store through a native cursor handle opened within a
 * transaction. Factory is how the store gets an instance for a transaction. put reads the bean's
 * id through ID_GETTER, sends historyJson and writes the resulting id back into the bean, so after
 * a put the object carries its row id.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "hotel_history_table".
 */
public final class HotelHistoryBeanCursor extends Cursor<HotelHistoryBean> {
    private static final HotelHistoryBean_.HotelHistoryBeanIdGetter ID_GETTER = HotelHistoryBean_.__ID_GETTER;

    /**
     * Property id of historyJson, read once when the class loads and reused on every put.
     */
    private static final int __ID_historyJson = HotelHistoryBean_.historyJson.id;

    public HotelHistoryBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HotelHistoryBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HotelHistoryBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(HotelHistoryBean entity) {
        String historyJson = entity.getHistoryJson();
        int __id2 = historyJson != null ? __ID_historyJson : 0;

        long __assignedId = collect400000(cursor, ID_GETTER.getId(entity), 3, __id2, historyJson, 0, null, 0,
                null, 0, null);

        // Writing the id back is what turns a later put of the same object into an update of its
        // row rather than a new row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<HotelHistoryBean> {
        @Override
        public Cursor<HotelHistoryBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HotelHistoryBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
