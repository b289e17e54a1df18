/*
 * MVP dialog-fragment base with no title bar, using the framework dialog theme. It inflates
 * getLayoutId when a subclass supplies one and otherwise defers to the parent's view. When the
 * host activity is created, it binds ButterKnife to the dialog and then calls initView. Toast
 * helpers go through ToastUtils, and setLoading forwards to the host when the host is a
 * FrameworkBaseActivity.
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

import butterknife.ButterKnife;

import com.valdavel.framework.R;
import com.valdavel.framework.utils.ToastUtils;
import com.valdavel.mvp.MvpDialogFragment;

public abstract class FrameworkBaseDialogFragment<V extends FrameworkView, P extends FrameworkPresenter<V>>
        extends MvpDialogFragment<V, P> {
    private boolean initialized = false;

    /**
     * The style is set in the constructor so it is already in place when DialogFragment builds its
     * dialog.
     */
    public FrameworkBaseDialogFragment() {
        setStyle(STYLE_NO_TITLE, R.style.FrameworkDialogTheme);
    }

    /**
     * @return the initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // -1 is the no-layout marker returned by the default getLayoutId. Any other value is
        // inflated without attaching to container, because the dialog does the attaching.
        if(getLayoutId() != -1) {
            return inflater.inflate(getLayoutId(), container, false);
        }else{
            return super.onCreateView(inflater,container,savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding against the Dialog looks up views in the dialog's window content. When
        // getDialog() is null, as when the fragment does not show as a dialog, binding is skipped.
        if (getDialog() != null) {
            ButterKnife.bind(this, getDialog());
        }
        // Runs even when binding was skipped, so initView cannot rely on bound fields whenever
        // getDialog() is null.
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected int getLayoutId(){
        return -1;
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

    /**
     * Null or empty messages are ignored; showMessage and showNotice behave the same way.
     */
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

    /**
     * Does nothing when the host is some other activity type, or when getActivity() is null
     * because the fragment is detached.
     */
    public void setLoading(boolean showLoading) {
        if (getActivity() instanceof FrameworkBaseActivity) {
            ((FrameworkBaseActivity) getActivity()).setLoading(showLoading);
        }
    }
}
