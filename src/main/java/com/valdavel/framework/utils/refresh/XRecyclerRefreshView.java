/*
 * Adapts an XRecyclerView to RefreshView: finishRefresh and finishLoadMore map directly onto the
 * widget's completion calls, and its LoadingListener forwards both gestures to the presenter's
 * Listener.
 */
package com.valdavel.framework.utils.refresh;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * XRecyclerView refresh view
 */
public final class XRecyclerRefreshView implements RefreshView {

    private final XRecyclerView recyclerView;

    public XRecyclerRefreshView(XRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void finishRefresh() {
        recyclerView.refreshComplete();
    }

    @Override
    public void finishLoadMore() {
        recyclerView.loadMoreComplete();
    }

    @Override
    public void setListener(final Listener listener) {
        // A null listener still installs a callback, one that ignores both events.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (listener != null) {
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * RefreshPresenter turns this on after a reply reporting a next page; turning it off is left
     * to callers of its setLoadMoreEnabled.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // load more
        recyclerView.setLoadingMoreEnabled(enabled);
    }

}
