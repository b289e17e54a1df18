// Stand-in for the Shanyan one-key login SDK (not served): click listener of a custom view added to
// the auth page; a(context, view).
package com.chuanglan.shanyan_sdk.d;

import android.content.Context;
import android.view.View;

public interface g {
    void a(Context context, View view);
}
