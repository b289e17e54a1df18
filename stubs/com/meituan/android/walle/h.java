// Stand-in for the Walle channel reader (not served): a(ctx) = getChannel. This build's package
// carries no channel block, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public final class h {
    private h() {
    }

    public static String a(Context context) {
        // Returns null for every context, which is ignored, while the library reads the channel
        // from the APK's signing block.
        return null;
    }
}
