/*
 * Abstracts a pull-to-refresh list widget so RefreshPresenter can receive its gestures and end
 * those states.
 */
package com.valdavel.framework.utils.refresh;

/**
 * Refresh view
 */

public interface RefreshView {

    void setListener(Listener listener);

    void finishRefresh();

    void setLoadMoreEnabled(boolean enabled);

    void finishLoadMore();

    interface Listener {
        // 刷新
        void onRefresh();

        // 加载更多
        void onLoadMore();
    }

}
