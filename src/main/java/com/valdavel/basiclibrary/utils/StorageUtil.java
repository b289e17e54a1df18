/*
 * Builds and checks paths on external storage and in the app's private storage, creates app
 * directories there, and reports free space in kilobytes. Most external paths are assembled as the
 * storage root plus /Android/data/<package>, not taken from Context. Several checks depend on
 * Environment.getExternalStorageState. isAppDirExists and isPathExists throw IllegalStateException
 * when storage is not readable, and ensureAppSubDir throws when it is not writable. The free-space
 * methods return -1 unless the state is MEDIA_MOUNTED.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;

public class StorageUtil {

    private static final String TAG = "StorageUtil";

    /**
     * Returns true at once for an existing directory. Otherwise it needs writable storage (mounted
     * with at least 10 MB free, per isExternalWritable) and returns the result of mkdirs, which is
     * false if creation fails. Readability is checked first through isAppDirExists, so either
     * check can throw.
     */
    public static boolean ensureAppSubDir(Context context, String subDir) {
        boolean dir_exists = isAppDirExists(context, subDir);
        if (dir_exists) {
            return true;
        }

        if (!isExternalWritable()) {
            throw new IllegalStateException("External Storage is not writeable.");
        }

        String path = getAppFilesDirPath(context, subDir);
        File file = new File(path);
        return file.mkdirs();
    }

    /**
     * "/sdcard" is the fallback when Environment gives no root.
     */
    public static String getExternalStoragePath() {
        File sds_file = Environment.getExternalStorageDirectory();
        if (sds_file == null) {
            return "/sdcard";
        }

        return sds_file.getAbsolutePath();
    }

    public static String getAppDataDir(Context context) {
        return getExternalStoragePath() + "/Android/data/" + context.getApplicationInfo().packageName;
    }

    /**
     * Example: package com.example with subDir "logs" gives
     * <root>/Android/data/com.example/files/logs; subDir is appended as is, so an empty one ends
     * the path with "/files/".
     */
    public static String getAppFilesDirPath(Context context, String subDir) {
        return getExternalStoragePath() + "/Android/data/" + context.getApplicationInfo().packageName +
                "/files/" + subDir;
    }

    public static String getExternalPath(String sub_dir) {
        return getExternalStoragePath() + "/" + sub_dir;
    }

    public static String getAppDataDirWithSlash(Context context) {
        return Environment.getExternalStorageDirectory() + "/Android/data/" + context.getApplicationInfo().packageName
                + "/";
    }

    /**
     * 获取外部存储剩余空间（KB），不可用时返回 -1。
     *
     * @return long
     */
    public static long getExternalFreeKb() {
        // -1 stays the result while storage is being checked or is in any state other than
        // mounted.
        long free_kb = -1;

        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_CHECKING.equals(status)) {
            return free_kb;
        }

        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            return free_kb;
        }

        File sdcardDir = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        long availCount = sf.getAvailableBlocks();
        // Multiplying before dividing keeps the exact byte total: 1000 available blocks of 4096
        // bytes give 1000 * 4096 / 1024 = 4000 KB.
        free_kb = availCount * blockSize / 1024;
        return free_kb;
    }

    /**
     * Return the cache directory of application's private file system.
     */
    public static String getCacheDirPath(Context context) {
        // A null context gives null. If getCacheDir returns null, a path of the form
        // /data/<package>/cache/ is built and mkdirs is tried, with its result ignored.
        if (context == null) {
            return null;
        }

        File cacheDirFile = context.getCacheDir();
        if (cacheDirFile == null) {
            String sdcardStoragePath = "";
            sdcardStoragePath += "/data/" + context.getApplicationInfo().packageName + "/cache/";
            cacheDirFile = new File(sdcardStoragePath);
            cacheDirFile.mkdirs();
        }
        return cacheDirFile != null ? cacheDirFile.getPath() : null;
    }

    public static String getDatabaseDirPath(Context context) {
        if (context == null) {
            return null;
        }

        // Context.getDir creates the directory if needed and adds an "app_" prefix to its name, so
        // the result ends in app_database; the null branch mirrors getCacheDirPath.
        File dbDirFile = context.getDir("database", Context.MODE_PRIVATE);
        if (dbDirFile == null) {
            String sdcardStoragePath = "";
            sdcardStoragePath += "/data/" + context.getApplicationInfo().packageName + "/database/";
            dbDirFile = new File(sdcardStoragePath);
            dbDirFile.mkdirs();
        }
        return dbDirFile != null ? dbDirFile.getPath() : null;
    }

    /**
     * 类似于context.getFileStreamPath()，SD卡已挂载时文件位于SD卡的缓存目录，否则位于应用内部缓存目录
     */
    public static File getCacheFile(Context context, String fileName) {
        String basePath;
        String sdState = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED picks the external cache directory; getExternalCacheDirFile only
        // builds the path and does not create it, so the returned file's parent may not exist yet.
        if (Environment.MEDIA_MOUNTED.equals(sdState)) {
            basePath = StorageUtil.getExternalCacheDirFile(context).getPath();
        } else {
            basePath = context.getCacheDir().getPath();
        }
        return new File(basePath + File.separator + fileName);
    }

    public static File getExternalCacheDirFile(Context context) {
        String dir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + dir);
    }


    public static String getExternalCacheDirPath(Context context) {
        if (context == null) {
            return null;
        }

        // getExternalCacheDir is tried first; when it gives null the path is rebuilt from the
        // storage root. Either way, missing directories are created with mkdirs, whose result is
        // not checked.
        File cacheDirFile = context.getExternalCacheDir();
        if (cacheDirFile == null) {
            File root_dir = Environment.getExternalStorageDirectory();
            String cache_dir_s = "/Android/data/" + context.getApplicationInfo().packageName + "/cache/";
            cacheDirFile = new File(root_dir, cache_dir_s);
        }

        if (!cacheDirFile.exists()) {
            cacheDirFile.mkdirs();
        }
        return cacheDirFile != null ? cacheDirFile.getPath() : null;
    }

    /**
     * 获取SD卡根目录剩余空间。
     *
     * @return long
     */
    public static long getExternalRootFreeKb() {
        // A null storage root gives -1; otherwise the root path goes through getFreeKbAtPath.
        File sdcardDir = Environment.getExternalStorageDirectory();
        if (sdcardDir == null) {
            return -1;
        }

        String sdcardPath = sdcardDir.getPath();
        return getFreeKbAtPath(sdcardPath);
    }

    public static long getFreeKbAtPath(String path) {
        // Gives -1 when FileUtil reports the path missing, and also whenever external storage is
        // not mounted, even for a path outside it.
        if (!FileUtil.isFileExist(path)) {
            return -1;
        }

        long free_kb = -1;

        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_CHECKING.equals(status)) {
            return free_kb;
        }

        if (!Environment.MEDIA_MOUNTED.equals(status)) {
            return free_kb;
        }

        StatFs sf = new StatFs(path);
        long blockSize = sf.getBlockSize();
        long blockCount = sf.getBlockCount();
        long availCount = sf.getAvailableBlocks();
        return availCount * blockSize / 1024;
    }

    public static ArrayList<String> listFilePaths(String dir_path) {
        // Returns null when the path does not exist, and an empty list when listFiles returns
        // null, for example when the path is a plain file. Entries are direct children only, in
        // the order listFiles gives.
        if (!isPathExists(dir_path)) {
            return null;
        }

        ArrayList<String> file_paths = new ArrayList<String>();

        File dirFile = new File(dir_path);
        File[] fileArray = dirFile.listFiles();

        if (fileArray != null) {
            for (File f : fileArray) {
                file_paths.add(f.getPath());
            }
        }

        return file_paths;
    }

    public static boolean isAppDirExists(Context context, String subDir) {
        // Throws rather than returning false when storage is unreadable; a plain file at the same
        // path gives false, since only an existing directory counts.
        if (!isExternalReadable()) {
            throw new IllegalStateException("External Storage is not readable.");
        }

        String path = getAppFilesDirPath(context, subDir);
        File file = new File(path);
        if (file != null && file.exists() && file.isDirectory()) {
            return true;
        }

        return false;
    }

    /**
     * 判断外部储存是否可读。
     *
     * @return boolean
     */
    public static boolean isExternalReadable() {
        String status = Environment.getExternalStorageState();
        // Read-only media counts as readable here, unlike in isExternalWritable.
        return (status.equals(Environment.MEDIA_MOUNTED) || status.equals(Environment.MEDIA_MOUNTED_READ_ONLY));
    }

    /**
     * 判断外部储存是否可写。
     *
     * @return boolean
     */
    public static boolean isExternalWritable() {
        // The threshold is 10 * 1024 KB, i.e. 10 MB. The -1 returned for unmounted storage is also
        // below it, so writability needs both enough space and the MEDIA_MOUNTED state.
        boolean suffice_space = (getExternalFreeKb() < 10 * 1024) ? false : true; // 10M
        boolean writetable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return (suffice_space && writetable);
    }


    public static boolean isPathExists(String path) {
        // A null path returns false before the storage state is checked, so null never throws.
        if (path == null) {
            return false;
        }

        if (!isExternalReadable()) {
            throw new IllegalStateException("External Storage is not readable.");
        }

        File file = new File(path);
        if (file != null && file.exists()) {
            return true;
        }

        return false;
    }

    /**
     * 获取Framework的最有效的缓存目录
     */
    public static String getBestCacheDirPath(Context context) {
        // Falls back to the internal cache only when external storage is neither mounted nor
        // mounted read-only.
        if (isExternalReadable()) {
            return getExternalCacheDirPath(context);
        } else {
            return context.getCacheDir().getPath();
        }
    }

}
