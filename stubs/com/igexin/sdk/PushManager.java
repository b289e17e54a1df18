// Stand-in for the Getui push SDK (not served): there is no push service here, so it starts
// nothing and has no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
    }

    /** No push client was registered, so there is no client id. */
    public String getClientid(Context context) {
        return null;
    }
}
