// Stand-in for SmartRefreshLayout 1.x (not served): d.c = DensityUtil, a(float) = dp2px.
package com.scwang.smartrefresh.layout.d;

import android.content.res.Resources;

public class c {
    public static int a(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
