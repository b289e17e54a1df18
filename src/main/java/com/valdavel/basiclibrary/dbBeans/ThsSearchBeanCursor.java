/*
 * Writes ThsSearchBean objects through a native cursor within a transaction, created for the store
 * by Factory. put sends the two strings, createTime, type and zxFlag with the bean's id in one
 * call, then assigns the returned id straight to the package-visible id field.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "ths_search_table".
 */
public final class ThsSearchBeanCursor extends Cursor<ThsSearchBean> {
    private static final ThsSearchBean_.ThsSearchBeanIdGetter ID_GETTER = ThsSearchBean_.__ID_GETTER;

    /**
     * Property ids resolved once at class load; put pairs each with its value.
     */
    private static final int __ID_type = ThsSearchBean_.type.id;
    private static final int __ID_code = ThsSearchBean_.code.id;
    private static final int __ID_name = ThsSearchBean_.name.id;
    private static final int __ID_zxFlag = ThsSearchBean_.zxFlag.id;
    private static final int __ID_createTime = ThsSearchBean_.createTime.id;

    public ThsSearchBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThsSearchBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ThsSearchBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(ThsSearchBean entity) {
        String code = entity.getCode();
        int __id3 = code != null ? __ID_code : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;

        // zxFlag is stored in an int slot, 1 for true and 0 for false, beside type; createTime
        // takes a long slot. Unused slots pass id 0. Flag 3 joins 1 and 2, so the put completes in
        // this single call.
        long __assignedId = collect313311(cursor, ID_GETTER.getId(entity), 3, __id3, code, __id4, name, 0,
                null, 0, null, __ID_createTime, entity.getCreateTime(), 0, 0, 0, 0, __ID_type,
                entity.getType(), __ID_zxFlag, entity.isZxFlag() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);

        // A direct field write instead of setId; both set the same field.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ThsSearchBean> {
        @Override
        public Cursor<ThsSearchBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ThsSearchBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
