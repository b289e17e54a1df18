package com.valdavel.framework.base;

import android.content.Context;
import android.support.annotation.NonNull;

import io.reactivex.disposables.b;

/**
 * View callbacks for loading state, messages, context and subscription registration.
 */
public interface BaseView {
    void showLoading(String str);

    void setLoading2(boolean isLoading);

    void showLoadingMessage(String msg);

    void showToast2(String msg);

    Context getContext();

    void addDisposable2(@NonNull b disposable);
}
