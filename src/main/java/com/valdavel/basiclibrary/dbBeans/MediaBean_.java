package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.b;
import io.objectbox.internal.c;

/**
 * Properties for entity "photo_album_table".
 * Can be used for QueryBuilder and for referencing DB names.
 */
public final class MediaBean_ implements EntityInfo<MediaBean> {

    /**
     * The first number equals the property's position in __ALL_PROPERTIES. Only id is marked true
     * and is named "id" in the database, which makes it the key.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    public static final Property fileName = new Property(1, 2, String.class, "fileName");
    public static final Property fileId = new Property(2, 3, String.class, "fileId");
    public static final Property filePath = new Property(3, 4, String.class, "filePath");
    public static final Property fileSize = new Property(4, 5, long.class, "fileSize");
    public static final Property fileTransSize = new Property(5, 6, long.class, "fileTransSize");
    public static final Property fileState = new Property(6, 7, int.class, "fileState");
    public static final Property tag = new Property(7, 8, String.class, "tag");
    public static final Property exif = new Property(8, 9, String.class, "exif");
    public static final Property city = new Property(9, 10, String.class, "city");
    public static final Property fileType = new Property(10, 11, int.class, "fileType");
    public static final Property extra1 = new Property(11, 12, String.class, "extra1");
    public static final Property extra2 = new Property(12, 13, String.class, "extra2");
    public static final Property time = new Property(13, 14, long.class, "time");
    public static final Property lastDays = new Property(14, 15, int.class, "lastDays");
    public static final Property thumbName = new Property(15, 16, String.class, "thumbName");
    public static final Property thumbPath = new Property(16, 17, String.class, "thumbPath");
    public static final Property thumbSize = new Property(17, 18, long.class, "thumbSize");
    public static final Property thumbTransSize = new Property(18, 19, long.class, "thumbTransSize");
    public static final Property thumbState = new Property(19, 20, int.class, "thumbState");
    public static final Property recognize = new Property(20, 21, String.class, "recognize");
    public static final Property duration = new Property(21, 22, long.class, "duration");
    public static final Property longitudeLatitude = new Property(22, 23, String.class, "longitudeLatitude");
    public static final Property uploadTime = new Property(23, 24, long.class, "uploadTime");
    public static final Property userId = new Property(24, 25, String.class, "userId");
    /**
     * From here the second number no longer follows the first: lat has 27, lng has 28, and serial,
     * at position 27, has 26. The first number still tracks the array position.
     */
    public static final Property lat = new Property(25, 27, double.class, "lat");
    public static final Property lng = new Property(26, 28, double.class, "lng");
    public static final Property serial = new Property(27, 26, String.class, "serial");

    /**
     * The order must match each property's first constructor argument, from id at index 0 to
     * serial at index 27.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
        id,
        fileName,
        fileId,
        filePath,
        fileSize,
        fileTransSize,
        fileState,
        tag,
        exif,
        city,
        fileType,
        extra1,
        extra2,
        time,
        lastDays,
        thumbName,
        thumbPath,
        thumbSize,
        thumbTransSize,
        thumbState,
        recognize,
        duration,
        longitudeLatitude,
        uploadTime,
        userId,
        lat,
        lng,
        serial
    };

    /**
     * The same object as id, so getIdProperty and the id field always agree.
     */
    public static final Property __ID_PROPERTY = id;

    @Override
    public Class<MediaBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /** Name of this entity in the database. */
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * One shared getter. MediaBeanCursor.getId goes through it, so both read the key from
     * MediaBean.getId().
     */
    @Internal
    static final MediaBeanIdGetter __ID_GETTER = new MediaBeanIdGetter();

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public c<MediaBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public b<MediaBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MediaBeanIdGetter implements c<MediaBean> {
        @Override
        public long getId(MediaBean object) {
            return object.getId();
        }
    }

    /**
     * Table name returned by getDbName and named in the class comments.
     */
    public static final String __DB_NAME = "photo_album_table";
    public static final String __ENTITY_NAME = "MediaBean";
    public static final Class<MediaBean> __ENTITY_CLASS = MediaBean.class;
    public static final int __ENTITY_ID = 13;

    /**
     * Passed to every MediaBeanCursor as the description of this entity.
     */
    public static final MediaBean_ __INSTANCE = new MediaBean_();
    /**
     * The single factory that getCursorFactory returns for every cursor of this entity.
     */
    public static final b<MediaBean> __CURSOR_FACTORY = new MediaBeanCursor.Factory();

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
