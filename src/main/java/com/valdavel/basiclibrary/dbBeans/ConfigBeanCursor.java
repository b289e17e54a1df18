/*
 * Writes ConfigBean entities into the "key_value_table" ObjectBox box. put passes key and value as
 * strings and userId as a number, all in one native call. That call returns the id the store used,
 * and put writes it back into the entity. Factory creates this cursor on a transaction's handle.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "key_value_table".
 */
public final class ConfigBeanCursor extends Cursor<ConfigBean> {
    private static final ConfigBean_.ConfigBeanIdGetter ID_GETTER = ConfigBean_.__ID_GETTER;

    /**
     * Property ids are fetched once from the ConfigBean_ model. userId has no null check in put
     * because it is sent through a numeric slot.
     */
    private static final int __ID_userId = ConfigBean_.userId.id;
    private static final int __ID_key = ConfigBean_.key.id;
    private static final int __ID_value = ConfigBean_.value.id;

    public ConfigBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConfigBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConfigBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(ConfigBean entity) {
        String key = entity.getKey();
        int __id3 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id4 = value != null ? __ID_value : 0;

        // A single collect313311 call takes both strings in its first two string positions and
        // userId in its first int slot. That is why it alone carries flag 3 and the entity id. The
        // unused positions get property id 0 and are skipped.
        long __assignedId = collect313311(cursor, ID_GETTER.getId(entity), 3, __id3, key, __id4, value, 0,
                null, 0, null, 0, 0, 0, 0, 0, 0, __ID_userId, entity.getUserId(), 0, 0, 0, 0, 0, 0.0F, 0,
                0.0);

        // After this, a second put of the same object replaces its row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ConfigBean> {
        @Override
        public Cursor<ConfigBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ConfigBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
