/*
 * Callback base class with empty error and completion handlers, so subclasses implement only
 * onNext.
 */
package com.valdavel.basiclibrary.utils.rx.observer;

/**
 * Plain callbacks for RxObservable. Only onNext must be written; errors and completion are
 * ignored unless overridden.
 */
public abstract class RxObserver<T> {

    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }
}
