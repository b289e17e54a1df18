/*
 * Observer for multi-item streams with the ProgressObserver behaviour: subscription registers the
 * Disposable and arms the loading indicator, and errors use the shared handling.
 */
package com.valdavel.framework.component.rx;

import com.valdavel.framework.base.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理进度条显示逻辑。
 */
public abstract class BaseSingleObserver<T> extends ProgressObserver implements Observer<T> {

    public BaseSingleObserver(BasePresenter view) {
        super(view);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.addDisposable2(d);
    }

    /**
     * The indicator is hidden on the first item, not only on completion.
     */
    @Override
    public void onNext(T value) {
        getLayoutId();
    }

    @Override
    public void onError(Throwable e) {
        super.handleError(e);
    }

    @Override
    public void onComplete() {
        getLayoutId();
    }

}
