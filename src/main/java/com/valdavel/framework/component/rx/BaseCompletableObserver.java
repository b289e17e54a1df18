package com.valdavel.framework.component.rx;

import com.valdavel.framework.base.BasePresenter;

import io.reactivex.c_2;
import io.reactivex.disposables.b;

/**
 * {@link ProgressObserver}已统一处理其他逻辑。
 */
public abstract class BaseCompletableObserver extends ProgressObserver implements c_2 {

    protected BaseCompletableObserver(BasePresenter view) {
        super(view);
    }

    @Override
    public void a(b d) {
        super.addDisposable2(d);
    }

    @Override
    public void a(Throwable e) {
        super.handleError(e);
    }

    @Override
    public void a() {
        super.getLayoutId();
    }

}
