/*
 * Writes AddressBean entities through ObjectBox's low-level cursor. put reads the three strings
 * and hands them, with their property ids, to one native collect call. Factory lets the store
 * create this cursor for a transaction.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "address_table".
 */
public final class AddressBeanCursor extends Cursor<AddressBean> {
    /**
     * Property ids are read once from the AddressBean_ meta class and must match the stored model.
     */
    private static final AddressBean_.AddressBeanIdGetter ID_GETTER = AddressBean_.__ID_GETTER;

    private static final int __ID_code = AddressBean_.code.id;
    private static final int __ID_pCode = AddressBean_.pCode.id;
    private static final int __ID_name = AddressBean_.name.id;

    public AddressBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AddressBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AddressBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(AddressBean entity) {
        String code = entity.getCode();
        int __id2 = code != null ? __ID_code : 0;
        String pCode = entity.getPCode();
        int __id3 = pCode != null ? __ID_pCode : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;

        // The 3 after the id is flags 1 and 2 together, since this single call is both the first
        // and the last. The trailing 0 and null fill the fourth string slot, which this entity
        // does not use.
        long __assignedId = collect400000(cursor, ID_GETTER.getId(entity), 3, __id2, code, __id3, pCode,
                __id4, name, 0, null);

        // Writing the id back means a later put of the same object updates its row instead of
        // inserting another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<AddressBean> {
        @Override
        public Cursor<AddressBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AddressBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
