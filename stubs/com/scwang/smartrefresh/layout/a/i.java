// Stand-in for SmartRefreshLayout 1.x (not served): a.i = RefreshHeader, the callbacks a header
// view receives from the layout (names as shortened in the callers).
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface i {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onPulling */
    void a(float percent, int offset, int height, int extendHeight);

    /** onReleasing */
    void b(float percent, int offset, int height, int extendHeight);

    /** onHorizontalDrag */
    void a(float percentX, int offsetX, int offsetMax);

    /** isSupportHorizontalDrag */
    boolean a();

    /** onInitialized */
    void a(k kernel, int height, int extendHeight);

    /** onReleased */
    void a(l refreshLayout, int height, int extendHeight);

    /** onStartAnimator */
    void b(l refreshLayout, int height, int extendHeight);

    /** onFinish: returns how many milliseconds the finish animation needs */
    int a(l refreshLayout, boolean success);

    /** onStateChanged */
    void a(l refreshLayout, RefreshState oldState, RefreshState newState);
}
