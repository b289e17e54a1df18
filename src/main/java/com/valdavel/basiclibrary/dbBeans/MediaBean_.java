/*
 * Describes the MediaBean entity to ObjectBox: its database name, numeric entity id, Property
 * constants for 28 stored fields, which of them is the id, how an id is read from an object, and
 * the factory that builds its cursor. Query code can use the Property constants directly, and
 * MediaBeanCursor reads their model ids when writing objects. All values are static and set during
 * class initialization, and each overridden EntityInfo method returns one of them unchanged.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "photo_album_table".
 * Can be used for QueryBuilder and for referencing DB names.
 */
public final class MediaBean_ implements EntityInfo<MediaBean> {

    /**
     * Must come before the properties, because every Property constructor receives it; declared
     * later, they would be built with null.
     */
    public static final MediaBean_ __INSTANCE = new MediaBean_();
    /**
     * Arguments are the owning entity info, the ordinal (position in __ALL_PROPERTIES), the model
     * id, the Java type and the name; the extra true and "id" mark the id property and give its
     * database name.
     */
    public static final Property<MediaBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<MediaBean> fileName = new Property<>(__INSTANCE, 1, 2, String.class, "fileName");
    public static final Property<MediaBean> fileId = new Property<>(__INSTANCE, 2, 3, String.class, "fileId");
    public static final Property<MediaBean> filePath = new Property<>(__INSTANCE, 3, 4, String.class, "filePath");
    public static final Property<MediaBean> fileSize = new Property<>(__INSTANCE, 4, 5, long.class, "fileSize");
    public static final Property<MediaBean> fileTransSize = new Property<>(__INSTANCE, 5, 6, long.class, "fileTransSize");
    public static final Property<MediaBean> fileState = new Property<>(__INSTANCE, 6, 7, int.class, "fileState");
    public static final Property<MediaBean> tag = new Property<>(__INSTANCE, 7, 8, String.class, "tag");
    public static final Property<MediaBean> exif = new Property<>(__INSTANCE, 8, 9, String.class, "exif");
    public static final Property<MediaBean> city = new Property<>(__INSTANCE, 9, 10, String.class, "city");
    public static final Property<MediaBean> fileType = new Property<>(__INSTANCE, 10, 11, int.class, "fileType");
    public static final Property<MediaBean> extra1 = new Property<>(__INSTANCE, 11, 12, String.class, "extra1");
    public static final Property<MediaBean> extra2 = new Property<>(__INSTANCE, 12, 13, String.class, "extra2");
    public static final Property<MediaBean> time = new Property<>(__INSTANCE, 13, 14, long.class, "time");
    public static final Property<MediaBean> lastDays = new Property<>(__INSTANCE, 14, 15, int.class, "lastDays");
    public static final Property<MediaBean> thumbName = new Property<>(__INSTANCE, 15, 16, String.class, "thumbName");
    public static final Property<MediaBean> thumbPath = new Property<>(__INSTANCE, 16, 17, String.class, "thumbPath");
    public static final Property<MediaBean> thumbSize = new Property<>(__INSTANCE, 17, 18, long.class, "thumbSize");
    public static final Property<MediaBean> thumbTransSize = new Property<>(__INSTANCE, 18, 19, long.class, "thumbTransSize");
    public static final Property<MediaBean> thumbState = new Property<>(__INSTANCE, 19, 20, int.class, "thumbState");
    public static final Property<MediaBean> recognize = new Property<>(__INSTANCE, 20, 21, String.class, "recognize");
    public static final Property<MediaBean> duration = new Property<>(__INSTANCE, 21, 22, long.class, "duration");
    public static final Property<MediaBean> longitudeLatitude = new Property<>(__INSTANCE, 22, 23, String.class, "longitudeLatitude");
    public static final Property<MediaBean> uploadTime = new Property<>(__INSTANCE, 23, 24, long.class, "uploadTime");
    public static final Property<MediaBean> userId = new Property<>(__INSTANCE, 24, 25, String.class, "userId");
    /**
     * Ordinal and model id diverge from here: lat is ordinal 25 with id 27, lng 26 with 28, serial
     * 27 with 26. For ordinals 0 to 24 the id is the ordinal plus one, but code needing the stored
     * id, as MediaBeanCursor does, must read .id rather than derive it.
     */
    public static final Property<MediaBean> lat = new Property<>(__INSTANCE, 25, 27, double.class, "lat");
    public static final Property<MediaBean> lng = new Property<>(__INSTANCE, 26, 28, double.class, "lng");
    public static final Property<MediaBean> serial = new Property<>(__INSTANCE, 27, 26, String.class, "serial");

    /**
     * Listed in ordinal order, 28 entries from id at index 0 to serial at 27, so a property's
     * ordinal is its index here.
     */
    public static final Property<MediaBean>[] __ALL_PROPERTIES = new Property[]{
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
     * getIdProperty returns this, pointing at the id property declared first.
     */
    public static final Property<MediaBean> __ID_PROPERTY = id;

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
     * One instance serves both getIdGetter and MediaBeanCursor's ID_GETTER.
     */
    @Internal
    static final MediaBeanIdGetter __ID_GETTER = new MediaBeanIdGetter();

    @Override
    public Property<MediaBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MediaBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MediaBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MediaBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class MediaBeanIdGetter implements IdGetter<MediaBean> {
        @Override
        public long getId(MediaBean object) {
            // The id is read directly from the object, so an unsaved object reports whatever getId
            // holds, and MediaBeanCursor.put writes the assigned id back through setId.
            return object.getId();
        }
    }

    /**
     * The database name differs from __ENTITY_NAME, the Java-side name returned by getEntityName.
     */
    public static final String __DB_NAME = "photo_album_table";
    public static final String __ENTITY_NAME = "MediaBean";
    public static final Class<MediaBean> __ENTITY_CLASS = MediaBean.class;
    /**
     * Returned by getEntityId as the entity's numeric id.
     */
    public static final int __ENTITY_ID = 13;

    /**
     * Creating the Factory makes no cursor; a cursor is built on each createCursor call.
     */
    public static final CursorFactory<MediaBean> __CURSOR_FACTORY = new MediaBeanCursor.Factory();

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
}
