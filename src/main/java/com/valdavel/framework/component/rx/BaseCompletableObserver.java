/*
 * Completable observer that hooks into ProgressObserver. Subscribing registers the Disposable and
 * schedules the delayed loading indicator, errors go through the shared handling, and completion
 * hides the indicator via getLayoutId.
 */
package com.valdavel.framework.component.rx;

import com.valdavel.framework.base.BasePresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * {@link ProgressObserver}已统一处理其他逻辑。
 */
public abstract class BaseCompletableObserver extends ProgressObserver implements CompletableObserver {

    protected BaseCompletableObserver(BasePresenter view) {
        super(view);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.addDisposable2(d);
    }

    @Override
    public void onError(Throwable e) {
        super.handleError(e);
    }

    @Override
    public void onComplete() {
        super.getLayoutId();
    }

}
