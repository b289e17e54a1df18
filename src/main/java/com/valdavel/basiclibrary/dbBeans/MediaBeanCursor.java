/*
 * Writes MediaBean objects into an ObjectBox store through a native cursor handle. put splits the
 * entity's 27 non-id properties into typed batches and passes them to the inherited collect calls
 * in a fixed order: three string batches, two mixed batches of strings, longs, ints and doubles,
 * and a final long batch that also carries the key and returns the assigned id. Property ids are
 * read once from MediaBean_ into static fields, and MediaBean_ hands out the nested Factory so the
 * store can build this cursor for a transaction.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "photo_album_table".
 */
public final class MediaBeanCursor extends Cursor<MediaBean> {
    /**
     * Shared with MediaBean_; it returns entity.getId(), and getId below delegates to it.
     */
    private static final MediaBean_.MediaBeanIdGetter ID_GETTER = MediaBean_.__ID_GETTER;

    /**
     * Each constant is the property's model id (the third Property constructor argument), not its
     * ordinal: __ID_serial is 26 and __ID_lat is 27 although serial is the last property in
     * MediaBean_. The collect calls tag every value with these ids.
     */
    private static final int __ID_fileName = MediaBean_.fileName.id;
    private static final int __ID_fileId = MediaBean_.fileId.id;
    private static final int __ID_filePath = MediaBean_.filePath.id;
    private static final int __ID_fileSize = MediaBean_.fileSize.id;
    private static final int __ID_fileTransSize = MediaBean_.fileTransSize.id;
    private static final int __ID_fileState = MediaBean_.fileState.id;
    private static final int __ID_tag = MediaBean_.tag.id;
    private static final int __ID_exif = MediaBean_.exif.id;
    private static final int __ID_city = MediaBean_.city.id;
    private static final int __ID_fileType = MediaBean_.fileType.id;
    private static final int __ID_extra1 = MediaBean_.extra1.id;
    private static final int __ID_extra2 = MediaBean_.extra2.id;
    private static final int __ID_time = MediaBean_.time.id;
    private static final int __ID_lastDays = MediaBean_.lastDays.id;
    private static final int __ID_thumbName = MediaBean_.thumbName.id;
    private static final int __ID_thumbPath = MediaBean_.thumbPath.id;
    private static final int __ID_thumbSize = MediaBean_.thumbSize.id;
    private static final int __ID_thumbTransSize = MediaBean_.thumbTransSize.id;
    private static final int __ID_thumbState = MediaBean_.thumbState.id;
    private static final int __ID_recognize = MediaBean_.recognize.id;
    private static final int __ID_duration = MediaBean_.duration.id;
    private static final int __ID_longitudeLatitude = MediaBean_.longitudeLatitude.id;
    private static final int __ID_uploadTime = MediaBean_.uploadTime.id;
    private static final int __ID_userId = MediaBean_.userId.id;
    private static final int __ID_lat = MediaBean_.lat.id;
    private static final int __ID_lng = MediaBean_.lng.id;
    private static final int __ID_serial = MediaBean_.serial.id;

    public MediaBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MediaBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MediaBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * The collect calls build one object over several native calls, so their order matters: the
     * first passes flag 1, the last passes flag 2 with the key, and only that last one returns the
     * id.
     */
    @Override
    public final long put(MediaBean entity) {
        // A null string gets property id 0 instead of its real id, so its slot carries no value; a
        // null fileName sends 0 and null.
        int __id8 = entity.getFileName() != null ? __ID_fileName : 0;
        int __id7 = entity.getFileId() != null ? __ID_fileId : 0;
        int __id6 = entity.getFilePath() != null ? __ID_filePath : 0;
        int __id10 = entity.getTag() != null ? __ID_tag : 0;
        collect400000(cursor, 0, 1, __id8, entity.getFileName(), __id7, entity.getFileId(), __id6,
                entity.getFilePath(), __id10, entity.getTag());

        int __id9 = entity.getExif() != null ? __ID_exif : 0;
        int __id16 = entity.getCity() != null ? __ID_city : 0;
        int __id12 = entity.getExtra1() != null ? __ID_extra1 : 0;
        int __id13 = entity.getExtra2() != null ? __ID_extra2 : 0;
        collect400000(cursor, 0, 0, __id9, entity.getExif(), __id16, entity.getCity(), __id12,
                entity.getExtra1(), __id13, entity.getExtra2());

        int __id19 = entity.getThumbName() != null ? __ID_thumbName : 0;
        int __id20 = entity.getThumbPath() != null ? __ID_thumbPath : 0;
        int __id22 = entity.getRecognize() != null ? __ID_recognize : 0;
        int __id23 = entity.getLongitudeLatitude() != null ? __ID_longitudeLatitude : 0;
        collect400000(cursor, 0, 0, __id19, entity.getThumbName(), __id20, entity.getThumbPath(), __id22,
                entity.getRecognize(), __id23, entity.getLongitudeLatitude());

        int __id25 = entity.getUserId() != null ? __ID_userId : 0;
        int __id26 = entity.getSerial() != null ? __ID_serial : 0;
        // Slots are userId and serial as strings, an unused third string and byte array (id 0),
        // fileSize, fileTransSize and time as longs, fileState, fileType and lastDays as ints, an
        // unused float, and lat as the double. Primitive values always use their real ids because
        // they cannot be null.
        collect313311(cursor, 0, 0, __id25, entity.getUserId(), __id26, entity.getSerial(), 0, null, 0, null, __ID_fileSize,
                entity.getFileSize(), __ID_fileTransSize, entity.getFileTransSize(), __ID_time, entity.getTime(),
                __ID_fileState, entity.getFileState(), __ID_fileType, entity.getFileType(), __ID_lastDays,
                entity.getLastDays(), 0, 0.0F, __ID_lat, entity.getLat());
        // Only the numeric slots are used: thumbSize, thumbTransSize and duration as longs,
        // thumbState as the single int, and lng as the double.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_thumbSize, entity.getThumbSize(),
                __ID_thumbTransSize, entity.getThumbTransSize(), __ID_duration, entity.getDuration(), __ID_thumbState,
                entity.getThumbState(), 0, 0, 0, 0, 0, 0.0F, __ID_lng, entity.getLng());

        // uploadTime is the only long left, sent with the current id as key; for a new object with
        // id 0 the store assigns a fresh id here.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_uploadTime, entity.getUploadTime(), 0, 0, 0,
                0, 0, 0);
        // Writing the id back means a later put of the same object passes that id as its key
        // instead of 0.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Each createCursor call wraps the given transaction and handle in a new MediaBeanCursor.
     */
    @Internal
    static final class Factory implements CursorFactory<MediaBean> {
        @Override
        public Cursor<MediaBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MediaBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
