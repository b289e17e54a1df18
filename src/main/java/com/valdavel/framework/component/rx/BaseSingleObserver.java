package com.valdavel.framework.component.rx;

import com.valdavel.framework.base.BasePresenter;

import io.reactivex.ac;
import io.reactivex.disposables.b;

/**
 * 统一处理进度条显示逻辑。
 */
public abstract class BaseSingleObserver<T> extends ProgressObserver implements ac<T> {

    public BaseSingleObserver(BasePresenter view) {
        super(view);
    }

    @Override
    public void a(b d) {
        super.addDisposable2(d);
    }

    @Override
    public void a(T value) {
        getLayoutId();
    }

    @Override
    public void a(Throwable e) {
        super.handleError(e);
    }

}
