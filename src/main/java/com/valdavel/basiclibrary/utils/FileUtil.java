/*
 * Checks, deletes and copies local files given by path or stream. Deletion walks a directory tree
 * depth-first, so children go before their parent. Copying closes both streams whether it succeeds
 * or fails.
 */
package com.valdavel.basiclibrary.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File checks and stream copying.
 */
public class FileUtil {

    private static final int BUFFER_SIZE = 8 * 1024;

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes a file, or a directory with everything in it. Returns whether nothing is left.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // A missing path counts as already deleted.
        if (!file.exists()) {
            return true;
        }
        // listFiles may return null for an unreadable directory. The loop is then skipped and the
        // final delete decides the result.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Child results are not checked. A child left behind makes the parent's delete
                // fail, and that failure is what gets reported.
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Copies all of in to out and closes both. Returns false when the copy failed.
     */
    public static boolean copyStream(InputStream in, OutputStream out) {
        try {
            // Reads 8 KiB at a time; a read of 0 bytes keeps looping until -1 marks the end.
            byte[] buffer = new byte[BUFFER_SIZE];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed even on failure, so callers must not use them afterwards.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean copy(InputStream in, OutputStream out) {
        return copyStream(in, out);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
