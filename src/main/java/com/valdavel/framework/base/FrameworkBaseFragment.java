/*
 * Gates when initView runs. onViewCreated binds ButterKnife, saves the state bundle, and then
 * either loads at once or, in lazy mode, waits for a visibility signal. With preload enabled that
 * signal is setUserVisibleHint; otherwise it is onHiddenChanged. loadData is the single gate: it
 * installs a one-shot pre-draw hook, runs initView, notifies the presenter if there is one, and
 * sets loaded. onDestroyView clears loaded, so a recreated view loads again.
 */
package com.valdavel.framework.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import com.valdavel.framework.utils.ToastUtils;
import com.valdavel.mvp.MvpFragment;

/**
 * Fragment base whose initView runs once per view, either in onViewCreated or, in lazy mode, when the
 * fragment first becomes visible.
 */
@SuppressWarnings("unchecked")
public abstract class FrameworkBaseFragment<V extends FrameworkView, P extends FrameworkPresenter<V>>
        extends MvpFragment<V, P> {
    /**
     * The bundle from the last onViewCreated, reused when a later visibility change triggers
     * loadData; it may be null.
     */
    @Nullable
    private Bundle savedState;

    /**
     * 是否已经执行过initView
     */
    private boolean loaded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        savedState = savedInstanceState;
        // Example with lazy mode on and preload off: a fragment added hidden reaches here with
        // isVisible() false, so nothing loads; a later show brings onHiddenChanged(false) with
        // isVisible() true, and loadData runs.
        if (isLazyMode()) {
            if (isPreloadEnabled() && getUserVisibleHint() && isVisible()) {
                loadData(savedInstanceState);
            } else if (!isPreloadEnabled() && isVisible()) {
                loadData(savedInstanceState);
            }
        } else {
            loadData(savedInstanceState);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs whether or not lazy mode is on, and the loaded check in loadData keeps a later show
        // from repeating initView. With preload enabled this branch never loads, even when it is
        // reached from setUserVisibleHint.
        if (!isPreloadEnabled() && isVisible()) {
            loadData(savedState);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    private void loadData(@Nullable Bundle savedInstanceState) {
        // Runs at most once per created view; the flag is set only after initView and
        // onViewInitialized finish.
        if (!loaded) {
            // getView() is not null here: onViewCreated has a view, and the other two callers
            // check isVisible(), which is false without a view.
            getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getView().getViewTreeObserver().removeOnPreDrawListener(this);
                    return shouldDrawFirst();
                }
            });
            initView(savedInstanceState);
            // Unlike the activity base, a missing presenter does not stop loading; only the
            // notification is skipped.
            if (getPresenter() != null) {
                getPresenter().onViewInitialized();
            }
            loaded = true;
        }
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next view created for this same fragment instance, such as after returning
        // from the back stack, runs initView again.
        loaded = false;
    }

    @Override
    public void onDestroy() {
        // Called unconditionally, whereas the activity base cancels the toast only when
        // keepLoading is set.
        ToastUtils.cancel();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // With preload on, becoming visible loads as soon as the view exists. Hints that arrive
        // before onCreateView find isVisible() false and do nothing, and onViewCreated then checks
        // getUserVisibleHint itself.
        if (isPreloadEnabled() && isVisibleToUser && isVisible()) {
            loadData(savedState);
        }
        // After loading, hints are forwarded as onHiddenChanged(!isVisibleToUser), so a subclass
        // overriding onHiddenChanged receives one kind of visibility signal in both modes; true
        // means hidden.
        if (isPreloadEnabled() && loaded) {
            onHiddenChanged(!isVisibleToUser);
        }
    }

    protected boolean shouldDrawFirst() {
        return true;
    }

    /**
     * true 等到可见时才执行initView, false 在onViewCreated中直接执行initView
     */
    protected boolean isLazyMode() {
        return false;
    }

    /**
     * true 按setUserVisibleHint判断是否可见, false 按isVisible/onHiddenChanged判断是否可见
     */
    protected boolean isPreloadEnabled() {
        return false;
    }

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
    public void showToastRes(@StringRes int message) {
        ToastUtils.showToast(message);
    }

    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    public void showNotice(String message) {
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    public void setLoading(boolean showLoading) {
        if (getActivity() instanceof FrameworkBaseActivity) {
            ((FrameworkBaseActivity) getActivity()).setLoading(showLoading);
        }
    }

    /**
     * There is no -1 fallback as in the dialog base; the returned id is always inflated.
     */
    protected abstract int getLayoutId();

}
