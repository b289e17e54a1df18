/*
 * Writes FaceDetectBean entities into the "photo_album_face_table" ObjectBox box. put reads the
 * four string properties and blanks the slot id of any that are null. It sends everything in one
 * native call, then copies the returned id into the entity. Factory lets the store create this
 * cursor for a transaction.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "photo_album_face_table".
 */
public final class FaceDetectBeanCursor extends Cursor<FaceDetectBean> {
    private static final FaceDetectBean_.FaceDetectBeanIdGetter ID_GETTER = FaceDetectBean_.__ID_GETTER;

    /**
     * These four property ids are taken once from the FaceDetectBean_ model and reused on every
     * put.
     */
    private static final int __ID_faceId = FaceDetectBean_.faceId.id;
    private static final int __ID_fileId = FaceDetectBean_.fileId.id;
    private static final int __ID_userId = FaceDetectBean_.userId.id;
    private static final int __ID_thumbPath = FaceDetectBean_.thumbPath.id;

    public FaceDetectBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FaceDetectBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FaceDetectBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts every stored field of the entity, writes the id it was stored under back into it and
     * returns that id. A null string goes with property id 0, which leaves its slot empty. The first
     * call passes flag 1 and the last flag 2 with the entity's id (0 asks for a new one).
     */
    @Override
    public final long put(FaceDetectBean entity) {
        String faceId = entity.getFaceId();
        // A null faceId leaves __id2 at 0, so that slot is skipped rather than written. The same
        // holds for the three checks below.
        int __id2 = faceId != null ? __ID_faceId : 0;
        String fileId = entity.getFileId();
        int __id3 = fileId != null ? __ID_fileId : 0;
        String userId = entity.getUserId();
        int __id4 = userId != null ? __ID_userId : 0;
        String thumbPath = entity.getThumbPath();
        int __id5 = thumbPath != null ? __ID_thumbPath : 0;

        // Four strings fill exactly one collect400000 call. It therefore carries flag 3, opening
        // and closing the put at once, and returns the id the row was stored under.
        long __assignedId = collect400000(cursor, ID_GETTER.getId(entity), 3, __id2, faceId, __id3, fileId,
                __id4, userId, __id5, thumbPath);

        // Copying the id back means repeated puts of the same instance update one row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<FaceDetectBean> {
        @Override
        public Cursor<FaceDetectBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FaceDetectBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
