/*
 * Supplies ObjectBox metadata for FaceDetectBean rows in photo_album_face_table. It declares five
 * properties with ordinals 0 to 4, matching their array positions, and ids 1 to 5, with id as the
 * primary key. The getters return the static fields, except getEntityId and getDbName, which
 * return literals that must stay equal to __ENTITY_ID and __DB_NAME.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FaceDetectBean_ implements EntityInfo<FaceDetectBean> {

    public final static String __DB_NAME = "photo_album_face_table";
    public final static int __ENTITY_ID = 14;
    public final static String __ENTITY_NAME = "FaceDetectBean";
    public final static Class<FaceDetectBean> __ENTITY_CLASS = FaceDetectBean.class;
    public final static CursorFactory<FaceDetectBean> __CURSOR_FACTORY = new FaceDetectBeanCursor.Factory();

    /** Lookup for IDs. Only used internally. */
    @Internal
    final static FaceDetectBeanIdGetter __ID_GETTER = new FaceDetectBeanIdGetter();

    /**
     * Declared before the properties, since each Property receives it during static
     * initialization.
     */
    public final static FaceDetectBean_ __INSTANCE = new FaceDetectBean_();
    /**
     * The only primary key here: the true flag, with the column named "id".
     */
    public final static Property<FaceDetectBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<FaceDetectBean> faceId = new Property<>(__INSTANCE, 1, 2, String.class, "faceId");
    public final static Property<FaceDetectBean> fileId = new Property<>(__INSTANCE, 2, 3, String.class, "fileId");
    public final static Property<FaceDetectBean> userId = new Property<>(__INSTANCE, 3, 4, String.class, "userId");
    public final static Property<FaceDetectBean> thumbPath = new Property<>(__INSTANCE, 4, 5, String.class, "thumbPath");

    /**
     * Must be declared after the five properties and must list them in ordinal order.
     */
    public final static Property<FaceDetectBean>[] __ALL_PROPERTIES = new Property[]{
        id,
        faceId,
        fileId,
        userId,
        thumbPath
    };

    public final static Property<FaceDetectBean> __ID_PROPERTY = id;


    @Override
    public Class<FaceDetectBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "FaceDetectBean";
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public Property<FaceDetectBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<FaceDetectBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<FaceDetectBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<FaceDetectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "photo_album_face_table";
    }

    @Internal
    static final class FaceDetectBeanIdGetter implements IdGetter<FaceDetectBean> {
        /**
         * Returns whatever FaceDetectBean.getId gives. The store uses it to decide whether an
         * object already has a key.
         */
        @Override
        public long getId(FaceDetectBean object) {
            return object.getId();
        }
    }
}
