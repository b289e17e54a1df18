/*
 * Resolves cache directories and file paths for downloads, and only hands out paths when storage
 * is present and has enough free space. resolveFilePath runs checkStorage first, then asks
 * StorageHelper for the path and creates its parent directory. checkStorage can show a toast
 * telling the user why storage was refused or is running low.
 */
package com.valdavel.blsupport.filedownload.net.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.blsupport.R;

import java.io.File;

@SuppressLint("NewApi") public class StorageUtil {
    public static final long KB = 1024L;
    public static final long MB = 1024L * KB;
    /**
     * Thresholds are built from KB = 1024: MIN_FREE_SPACE is 20 × 1,048,576 = 20,971,520 and
     * WARN_FREE_SPACE is 104,857,600.
     */
    public static final long MIN_FREE_SPACE = 20L * MB;  // 20M
    private static final long WARN_FREE_SPACE = 100L * MB; // 100M


    public static String getCacheDirPath(Context context, String subDir) {
        String cachePath;
        // The external cache is used when storage is mounted or not removable, but
        // getExternalCacheDir can still return null, which falls back to the internal cache.
        // subDir is appended but not created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir();
            cachePath = externalCacheDir != null ? externalCacheDir.getPath() : context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath + File.separator + subDir;
    }


    public static String getCachePath(Context context, String folder, String fileName) {
        return resolveFilePath(context, folder, fileName, true);
    }

    public static String getExternalCachePath(Context context, String folder, String fileName) {
        return resolveFilePath(context, folder, fileName, true);
    }



    private static String resolveFilePath(Context context, String folder, String fileName, boolean showToast) {
        if (checkStorage(context, showToast)) {
            String filePath = StorageHelper.getInstance(context).getFilePath(folder, fileName);
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            File fileDir = new File(filePath).getParentFile();
            // Only the parent directory is created; the file itself is left for the caller to
            // write.
            if (fileDir != null && !fileDir.exists()) {
                fileDir.mkdirs();
            }
            return filePath;
        }
        return null;
    }


    /**
     *
     * @param context
     * @param showToast 是否展示 Toast 对用户的提示
     * @return
     */
    public static boolean checkStorage(Context context, boolean showToast) {
        boolean availale = StorageHelper.getInstance(context).isAvailable();
        if (!availale) {
            if (showToast) {
                ToastUtils.showLong(R.string.sdcard_not_exist_error);
            }
            return false;
        }
        long availableNumber = StorageHelper.getInstance(context).getFreeSpace();
        if (availableNumber < MIN_FREE_SPACE) {
            if (showToast) {
                ToastUtils.showLong(R.string.sdcard_not_enough_error);
            }
            return false;
        }
        // Between the two thresholds, for example 50 MB free, the user is warned but the check
        // still passes.
        if (availableNumber < WARN_FREE_SPACE) {
            if (showToast) {
                ToastUtils.showLong(R.string.sdcard_not_enough_warning);
            }
        }
        return true;
    }
}
