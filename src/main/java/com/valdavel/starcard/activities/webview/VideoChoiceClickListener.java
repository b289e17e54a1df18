/*
 * Acts on the item tapped in the fragment's video-choice dialog. Recording and picking each start
 * an activity whose result comes back to the fragment under that item's request code. The cancel
 * item cancels the dialog, which fires whatever cancel listener the dialog has.
 */
package com.valdavel.starcard.activities.webview;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class VideoChoiceClickListener implements DialogInterface.OnClickListener {
    final WebViewFragment fragment;

    VideoChoiceClickListener(WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // 0: record a video, 1: pick a video, 2: cancel
        switch(which){
        case 0:
            Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Quality 1 asks the camera for high quality, and the duration limit is in seconds, so
            // a recording stops at 10 seconds.
            captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            fragment.startActivityForResult(captureIntent, WebViewFragment.REQUEST_VIDEO_CAPTURE);
            break;
        case 1:
            Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
            localIntent.addCategory("android.intent.category.OPENABLE");
            localIntent.setType("video/*");
            // The picker is wrapped in a chooser, so the user picks the app every time; the
            // Chinese string is the chooser's title.
            fragment.startActivityForResult(Intent.createChooser(localIntent, "完成操作需要使用"), WebViewFragment.REQUEST_FILE_CHOOSER);
            break;
        case 2:
            dialogInterface.cancel();
            break;
        default:
            break;
        }
    }
}
