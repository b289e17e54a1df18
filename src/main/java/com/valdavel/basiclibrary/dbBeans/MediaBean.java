/*
 * Models one media item that is stored by ObjectBox in photo_album_table and also passed between
 * Android components as a Parcelable. Each item carries a local original, a local thumbnail,
 * remote urls, and separate size, transferred-size and state counters for the original and the
 * thumbnail. The transient uploadPath chooses which pair setState, getState, getSize, getTransSize
 * and setTransSize act on, by string-comparing it with filePath and then thumbPath. The
 * display-path getters return the first local path that is non-empty and names a file that exists
 * with length above zero, then fall back to urls and finally finalPath. Equality and hashing
 * depend only on fileId, and sorting puts newer time first.
 */
package com.valdavel.basiclibrary.dbBeans;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.valdavel.basiclibrary.utils.MediaTypeUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.NameInDb;
import io.objectbox.annotation.Transient;

import java.io.File;

@Entity
@NameInDb("photo_album_table")
public class MediaBean implements Parcelable, IThumbViewInfo, Cloneable, Comparable<MediaBean> {
    /**
     * ObjectBox treats an id of 0 as a new object and assigns an id on put.
     */
    @Id
    private long id;
    private String fileName;
    /**
     * fileId is also the only field that equals and hashCode use.
     */
    @Index
    private String fileId;
    /**
     * filePath starts as "" rather than null. A fresh bean therefore has filePath, thumbPath and
     * uploadPath all equal to "", so the uploadPath-keyed methods take the original-file branch.
     */
    private String filePath = "";
    private String userId;
    private long duration;//视频文件的时长
    private double lat; //纬度
    private double lng;//经度
    private String recognize;//AI识别结果标签
    private long uploadTime;//上传时间
    private String tag;
    private String exif;
    private long fileSize;
    private long thumbSize;
    private long fileTransSize;
    private long thumbTransSize;
    private String thumbName;

    private String longitudeLatitude;//经纬度

    private String extra1;
    private String extra2;
    private int lastDays;

    //附件对应缩略图的路径
    private String thumbPath = "";

    @Transient
    private String thumbnailUrl;  //防止误解，仅带有url字符串的图片
    @Transient
    private String url;   //防止误解，仅带有url字符串的图片

    private int fileType;

    /**
     * uploadPath is transient, so it survives a Parcel round trip but not a database reload, where
     * it resets to "". Calling equals on it would throw if it were set to null.
     */
    @Transient
    private String uploadPath = "";

    @Transient
    private boolean selected;

    /**
     * mBounds is neither persisted nor parceled; getBounds exposes it for IThumbViewInfo.
     */
    @Transient
    private Rect mBounds;

    //上传或下载过的time
    private long time;
    /**
     * These fields are volatile, so a state written by one thread is seen by others without
     * locking. Compound updates are still not atomic.
     */
    private volatile int fileState = STATE_DEFAULT;
    private volatile int thumbState = STATE_DEFAULT;
    @Transient
    private String finalPath;
    private String serial;//外部展示相片时用于区分唯一相片
    @Transient
    private boolean cancelUpload;//是否取消上传
    @Transient
    private boolean cancelDownload;//是否取消下载
    private String city;//美食记录 当前定位所在城市
    @Transient
    private long currentTime;
    @Transient
    private long deteleTime;

    /**
     * STATE_ and FILE_TYPE_ values overlap (for example 0x44 is both STATE_WAITING_UPLOAD and
     * FILE_TYPE_IMAGE). Only compare a state against STATE_ constants and a fileType against
     * FILE_TYPE_ constants.
     */
    public static final int STATE_DEFAULT = 0x33;
    public static final int STATE_UPLOADING = 0x11;
    public static final int STATE_WAITING_UPLOAD = 0x44;
    public static final int STATE_UPLOADED = 0x22;
    public static final int STATE_UPLOAD_FAILED = 0x88;

    public static final int STATE_DOWNLOADING = 0x55;
    public static final int STATE_WAITING_DOWNLOAD = 0x77;
    public static final int STATE_DOWNLOADED = 0x66;
    public static final int STATE_DOWNLOAD_FAILED = 0x99;

    public static final int FILE_TYPE_IMAGE = 0x44;
    public static final int FILE_TYPE_VIDEO = 0x22;
    public static final int FILE_TYPE_GIF = 0x11;
    public static final int FILE_TYPE_SCREEN_SHOT = 0x33;
    public static final int FILE_TYPE_LOCATION = 0x55;

    public MediaBean() {
    }

    public MediaBean(String fileId) {
        this.fileId = fileId;
    }

