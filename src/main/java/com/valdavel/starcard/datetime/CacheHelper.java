/*
 * Measures and empties the app's two cache directories. getCacheSize adds a recursive byte count
 * for each one, and clearCache deletes what they contain while keeping the directories. Both
 * tolerate a missing or null directory, which getExternalCacheDir can return when external storage
 * is unavailable.
 */
package com.valdavel.starcard.datetime;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the internal and the external cache directory. The size is shown in MB with
 * two decimals, e.g. "1.25M" ("0.00M" when empty).
 */
public class CacheHelper {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Bytes become MB, for example 1310720 / 1024 / 1024 = 1.25, giving "1.25M". Locale.US
        // keeps the decimal separator a dot.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or missing permission; that branch then counts as
        // 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Deletes what is inside dir; the directory itself stays.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory.
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
