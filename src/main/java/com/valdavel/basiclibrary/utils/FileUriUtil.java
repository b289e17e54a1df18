/*
 * Chooses how a local file is exposed to another app by SDK level. From N on it builds a content
 * Uri through FileProvider, which throws unless a provider with this authority is declared with a
 * path covering the file. Below N it uses a plain file Uri. setDataForFile pairs that Uri with a
 * MIME type and the matching grant flags.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Uris for local files that other apps may open: a FileProvider content Uri from Android N on
 * (authority "<package>.fileprovider"), a file Uri before.
 */
public class FileUriUtil {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, getAuthority(context), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Sets the file's Uri and MIME type on the intent and grants the receiver read access, and
     * write access when writeAble.
     */
    public static void setDataForFile(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), type);
        // Only the content Uri needs grants; a file Uri carries none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