    /**
     * This constructor must read in exactly the order writeToParcel writes. userId, lat, lng,
     * thumbnailUrl, selected, mBounds, finalPath, the cancel flags, currentTime and deteleTime are
     * not in the stream and come back with Java defaults.
     */
    protected MediaBean(Parcel in) {
        id = in.readLong();
        fileName = in.readString();
        fileId = in.readString();
        filePath = in.readString();
        fileState = in.readInt();

        tag = in.readString();
        exif = in.readString();
        fileSize = in.readLong();
        thumbSize = in.readLong();

        extra1 = in.readString();
        extra2 = in.readString();

        time = in.readLong();
        lastDays = in.readInt();

        thumbPath = in.readString();
        duration = in.readLong();

        fileTransSize = in.readLong();
        thumbName = in.readString();
        thumbTransSize = in.readLong();
        thumbState = in.readInt();
        recognize = in.readString();
        longitudeLatitude = in.readString();
        url = in.readString();
        fileType = in.readInt();
        uploadTime = in.readLong();
        uploadPath = in.readString();
        city = in.readString();
        serial = in.readString();
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares mBounds and every other reference with
     * the source. Because the class implements Cloneable, the catch is not expected to run; if it
     * did, the method would return null.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = (MediaBean) super.clone();// Object 中的clone()识别出你要复制的是哪一个对象。
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUserId() {
        return userId;
    }

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The original file is checked first. For example, with uploadPath "/a/t.jpg", filePath
     * "/a/p.jpg" and thumbPath "/a/t.jpg", only thumbState changes. If uploadPath matches neither
     * path, nothing is stored.
     */
    public void setState(int state) {
        if (uploadPath.equals(filePath)) {
            fileState = state;
        } else if (uploadPath.equals(thumbPath)) {
            thumbState = state;
        }
    }

    /**
     * When uploadPath matches neither path, the method reports STATE_DEFAULT instead of either
     * stored state.
     */
    public int getState() {
        int state;
        if (uploadPath.equals(filePath)) {
            state = fileState;
        } else if (uploadPath.equals(thumbPath)) {
            state = thumbState;
        } else {
            state = STATE_DEFAULT;
        }
        return state;
    }

    /**
     * When uploadPath matches neither path, the method returns 1 rather than 0.
     */
    public long getSize() {
        long size;
        if (uploadPath.equals(filePath)) {
            size = fileSize;
        } else if (uploadPath.equals(thumbPath)) {
            size = thumbSize;
        } else {
            size = 1;
        }
        return size;
    }

    public long getTransSize() {
        long transSize;
        //这里理论是不会走default，只是做容错
        if (uploadPath.equals(filePath)) {
            transSize = fileTransSize;
        } else if (uploadPath.equals(thumbPath)) {
            transSize = thumbTransSize;
        } else {
            transSize = 1;
        }
        return transSize;
    }

    /**
     * The log line prints the previous fileTransSize before it is overwritten. When uploadPath
     * matches neither path, the call changes nothing.
     */
    public void setTransSize(long upSize) {
        //这里理论是不会走default，只是做容错
        if (uploadPath.equals(filePath)) {
            Log.e("xyh", "被设置了 文件：" + getFileName() + "，已上传大小：" + fileTransSize);
            fileTransSize = upSize;
        } else if (uploadPath.equals(thumbPath)) {
            thumbTransSize = upSize;
        }
    }

    @Override
    public String getShowPath() {
        // If MediaTypeUtil.shouldShowThumb accepts filePath, thumbPath is returned without
        // checking that the file exists.
        if (MediaTypeUtil.shouldShowThumb(filePath)) { //满足条件时直接展示缩略图
            return thumbPath;
        }
        // A local path is used only when it is non-empty and names an existing file longer than
        // zero bytes. The thumbnail is tried first, then the original, then url, and finalPath is
        // the last resort, which may be null.
        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists() && new File(thumbPath).length() > 0) {
            return thumbPath;
        } else if (!TextUtils.isEmpty(filePath) && new File(filePath).exists() && new File(filePath).length() > 0) {
            //当缩略图不存在时，使用filePath图像
            return filePath;
        } else if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return finalPath;
    }

