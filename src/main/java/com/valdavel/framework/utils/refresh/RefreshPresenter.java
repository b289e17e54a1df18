/*
 * Coordinates paging between a RefreshView and the RefreshHost that loads data. attach makes the
 * presenter the view's listener. A refresh resets the page to 1, while a load-more keeps the
 * current page; both mark their state pending and ask the host to load. The host reports back
 * through requestRefresh, which advances the page when more data exists and posts a main-thread
 * message that ends whichever states are pending.
 */
package com.valdavel.framework.utils.refresh;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 刷新管理类
 */
@UiThread
public final class RefreshPresenter implements RefreshView.Listener {

    private static final int MSG_FINISH = 123;
    private static final int INITIAL_PAGE = 1;

    private final RefreshHost host;

    private final AtomicInteger page = new AtomicInteger(INITIAL_PAGE);
    /**
     * True from the start of a refresh or load-more until the finish message; compareAndSet in the
     * handler clears each flag, so each finish call happens once.
     */
    private final AtomicBoolean refreshFinished = new AtomicBoolean(false);
    private final AtomicBoolean loadMoreFinished = new AtomicBoolean(false);

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FINISH) {
                if (refreshFinished.compareAndSet(true, false)) {
                    host.getRefreshView().finishRefresh();
                }

                if (loadMoreFinished.compareAndSet(true, false)) {
                    host.getRefreshView().finishLoadMore();
                }
            }
        }
    };

    private RefreshPresenter(RefreshHost host) {
        this.host = host;
    }

    /**
     * 刷新请求完成
     *
     * @param hasNextPage 是否有下一页
     */
    public void requestRefresh(boolean hasNextPage) {
        if (hasNextPage) {
            host.getRefreshView().setLoadMoreEnabled(true);
            // For example, a refresh loads page 1, a reply with more data sets page 2, and the
            // next onLoadMore asks for page 2; without a next page, the page stays and load-more
            // is not re-enabled here.
            nextPage();
        }

        // 通过消息结束刷新 / 加载更多状态
        handler.removeMessages(MSG_FINISH);
        // Removing first keeps at most one finish message queued, so several replies before the
        // handler runs end the states once.
        handler.sendEmptyMessage(MSG_FINISH);
    }

    /**
     * The pending flags stay set, so the next requestRefresh still ends them.
     */
    public void cancelPendingFinish() {
        handler.removeMessages(MSG_FINISH);
    }

    public boolean isRefreshFinished() {
        return refreshFinished.get();
    }

    public boolean isLoadMoreFinished() {
        return loadMoreFinished.get();
    }

    @Override
    public void onRefresh() {
        resetPage();
        refreshFinished.set(true);
        host.startRefresh(page.get());
    }

    @Override
    public void onLoadMore() {
        loadMoreFinished.set(true);
        host.startLoadMore(page.get());
    }

    public void setLoadMoreEnabled(boolean enabled) {
        host.getRefreshView().setLoadMoreEnabled(enabled);
    }

    public static RefreshPresenter attach(@NonNull RefreshHost host) {
        RefreshPresenter presenter = new RefreshPresenter(host);
        host.getRefreshView().setListener(presenter);
        return presenter;
    }

    private void resetPage() {
        page.set(INITIAL_PAGE);
    }

    private void nextPage() {
        page.incrementAndGet();
    }
}
