/*
 * Adapts a SmartRefreshLayout to RefreshView: finishLoadMore and setLoadMoreEnabled pass straight
 * to methods of the layout, and setListener installs a callback that forwards gestures to the
 * presenter's Listener.
 */
package com.valdavel.framework.utils.refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.l;

/**
 * Smart refresh view
 */
public final class SmartRefreshView implements RefreshView {

    private final SmartRefreshLayout refreshLayout;

    public SmartRefreshView(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.i(0);
    }

    /**
     * The callback's a method forwards to onLoadMore, and b forwards to onRefresh, then calls
     * o(2000) on the layout it receives, even when no listener is set.
     */
    @Override
    public void setListener(final Listener listener) {
        refreshLayout.a(new com.scwang.smartrefresh.layout.c.e() {
            @Override
            public void a(l refreshlayout) {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }

            @Override
            public void b(l refreshlayout) {
                if (listener != null) {
                    listener.onRefresh();
                }
                refreshlayout.o(2000);
            }
        });
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.a(enabled);
    }
}
