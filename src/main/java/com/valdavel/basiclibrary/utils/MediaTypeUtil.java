/*
 * Decides whether a path is a video from its last extension, ignoring case, by looking it up in a
 * fixed set; the file contents are never read.
 */
package com.valdavel.basiclibrary.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Media kind of a local file, judged by its extension.
 */
public class MediaTypeUtil {

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "3gpp", "mov", "avi", "mkv", "wmv", "flv", "m4v", "webm", "ts", "mpg", "mpeg"));

    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // Rejects a dot before the last slash, as in "/a.b/c", a path with no dot at all, and a
        // trailing dot.
        if (dot <= slash || dot == path.length() - 1) {
            return false;
        }
        // Locale.US keeps lower-casing the same on every device, e.g. "clip.MP4" matches "mp4".
        return VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.US));
    }

    /**
     * A video cannot be drawn as an image, so its thumbnail is shown instead.
     */
    public static boolean shouldShowThumb(String path) {
        return isVideo(path);
    }
}
