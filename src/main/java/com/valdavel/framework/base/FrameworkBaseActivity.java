/*
 * MVP activity base with a fixed startup order. onCreate registers the page with AppManager and
 * SwipeBackHelper, sets the getLayoutId layout, and binds ButterKnife and ARouter fields. If there
 * is no presenter it finishes at once; otherwise it runs initView and then tells the presenter the
 * view is ready. Page start and end are reported to an AnalyticsReporter on resume and pause. The
 * class also provides the toast and loading calls that FrameworkView requires, and runs delayed
 * work through one static Handler. onDestroy undoes the registrations and removes the messages
 * this instance posted.
 */
package com.valdavel.framework.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.utils.NumberUtils;
import com.valdavel.framework.ui.FrameworkLoadingActivity;
import com.valdavel.framework.utils.ActivityUtils;
import com.valdavel.framework.utils.ToastUtils;
import com.valdavel.framework.utils.ViewUtils;
import com.valdavel.mvp.MvpActivity;

/**
 * 基类Activity, 实现基础功能.
 *
 * <pre>
 * 1. 将业务逻辑移至Presenter, 需继承{@link FrameworkPresenter}.
 * 2. butterknife注入
 * 3. 数据统计
 * </pre>
 */
public abstract class FrameworkBaseActivity<V extends FrameworkView, P extends FrameworkPresenter<V>>
        extends MvpActivity<V, P> {
    /**
     * Marks a message whose obj is a Runnable to run; removal in onDestroy matches on this code
     * together with the Runnable.
     */
    private static final int MSG_RUNNABLE = 111;
    /**
     * Always enabled; pausing is delegated to isAnalysisPaused, so a subclass can suppress
     * reporting without replacing the reporter.
     */
    private AnalyticsReporter analysisHelper = new AnalyticsReporter() {
        @Override
        protected boolean isEnabled() {
            return true;
        }

        @Override
        protected boolean isPaused() {
            return isAnalysisPaused();
        }
    };

    /**
     * Static, so one handler is shared by every instance of every subclass; each page removes only
     * the runnables it posted.
     */
    private static final Handler handler = new MessageHandler();

    /**
     * When true, onDestroy also calls ToastUtils.cancel; set through setKeepLoading.
     */
    private boolean keepLoading = false;

    /**
     * Every Runnable passed to postDelayed, kept so that onDestroy can remove its pending
     * messages. Entries stay after they run, so the list grows with each post until the page is
     * destroyed.
     */
    private final java.util.List<Runnable> postedRunnables = new java.util.ArrayList<>();

    /**
     * A static nested class, so it holds no reference to an activity. The only link to a page is
     * the Runnable in msg.obj, which may capture the activity until its message is handled or
     * removed.
     */
    private static class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what code, or with an obj that is not a Runnable, are
            // ignored.
            if (msg.what == MSG_RUNNABLE && msg.obj instanceof Runnable) {
                Runnable r = (Runnable) msg.obj;
                r.run();
            }
        }
    }

    /**
     * False while initView runs and true once it returns; it also stays false when onCreate stops
     * early for lack of a presenter.
     */
    private boolean initialized = false;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the SwipeBackHelper setup begun in onCreate; onDestroy releases it.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed before the early-exit check, so a page that finishes for lack of a presenter
        // still reaches the matching popActivity in onDestroy, which Android calls after finish
        // inside onCreate.
        AppManager.pushActivity(this);
        SwipeBackHelper.onCreate(this);
        // Swipe-back is on for every page: it uses an edge area of 0.08 of the screen, a
        // sensitivity of 0.5, and no scrim color behind the sliding page.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)
                .setSwipeEdgePercent(0.08f)
                .setSwipeSensitivity(0.5f)
                .setScrimColor(Color.TRANSPARENT);
        // The layout must be set before ButterKnife.bind, which looks up views in it. ARouter
        // injection fills @Autowired fields from the launching intent before initView can read
        // them.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // When getPresenter returns null, initView never runs and the presenter-ready step is
        // skipped.
        if (getPresenter() == null) {
            // Presenter未初始化时，关闭当前页面
            this.finish();
            return;
        }
        // The pre-draw listener removes itself on the first pass, and shouldDrawFirst decides that
        // pass: returning false cancels that one draw.
        final View decorView = ViewUtils.getRootView(this);
        if (decorView != null) {
            decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return shouldDrawFirst();
                }
            });
        }
        // Reset before initView so that code called from inside initView sees isInitialized() as
        // false; the presenter is notified only after the flag turns true.
        initialized = false;
        initView(savedInstanceState);
        initialized = true;
        getPresenter().onViewInitialized();
    }

    protected boolean shouldDrawFirst() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The NumberUtils page key identifies this activity to the reporter, and onPause ends the
        // same key.
        analysisHelper.onPageStart(this, NumberUtils.getPageKey(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        analysisHelper.onPageEnd(this, NumberUtils.getPageKey(this));
        ActivityUtils.onActivityPause(this);
    }

    protected boolean isAnalysisPaused() {
        return false;
    }

    @Override
    protected void onDestroy() {
        SwipeBackHelper.onDestroy(this);
        if (keepLoading) {
            ToastUtils.cancel();
        }
        // removeMessages matches both the what code and the Runnable by identity rather than
        // equals, so one call clears every pending post of that same object.
        for (Runnable r : postedRunnables) {
            handler.removeMessages(MSG_RUNNABLE, r);
        }
        postedRunnables.clear();
        ActivityUtils.onActivityDestroy(this);
        AppManager.popActivity(this);
        super.onDestroy();
    }

    /**
     * @return the initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 获取当前Layout Id.
     *
     * @return 当前Layout Id
     */
    protected abstract int getLayoutId();

    /**
     * 显示Toast.
     *
     * @param message 显示内容
     */
    @UiThread
    public final void showToast(@NonNull String message) {
        ToastUtils.showToast(message);
    }

    /**
     * 显示Toast.
     *
     * @param message 显示内容
     */
    @UiThread
    protected void showToastRes(@StringRes int message) {
        ToastUtils.showToast(message);
    }

    /**
     * These loading methods, together with setLoading, are the targets of BasePresenter's
     * forwarded calls; setLoading(false) uses a dismiss that is given no activity.
     */
    public void showLoading(String message) {
        FrameworkLoadingActivity.showLoading(this, message);
    }

    public void showLoadingMessage(String message) {
        FrameworkLoadingActivity.showLoadingMessage(this, message);
    }

    public void setLoading(boolean showLoading) {
        if (showLoading) {
            FrameworkLoadingActivity.show(this);
        } else {
            FrameworkLoadingActivity.dismiss();
        }
    }

    protected final void setKeepLoading(boolean keepLoading) {
        this.keepLoading = keepLoading;
    }

    /**
     * A null runnable is ignored. Otherwise the message goes to the shared static handler and runs
     * on the thread whose Looper that handler was created with. For example, postDelayed(r, 500)
     * runs r about half a second later, unless onDestroy removes it first.
     */
    protected void postDelayed(Runnable runnable, long time) {
        if (null == runnable) return;
        postedRunnables.add(runnable);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_RUNNABLE, runnable), time);
    }

    /**
     * Returns the activity itself, which is what BasePresenter.getContext hands to presenters.
     */
    public final Context getActivityContext() {
        return this;
    }
}
