/*
 * Sends one ACTION_IMAGE_CAPTURE intent. With EXTRA_OUTPUT the photo is written to outputUri and
 * is not returned in the result Intent, so the caller reads outputUri once onActivityResult
 * arrives with requestCode.
 */
package com.valdavel.starcard.datetime;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Opens the camera app to take one photo, written to outputUri; the result comes back to the
 * activity under requestCode.
 */
public class CameraHelper {

    public static void openCamera(Activity activity, Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // The camera app writes through a content:// uri from the FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
