// Stand-in for SmartRefreshLayout 1.x (not served): the states a refresh layout passes through,
// reported to the header's onStateChanged.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
