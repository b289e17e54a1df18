/*
 * Adds swipe-back navigation, analytics page tracking and teardown to an activity reached through
 * a PageHost. onCreate attaches SwipeBackHelper to the host's activity and builds the analytics
 * reporter. onPostCreate forwards to the helper's post-create step, onResume and onPause report
 * page start and end, and onDestroy detaches the helper, notifies the application and cancels
 * requests under the page's tag. The analytics field is set only in onCreate, so onResume and
 * onPause depend on onCreate having run first.
 */
package com.valdavel.basiclibrary.base.lifecycle.impl;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.base.PageHost;
import com.valdavel.basiclibrary.base.lifecycle.ActivityLifecycle;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.utils.NumberUtils;

public class SwipeBackActivityLifecycle implements ActivityLifecycle {

    /**
     * Null until onCreate runs; each onCreate call replaces it with a fresh reporter.
     */
    private AnalyticsReporter analytics;

    @CallSuper
    @Override
    public void onAttach(@NonNull PageHost host) {

    }

    @CallSuper
    @Override
    public void onCreate(@NonNull PageHost host, @Nullable Bundle savedInstanceState) {
        // 创建SwipeBackHelper
        SwipeBackHelper.onCreate(host.getActivity());
        // 配置SwipeBack样式
        SwipeBackHelper.getCurrentPage(host.getActivity())
                .setSwipeBackEnable(true)
                .setSwipeEdgePercent(0.08f)
                .setSwipeSensitivity(0.5f)
                .setScrimColor(0);

        // Both overrides return true, which turns on start and end reporting for this reporter.
        analytics = new AnalyticsReporter(){
            @Override
            protected boolean isStartEnabled() {
                return true;
            }

            @Override
            protected boolean isEndEnabled() {
                return true;
            }
        };
    }

    @CallSuper
    @Override
    public void onPostCreate(@NonNull PageHost host, Bundle savedInstanceState) {
        SwipeBackHelper.onPostCreate(host.getActivity());
    }

    @CallSuper
    @Override
    public void onStart(@NonNull PageHost host) {

    }

    @CallSuper
    @Override
    public void onResume(@NonNull PageHost host) {
        // The page name comes from the host's runtime class, and onPause derives it the same way,
        // so the start and end events carry matching names.
        analytics.onPageStart(host.getContext(), NumberUtils.getPageName(host.getClass()));
    }

    @Override
    public void onPause(@NonNull PageHost host) {
        analytics.onPageEnd(host.getContext(), NumberUtils.getPageName(host.getClass()));
    }

    @CallSuper
    @Override
    public void onStop(@NonNull PageHost host) {

    }

    @CallSuper
    @Override
    public void onDestroy(@NonNull PageHost host) {
        // 销毁SwipeBackHelper
        SwipeBackHelper.onDestroy(host.getActivity());
        host.application().onPageDestroyed();
        NetClient.getInstance().cancelRequests(host.getPagetag());

    }

    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull PageHost host, Bundle outState) {

    }

    @CallSuper
    @Override
    public void onConfigurationChanged(@NonNull PageHost host, Configuration newConfig) {

    }

}
