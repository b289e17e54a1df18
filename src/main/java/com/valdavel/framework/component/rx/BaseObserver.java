/*
 * SingleObserver wired to ProgressObserver: subscription registers the Disposable and arms the
 * delayed loading indicator, and errors use the shared handling.
 */
package com.valdavel.framework.component.rx;

import android.support.annotation.CallSuper;

import com.valdavel.framework.base.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理进度条显示逻辑。
 */
public abstract class BaseObserver<T> extends ProgressObserver implements SingleObserver<T> {

    protected BaseObserver(BasePresenter view) {
        super(view);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.addDisposable2(d);
    }

    /**
     * Overrides must call super, since the getLayoutId call here is what hides the indicator.
     */
    @CallSuper
    @Override
    public void onSuccess(T t) {
        getLayoutId();
    }

    @Override
    public void onError(Throwable e) {
        super.handleError(e);
    }

}
