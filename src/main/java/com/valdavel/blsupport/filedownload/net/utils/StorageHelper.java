/*
 * Lazily created singleton that holds the application context. It picks the base directory again
 * on every call, so mounting or removing external storage changes the result of the next call.
 * isAvailable, getFreeSpace and getFilePath all depend on that single choice.
 */
package com.valdavel.blsupport.filedownload.net.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloaded files go: the app's external files directory when external storage is
 * mounted, else its internal files directory.
 */
public final class StorageHelper {
    /**
     * volatile so that the double-checked creation in getInstance gives other threads a fully
     * built object.
     */
    private static volatile StorageHelper instance;

    private final Context context;

    private StorageHelper(Context context) {
        // Keeps the application context when there is one, so the singleton holds no Activity. The
        // first caller's context is used for the life of the process.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static StorageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageHelper.class) {
                if (instance == null) {
                    instance = new StorageHelper(context);
                }
            }
        }
        return instance;
    }

    private File getBaseDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            // getExternalFilesDir can return null even while storage is mounted; internal storage
            // is used then.
            if (external != null) {
                return external;
            }
        }
        return context.getFilesDir();
    }

    /**
     * True when the base directory exists (or can be made) and can be written.
     */
    public boolean isAvailable() {
        File dir = getBaseDir();
        // mkdirs runs only when the directory is missing, so checking availability can create it
        // as a side effect.
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    /**
     * Free bytes on the volume of the base directory; 0 when it is missing.
     */
    public long getFreeSpace() {
        File dir = getBaseDir();
        // getUsableSpace counts only space this app can use, which may be less than the volume's
        // total free space.
        return dir == null ? 0 : dir.getUsableSpace();
    }

    /**
     * Path of fileName inside folder under the base directory; null when there is no base
     * directory. Nothing is created.
     */
    public String getFilePath(String folder, String fileName) {
        File dir = getBaseDir();
        if (dir == null) {
            return null;
        }
        // For example, folder "apk" and fileName "a.apk" give <base>/apk/a.apk. Callers must
        // create the folder before writing there.
        return new File(new File(dir, folder), fileName).getAbsolutePath();
    }
}
