/*
 * Holds one row of the "photo_album_face_table" ObjectBox entity: four nullable strings plus the
 * @Id. FaceDetectBeanCursor reads these through the getters and calls setId after each put.
 */
package com.valdavel.basiclibrary.dbBeans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;

/**
 * A face found in an album photo (fileId), with its thumbnail.
 */
@Entity
@NameInDb("photo_album_face_table")
public class FaceDetectBean {

    /**
     * Stays 0 until the first put. The store then assigns an id and writes it back through setId,
     * and later puts overwrite that row.
     */
    @Id
    private long id;
    private String faceId;
    private String fileId;
    private String userId;
    private String thumbPath;

    public FaceDetectBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
