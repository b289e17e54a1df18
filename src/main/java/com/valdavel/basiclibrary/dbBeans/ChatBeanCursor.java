/*
 * Writes ChatBean entities into the "chat_message_table" ObjectBox box. put spreads the eight
 * strings over two collect400000 calls and the five numbers over two collect313311 calls. Only the
 * last call carries the entity id, and it returns the id the store used. The calls must run in
 * this order on the same cursor, because the first opens the put and the last completes it.
 * Factory builds this cursor when the store opens one for ChatBean.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "chat_message_table".
 */
public final class ChatBeanCursor extends Cursor<ChatBean> {
    private static final ChatBean_.ChatBeanIdGetter ID_GETTER = ChatBean_.__ID_GETTER;

    /**
     * Ids for all thirteen stored properties are cached once per class load from the ChatBean_
     * model.
     */
    private static final int __ID_uid = ChatBean_.uid.id;
    private static final int __ID_userId = ChatBean_.userId.id;
    private static final int __ID_createTime = ChatBean_.createTime.id;
    private static final int __ID_data = ChatBean_.data.id;
    private static final int __ID_extra = ChatBean_.extra.id;
    private static final int __ID_state = ChatBean_.state.id;
    private static final int __ID_type = ChatBean_.type.id;
    private static final int __ID_source = ChatBean_.source.id;
    private static final int __ID_username = ChatBean_.username.id;
    private static final int __ID_url = ChatBean_.url.id;
    private static final int __ID_orderid = ChatBean_.orderid.id;
    private static final int __ID_mantype = ChatBean_.mantype.id;
    private static final int __ID_delType = ChatBean_.delType.id;

    public ChatBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChatBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(ChatBean entity) {
        String uid = entity.getUid();
        // Each string gets a matching slot id that is 0 when the value is null. The numeric fields
        // need no such check, because their primitives are never null.
        int __id2 = uid != null ? __ID_uid : 0;
        String userId = entity.getUserId();
        int __id3 = userId != null ? __ID_userId : 0;
        String data = entity.getData();
        int __id5 = data != null ? __ID_data : 0;
        String extra = entity.getExtra();
        int __id6 = extra != null ? __ID_extra : 0;
        String username = entity.getUsername();
        int __id10 = username != null ? __ID_username : 0;
        String url = entity.getUrl();
        int __id11 = url != null ? __ID_url : 0;
        String orderid = entity.getOrderid();
        int __id12 = orderid != null ? __ID_orderid : 0;
        String delType = entity.getDelType();
        int __id14 = delType != null ? __ID_delType : 0;

        // Flag 1 opens the put and carries the first four strings. The id argument is 0 because
        // this call only collects values.
        collect400000(cursor, 0, 1, __id2, uid, __id3, userId, __id5, data, __id6, extra);
        // Flag 0 adds the next four strings to the open put, for eight in all across the two
        // calls.
        collect400000(cursor, 0, 0, __id10, username, __id11, url, __id12, orderid, __id14, delType);
        // createTime fills one long slot, and state, type and source fill the three int slots.
        // Every other slot gets property id 0 and is skipped.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_createTime,
                entity.getCreateTime(), 0, 0, 0, 0, __ID_state, entity.getState(), __ID_type,
                entity.getType(), __ID_source, entity.getSource(), 0, 0.0F, 0, 0.0);
        // The three int slots are already used, so mantype needs this extra call. Flag 2 and the
        // entity id finish the put, and the return value is the id the row was stored under.
        long __assignedId = collect313311(cursor, ID_GETTER.getId(entity), 2, 0, null, 0, null, 0, null, 0,
                null, 0, 0, 0, 0, 0, 0, __ID_mantype, entity.getMantype(), 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // The entity now carries the stored id, so putting it again updates the row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<ChatBean> {
        @Override
        public Cursor<ChatBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ChatBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
