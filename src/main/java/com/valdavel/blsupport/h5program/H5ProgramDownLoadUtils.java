/*
 * Makes sure an H5 mini program's files are unpacked under the app's H5 program directory and
 * tells the caller where they are. startDownLoadOrFromCache first checks that the target paths
 * stay inside that directory. It reuses an unpacked copy when its index file exists and its stored
 * URL matches, and otherwise downloads the zip through DownloadManager. A static map keyed by file
 * URL holds one MyDownloadCallbackImpl per running download. On success the zip is unpacked into a
 * folder named by businessId and deleted, and its URL is recorded in ConfigManager.
 */
package com.valdavel.blsupport.h5program;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.AppFileUtils;
import com.valdavel.basiclibrary.utils.FileUtil;
import com.valdavel.basiclibrary.utils.NumberUtils;
import com.valdavel.basiclibrary.utils.ZipUtils;
import com.valdavel.blsupport.download.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class H5ProgramDownLoadUtils {
    private static final String PATH_CACHE = AppFileUtils.getH5ProgramDir();
    /**
     * Running downloads keyed by fileUrl. Entries are removed in onSuccess and onError, so a URL
     * present here means its download has not finished yet.
     */
    private static HashMap<String, MyDownloadCallbackImpl> sDownCallBackHashMap = new HashMap<>();
    public static final String KEY_H5MINIPROGRAM_URL = "h5miniprogram_";

    //下载或者返回已有缓存
    public static void startDownLoadOrFromCache(H5MiniProgramInfo info, OnDownLoadListener onDownLoadListener) {
        // Without info or a fileUrl, the call returns silently and no listener method fires; the
        // same happens when either path check below fails.
        if (info == null || TextUtils.isEmpty(info.getFileUrl())) {
            return;
        }
        // Both the unpack folder and the zip path are built from businessId. A value such as
        // ../other resolves outside PATH_CACHE, so the request stops here.
        if (!isInsideCacheDir(getFileDirPath(info)) || !isInsideCacheDir(PATH_CACHE + "/" + info.getBusinessId() + ".zip")) {
            return;
        }
        if (haveCache(info)) {
            if (onDownLoadListener != null) {
                onDownLoadListener.haveCahe(getWebviewTargetDirUrl(info));
            }
        } else {
            if (sDownCallBackHashMap.containsKey(info.getFileUrl())) {
                // A second request for a URL already downloading replaces the stored info and
                // listener. From then on only the newer listener hears about that download, and it
                // gets startDownload on the next progress event.
                sDownCallBackHashMap.get(info.getFileUrl()).initCallback(info, onDownLoadListener);
            } else {
                DownloadManager mDm = DownloadManager.getInstance();
                MyDownloadCallbackImpl myDownloadCallback = new MyDownloadCallbackImpl();
                myDownloadCallback.initCallback(info, onDownLoadListener);
                mDm.downloadWithProgress(info.getFileUrl(), PATH_CACHE + "/" + info.getBusinessId() + ".zip", true, myDownloadCallback);
                sDownCallBackHashMap.put(info.getFileUrl(), myDownloadCallback);
            }
        }
    }

    private static boolean isInsideCacheDir(String path) {
        try {
            String base = new File(PATH_CACHE).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Compares canonical paths, which resolves .. segments. Appending the separator stops
            // a sibling such as PATH_CACHE followed by extra characters from matching as a prefix.
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean haveCache(@NonNull H5MiniProgramInfo info) {
        // indexUrl is appended with no separator, so it must start with one, for example
        // /index.html, to name a file inside the business folder.
        File indexFile = new File(getWebviewTargetDirUrl(info) + info.getIndexUrl());
        if (!indexFile.exists()) {
            return false;
        } else {

            String dbUrl = ConfigManager.getInstance().get(getDbSaveKey(info)).getValue();

            return NumberUtils.isSame(info.getFileUrl(), dbUrl);
        }
    }

    //保存缓存数据文件url
    private static void saveCache(@NonNull H5MiniProgramInfo info) {
        ConfigBean configBean = new ConfigBean(getDbSaveKey(info), info.getFileUrl());
        ConfigManager.getInstance().save(configBean);
    }

    private static String getFileDirPath(H5MiniProgramInfo info) {
        return PATH_CACHE + "/" + info.getBusinessId();
    }

    private static String getWebviewTargetDirUrl(H5MiniProgramInfo info) {
        return PATH_CACHE + "/" + info.getBusinessId();
    }

    private static String getDbSaveKey(H5MiniProgramInfo info) {
        return KEY_H5MINIPROGRAM_URL + info.getBusinessId();
    }

    public static class MyDownloadCallbackImpl implements DownloadManager.DownloadCallback {
        OnDownLoadListener mListener;
        H5MiniProgramInfo mH5MiniProgramInfo;
        boolean start = false;

        /**
         * Resetting start makes the next onProgress report startDownload again.
         */
        public void initCallback(H5MiniProgramInfo info, OnDownLoadListener listener) {
            this.start = false;
            this.mListener = listener;
            this.mH5MiniProgramInfo = info;
        }

        @Override
        public void onSuccess(String url) {
            //解压缩文件夹
            ZipUtils.unzip(url, H5ProgramDownLoadUtils.getFileDirPath(mH5MiniProgramInfo));
            //删除.zip文件
            FileUtil.deleteFile(url);
            //db保存储存数据
            H5ProgramDownLoadUtils.saveCache(mH5MiniProgramInfo);
            //提示下载完成
            if (mListener != null) {
                mListener.downloadComplete(H5ProgramDownLoadUtils.getWebviewTargetDirUrl(mH5MiniProgramInfo));
            }
            //回调置空
            sDownCallBackHashMap.remove(mH5MiniProgramInfo.getFileUrl());
        }

        @Override
        public void onError(String msg) {
            if (mListener != null) {
                mListener.error(msg);
            }
            //回调置空
            sDownCallBackHashMap.remove(mH5MiniProgramInfo.getFileUrl());
        }

        @Override
        public void onProgress(long cache, long total) {
            // The first progress event goes to startDownload with the bytes received so far and is
            // not also sent to progress; later events go to progress, with total widened to
            // double.
            if (!start) {
                if (mListener != null) {
                    mListener.startDownload(cache);
                }
                start = true;
            } else if (mListener != null) {
                mListener.progress(cache, total);
            }

        }
    }

    public interface OnDownLoadListener {

        void haveCahe(String fileUrl);

        void startDownload(long cache);

        void progress(long cache, double total);

        void downloadComplete(String fileUrl);

        void error(String msg);
    }
}
