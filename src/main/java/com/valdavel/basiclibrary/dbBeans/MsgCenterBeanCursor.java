/*
 * Writes MsgCenterBean objects through a native cursor within a transaction; the store obtains it
 * via Factory. Unlike the other entities here, the id is the bean's type field, so put sends that
 * value and stores the resulting id back with setType.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "msg_center_table".
 */
public final class MsgCenterBeanCursor extends Cursor<MsgCenterBean> {
    private static final MsgCenterBean_.MsgCenterBeanIdGetter ID_GETTER = MsgCenterBean_.__ID_GETTER;

    /**
     * Property ids looked up once from MsgCenterBean_ so put does not resolve them per call; the
     * id has none here because it travels as its own argument.
     */
    private static final int __ID_time = MsgCenterBean_.time.id;
    private static final int __ID_content = MsgCenterBean_.content.id;
    private static final int __ID_extra = MsgCenterBean_.extra.id;
    private static final int __ID_redView = MsgCenterBean_.redView.id;

    public MsgCenterBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MsgCenterBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MsgCenterBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(MsgCenterBean entity) {
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        String extra = entity.getExtra();
        int __id4 = extra != null ? __ID_extra : 0;

        // content and extra fill two string slots, time a long slot and redView an int slot; every
        // unused slot gets property id 0 and a zero or null value. The flag 3 combines 1 and 2, so
        // this single call both opens and completes the put.
        long __assignedId = collect313311(cursor, ID_GETTER.getId(entity), 3, __id3, content, __id4, extra, 0,
                null, 0, null, __ID_time, entity.getTime(), 0, 0, 0, 0, __ID_redView, entity.getRedView(), 0,
                0, 0, 0, 0, 0.0F, 0, 0.0);

        // With the app-set type as id, this normally writes back the value the bean already had.
        entity.setType(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<MsgCenterBean> {
        @Override
        public Cursor<MsgCenterBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MsgCenterBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
