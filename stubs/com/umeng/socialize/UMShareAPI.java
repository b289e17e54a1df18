// Stand-in for the UMeng share SDK (not served): no platform SDK is opened for a result, so
// activity results are not for it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Results are dropped here; UMeng forwards them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
