package com.valdavel.framework.component.rx;

import android.support.annotation.CallSuper;

import com.valdavel.framework.base.BasePresenter;

import io.reactivex.ag;
import io.reactivex.disposables.b;

/**
 * 统一处理进度条显示逻辑。
 */
public abstract class BaseObserver<T> extends ProgressObserver implements ag<T> {

    protected BaseObserver(BasePresenter view) {
        super(view);
    }

    @Override
    public void a(b d) {
        super.addDisposable2(d);
    }

    @CallSuper
    @Override
    public void a_(T t) {
        getLayoutId();
    }

    @Override
    public void a(Throwable e) {
        super.handleError(e);
    }

}