    /**
     * Unlike getShowPath, this skips the shouldShowThumb check and tries thumbnailUrl before url.
     */
    public String getThumbShowPath() { //缩略图优先展示本地路径，其次是网络，最后是原图
        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists() && new File(thumbPath).length() > 0) { //本地缩略图
            return thumbPath;
        } else if (!TextUtils.isEmpty(filePath) && new File(filePath).exists() && new File(filePath).length() > 0) { //本地原图
            //当缩略图不存在时，使用filePath图像
            return filePath;
        } else if (!TextUtils.isEmpty(thumbnailUrl)) { //网络缩略图
            return thumbnailUrl;
        } else if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return finalPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * This method prefers the original over the thumbnail, the reverse of getShowPath, with the
     * same existence and non-zero-length test.
     */
    public String getRealPath() {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists() && new File(filePath).length() > 0) {
            return filePath;
        } else if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists() && new File(thumbPath).length() > 0) {
            return thumbPath;
        } else if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return finalPath;
    }

    /**
     * There is no length check here, so an existing empty file is still returned. Otherwise url is
     * returned even if it is null or empty.
     */
    public String getVideoRealPath() {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            return filePath;
        }
        return url;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFinalPath(String finalPath) {
        this.finalPath = finalPath;
    }

    public String getThumbName() {
        return thumbName;
    }

    public void setThumbName(String thumbName) {
        this.thumbName = thumbName;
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDeteleTime() {
        return deteleTime;
    }

    public void setDeteleTime(long deteleTime) {
        this.deteleTime = deteleTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public String getTag() {
        return tag;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getRecognize() {
        return recognize;
    }

    public void setRecognize(String recognize) {
        this.recognize = recognize;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getExif() {
        return exif;
    }

    public long getFileTransSize() {
        return fileTransSize;
    }

    public void setFileTransSize(long fileTransSize) {
        // The log line prints the incoming value, not the previous one.
        Log.e("xyh", "set被设置了 文件：" + getFileName() + "，已上传大小：" + fileTransSize);
        this.fileTransSize = fileTransSize;
    }

    public long getThumbSize() {
        return thumbSize;
    }

    public void setThumbSize(long thumbSize) {
        this.thumbSize = thumbSize;
    }

    public long getThumbTransSize() {
        return thumbTransSize;
    }

    public void setThumbTransSize(long thumbTransSize) {
        this.thumbTransSize = thumbTransSize;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getLastDays() {
        return lastDays;
    }

    public void setLastDays(int lastDays) {
        this.lastDays = lastDays;
    }

    public int getFileState() {
        return fileState;
    }

    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public int getThumbState() {
        return thumbState;
    }

    public void setThumbState(int thumbState) {
        this.thumbState = thumbState;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof MediaBean) {
            MediaBean mb = (MediaBean) obj;
            // Two distinct beans are equal only when both fileIds are non-null and equal. A bean
            // with a null fileId equals only itself, which fits hashCode returning 0 for null.
            if (mb == this || mb.fileId != null && fileId != null && mb.fileId.equals(fileId)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isCancelDownload() {
        return cancelDownload;
    }

    public void setCancelDownload(boolean cancelDownload) {
        this.cancelDownload = cancelDownload;
    }

    public boolean isCancelUpload() {
        return cancelUpload;
    }

    public void setCancelUpload(boolean cancelUpload) {
        this.cancelUpload = cancelUpload;
    }

    @Override
    public int hashCode() {
        return fileId == null ? 0 : fileId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the read order of MediaBean(Parcel). A field added to one method must be
     * added at the same place in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fileName);
        dest.writeString(fileId);
        dest.writeString(filePath);
        dest.writeInt(fileState);

        dest.writeString(tag);
        dest.writeString(exif);
        dest.writeLong(fileSize);
        dest.writeLong(thumbSize);

        dest.writeString(extra1);
        dest.writeString(extra2);

        dest.writeLong(time);
        dest.writeInt(lastDays);

        dest.writeString(thumbPath);
        dest.writeLong(duration);

        dest.writeLong(fileTransSize);
        dest.writeString(thumbName);
        dest.writeLong(thumbTransSize);
        dest.writeInt(thumbState);

        dest.writeString(recognize);
        dest.writeString(longitudeLatitude);
        dest.writeString(url);
        dest.writeInt(fileType);
        dest.writeLong(uploadTime);
        dest.writeString(uploadPath);
        dest.writeString(city);
        dest.writeString(serial);
    }

    /**
     * Android finds this public static CREATOR field to rebuild MediaBean objects from a Parcel.
     */
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * Whether an item is a video is inferred from a non-zero duration; fileType is not consulted.
     */
    public boolean isVideo() {
        return duration != 0;
    }

    /**
     * The extension test lower-cases the path first, so ".GIF" also counts.
     */
    public boolean isGif() {
        if (!TextUtils.isEmpty(filePath)) {
            return filePath.toLowerCase().endsWith(".gif");
        } else {
            return false;
        }
    }

    /**
     * This reads both state fields directly, whatever uploadPath is, so an uploaded thumbnail
     * alone is enough to return true.
     */
    @Override
    public boolean backedUp() {
        return fileState == STATE_UPLOADED || thumbState == STATE_UPLOADED;
    }

    @Override
    public boolean selected() {
        return selected;
    }

    /**
     * Larger time sorts first. For example, time 200 against 100 returns -1, so 200 comes first.
     * Equal times return 0 even when the fileIds differ.
     */
    @Override
    public int compareTo(@NonNull MediaBean mediaBean) {
        if (time > mediaBean.time) {
            return -1;
        } else if (time == mediaBean.time) {
            return 0;
        }
        return +1;
    }
}
