/*
 * IntentService that handles each push intent on its worker thread, one at a time; a null intent
 * is ignored.
 */
package com.valdavel.basiclibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.CidUploader;
import com.valdavel.basiclibrary.utils.LogUtils;

/**
 * Receives what the push SDK hands the app: a new client id ("clientid" extra) is uploaded to the
 * server; a message ("payload" extra) is logged.
 */
public class PushIntentService extends IntentService {
    private static final String TAG = "PushIntentService";

    public PushIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Only the presence of the client id is checked; its value is not passed to the uploader.
        // An intent carrying both extras triggers both steps.
        if (!TextUtils.isEmpty(intent.getStringExtra("clientid"))) {
            CidUploader.uploadCid();
        }
        String payload = intent.getStringExtra("payload");
        if (!TextUtils.isEmpty(payload)) {
            LogUtils.debug(TAG, "push message: " + payload);
        }
    }
}
