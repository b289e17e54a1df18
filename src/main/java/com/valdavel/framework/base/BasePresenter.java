/*
 * Presenter base that forwards toast and loading calls to the view as ViewAction tasks through
 * runOnView. It reports readiness through its isReady override, which is false until
 * onViewInitialized sets it and then calls runPendingTasks from ViewAction. It also owns a
 * CompositeDisposable: subscriptions added through addDisposable can be cleared while the
 * presenter lives and are disposed when detachView runs. getContext reaches the activity through
 * the view reference.
 */
package com.valdavel.framework.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valdavel.mvp.ViewAction;

/**
 * 基础Presenter.
 *
 * @param <V> View类型
 */
public class BasePresenter<V extends FrameworkView> extends ViewAction<V> implements BaseView {
    /**
     * clearDisposables drops the current subscriptions but keeps this container usable; detachView
     * disposes it for good.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Never reset, including by detachView, so once onViewInitialized has run the presenter keeps
     * reporting ready.
     */
    private boolean ready = false;

    public void onViewInitialized() {
        // Set before runPendingTasks so that isReady already returns true while the pending tasks
        // run.
        ready = true;
        runPendingTasks();
    }

    @Override
    public void showToast(final String message) {
        runOnView(new ViewAction.Task<V>() {
            @Override
            public void run(V view) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void showLoading(final String message) {
        runOnView(new ViewAction.Task<V>() {
            @Override
            public void run(V view) {
                view.showLoading(message);
            }
        });
    }

    @Override
    public void showLoadingMessage(final String message) {
        runOnView(new ViewAction.Task<V>() {
            @Override
            public void run(V view) {
                view.showLoadingMessage(message);
            }
        });
    }

    @Override
    public void setLoading(final boolean showLoading) {
        runOnView(new ViewAction.Task<V>() {
            @Override
            public void run(V view) {
                view.setLoading(showLoading);
            }
        });
    }

    @Override
    public final void addDisposable(@NonNull io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    protected final void clearDisposables() {
        disposables.clear();
    }

    @Override
    public void detachView() {
        super.detachView();
        // For a CompositeDisposable, dispose is final, unlike clear: any Disposable passed to
        // addDisposable afterwards is disposed at once instead of being kept.
        disposables.dispose();
    }

    @Override
    protected boolean isReady() {
        return ready;
    }

    @Override
    public Context getContext() {
        // Returns null when there is no view reference, when the referenced view is gone, or when
        // it is not a FrameworkView; otherwise returns the view's getActivityContext, which
        // FrameworkBaseActivity answers with itself.
        if (getViewReference() != null && getViewReference().get() != null){
            if (getViewReference().get() instanceof FrameworkView) {
                return ((FrameworkView) getViewReference().get()).getActivityContext();
            }else{
                return null;
            }
        }
        return null;
    }
}
