/*
 * Callbacks a screen offers its logic: loading state and messages, toasts, its Context, and
 * registration of Rx Disposables.
 */
package com.valdavel.framework.base;

import android.content.Context;
import android.support.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public interface BaseView {
    void showLoading(String str);

    void setLoading(boolean isLoading);

    void showLoadingMessage(String msg);

    void showToast(String msg);

    Context getContext();

    void addDisposable(@NonNull Disposable disposable);
}
