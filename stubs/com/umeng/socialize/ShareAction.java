// Stand-in for the UMeng share SDK (not served): instead of the platforms' share panel, open()
// hands the media on to Android's share sheet (Intent.ACTION_SEND) and reports onStart/onResult
// (platform MORE) to the listener, or onError when nothing can take the share.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList;
    private UMImage image;
    private UMWeb web;
    private UMShareListener listener;
    private boolean opened;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    /**
     * Setting media after open() shares at once here; UMeng's withMedia only stores it.
     */
    public ShareAction withMedia(UMImage image) {
        this.image = image;
        shareIfReady();
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        shareIfReady();
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shares now, or as soon as the media is set (an image may still be loading). */
    public void open() {
        // Opens Android's share sheet with callbacks naming MORE, not UMeng's panel of the
        // display-list platforms.
        opened = true;
        shareIfReady();
    }

    private void shareIfReady() {
        // No platform allowed means nothing to share to.
        if (!opened || (image == null && web == null) || displayList == null || displayList.length == 0) {
            return;
        }
        opened = false;
        Intent send = new Intent(Intent.ACTION_SEND);
        String title = null;
        if (web != null) {
            title = web.getTitle();
            send.setType("text/plain");
            if (!TextUtils.isEmpty(title)) {
                send.putExtra(Intent.EXTRA_SUBJECT, title);
            }
            send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? web.getUrl() : title + "\n" + web.getUrl());
        } else if (image.getBitmap() != null) {
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.getBitmap(), "share", null);
            if (path == null) {
                if (listener != null) {
                    listener.onError(SHARE_MEDIA.MORE, new IllegalStateException("image could not be stored for sharing"));
                }
                return;
            }
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, image.getUrl());
        }
        if (listener != null) {
            listener.onStart(SHARE_MEDIA.MORE);
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(SHARE_MEDIA.MORE, e);
            }
            return;
        }
        // onResult fires once the chooser starts here, whereas UMeng waits for the platform to
        // confirm the share.
        if (listener != null) {
            listener.onResult(SHARE_MEDIA.MORE);
        }
    }
}
