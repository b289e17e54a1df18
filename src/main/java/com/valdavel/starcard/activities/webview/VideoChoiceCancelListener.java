/*
 * Handles a cancelled video-choice dialog by giving each of the fragment's pending upload
 * callbacks an empty answer, then clearing the field.
 */
package com.valdavel.starcard.activities.webview;

import android.content.DialogInterface;
import android.net.Uri;

class VideoChoiceCancelListener implements DialogInterface.OnCancelListener {
    final WebViewFragment fragment;

    VideoChoiceCancelListener(WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Either callback may be pending. The single-Uri one gets Uri.EMPTY and the array one gets
        // an empty array, and each field is nulled so a later choice cannot answer it twice.
        if (fragment.fileUploadCallback != null){
            fragment.fileUploadCallback.onReceiveValue(Uri.EMPTY);
            fragment.fileUploadCallback = null;
        }
        if (fragment.fileChooserCallback != null) {
            fragment.fileChooserCallback.onReceiveValue(new Uri[0]);
            fragment.fileChooserCallback = null;
        }
    }
}
