/*
 * Implemented by a screen that owns a RefreshView and loads the pages RefreshPresenter asks for.
 */
package com.valdavel.framework.utils.refresh;

import android.support.annotation.NonNull;

/**
 * Refresh host
 */

public interface RefreshHost {

    @NonNull
    RefreshView getRefreshView();

    void startRefresh(int page);

    void startLoadMore(int page);
}
