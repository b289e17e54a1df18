/*
 * Two-call contract: attachView links a view and detachView ends that link; the base classes call
 * them in lifecycle order.
 */
package com.valdavel.mvp.core;

import android.support.annotation.NonNull;

/**
 * A presenter is attached to its view when the view is created and detached when it is destroyed.
 *
 * @param <V> view type
 */
public interface Presenter<V extends MvpView> {
    void attachView(@NonNull V view);

    void detachView();
}
