package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.b;
import io.objectbox.internal.c;

/**
 * ObjectBox metadata for FaceDetectBean, stored in "photo_album_face_table" with entity id 14.
 */
public final class FaceDetectBean_ implements EntityInfo<FaceDetectBean> {

    public final static String __DB_NAME = "photo_album_face_table";
    public final static int __ENTITY_ID = 14;
    public final static String __ENTITY_NAME = "FaceDetectBean";
    public final static Class<FaceDetectBean> __ENTITY_CLASS = FaceDetectBean.class;
    public final static b<FaceDetectBean> __CURSOR_FACTORY = new FaceDetectBeanCursor.Factory();

    /** Lookup for IDs. Only used internally. */
    @Internal
    final static FaceDetectBeanIdGetter __ID_GETTER = new FaceDetectBeanIdGetter();

    /**
     * Ordinals 0 to 4 and property ids 1 to 5 run in step. Each ordinal equals the property's
     * position in __ALL_PROPERTIES.
     */
    public final static Property id = new Property(0, 1, long.class, "id", true, "id");
    public final static Property faceId = new Property(1, 2, String.class, "faceId");
    public final static Property fileId = new Property(2, 3, String.class, "fileId");
    public final static Property userId = new Property(3, 4, String.class, "userId");
    public final static Property thumbPath = new Property(4, 5, String.class, "thumbPath");

    public final static Property[] __ALL_PROPERTIES = new Property[]{
        id,
        faceId,
        fileId,
        userId,
        thumbPath
    };

    public final static Property __ID_PROPERTY = id;

    public final static FaceDetectBean_ __INSTANCE = new FaceDetectBean_();

    @Override
    public Class<FaceDetectBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "FaceDetectBean";
    }

    /**
     * Repeats __ENTITY_ID as a literal. Keep both at 14.
     */
    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public c<FaceDetectBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public b<FaceDetectBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Repeats __DB_NAME as a literal. Change the two together.
     */
    @Override
    public String getDbName() {
        return "photo_album_face_table";
    }

    @Internal
    static final class FaceDetectBeanIdGetter implements c<FaceDetectBean> {
        @Override
        public long getId(FaceDetectBean object) {
            return object.getId();
        }
    }
}
