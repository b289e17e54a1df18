/*
 * Carries the parameters needed to fetch and open an H5 mini program: business id, loading type,
 * archive URL, index route and new-page flag. It is Parcelable, so it can travel in an Intent or
 * Bundle.
 */
package com.valdavel.blsupport.h5program;

import android.os.Parcel;
import android.os.Parcelable;

//下载H5小程序所需的部分传参
public class H5MiniProgramInfo implements Parcelable {
    String businessId;//业务对应的id
    int loadingType;
    String fileUrl; //文件url
    String indexUrl;//index路由
    boolean newPage;//跳转新页面

    public boolean isNewPage() {
        return newPage;
    }

    public void setNewPage(boolean newPage) {
        this.newPage = newPage;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessId);
        dest.writeInt(this.loadingType);
        dest.writeString(this.fileUrl);
        dest.writeString(this.indexUrl);
        // The boolean is written as a byte, 1 for true and 0 for false, and the Parcel constructor
        // turns any non-zero byte back into true.
        dest.writeByte(this.newPage ? (byte) 1 : (byte) 0);
    }

    public H5MiniProgramInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later value, so both must change together.
     */
    protected H5MiniProgramInfo(Parcel in) {
        this.businessId = in.readString();
        this.loadingType = in.readInt();
        this.fileUrl = in.readString();
        this.indexUrl = in.readString();
        this.newPage = in.readByte() != 0;
    }

    /**
     * Static factory that Android requires in order to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<H5MiniProgramInfo> CREATOR = new Parcelable.Creator<H5MiniProgramInfo>() {
        @Override
        public H5MiniProgramInfo createFromParcel(Parcel source) {
            return new H5MiniProgramInfo(source);
        }

        @Override
        public H5MiniProgramInfo[] newArray(int size) {
            return new H5MiniProgramInfo[size];
        }
    };
}
