// Stand-in for SmartRefreshLayout 1.x (not served): a.l = RefreshLayout, the layout handed to the
// listeners and header callbacks. o(int) = finishRefresh(delayMillis).
package com.scwang.smartrefresh.layout.a;

public interface l {
    l o(int delayed);
}
