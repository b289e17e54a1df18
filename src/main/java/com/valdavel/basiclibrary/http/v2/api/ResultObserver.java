/*
 * RxJava observer that unwraps NetResult values. onSubscribe hands the subscription to the held
 * activity, and onNext routes each value through interceptResult, then to onData on success or to
 * handleError otherwise; onError reports stream failures the same way. Errors reach the activity's
 * dealErrorMsg only while the weakly held activity still exists and is not finishing, and with no
 * activity set they go nowhere. Subclasses supply onData and may override interceptResult or
 * handleError.
 */
package com.valdavel.basiclibrary.http.v2.api;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.http.v2.response.NetResult;

import io.reactivex.Observer;

import java.lang.ref.WeakReference;

public abstract class ResultObserver<T> implements Observer {


    /**
     * 当前Activity弱引用，防止内存泄露
     */
    private WeakReference<BaseActivity> activityRef;

    public ResultObserver() {
        super();
    }

    public ResultObserver(BaseActivity activity) {
        super();
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        } else {
            activityRef = null;
        }
    }

    public void setActivity(BaseActivity activity) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        } else {
            activityRef = null;
        }
    }

    @Override
    public void onComplete() {
    }


    public void handleError(NetException exception) {
        if (activityRef != null) {
            BaseActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.dealErrorMsg(exception);
            }
        }

    }

    /**
     * A null parsed result stands for a failed request and gets a fixed no-network-connection
     * message; otherwise the server's own result is wrapped. The exception argument is not read.
     */
    private NetException buildException(NetResult parsedResult, Exception exception) {
        if (parsedResult == null) {
            NetResult baseResult=new NetResult();
            baseResult.code="";
            baseResult.message="无网络连接，请检查";
            return new NetException(baseResult);
        } else {
            return new NetException(parsedResult);
        }
    }


    @Override
    public void onNext(Object value) {
        // Every emitted value is cast to NetResult<T>, so the observed stream must emit NetResult
        // objects.
        handleResult((NetResult<T>) value);
    }

    @SuppressWarnings("unchecked")
    public void handleResult(NetResult<T> result) {
        if (result == null) {
            handleError(buildException(result, new Exception()));
            return;
        }
        if (interceptResult(result)) {
            return;
        }
        if (result.isSuccess()) {
            onData(result.data);
        } else {
            handleError(buildException(result, new Exception()));
        }

    }

    public void handleFailure(NetResult<T> result){
        handleError(buildException(result, new Exception()));
    }

    /**
     * 拦截器
     *
     * @param result 返回的json数据
     * @return 返回true, 则默认设定的逻辑不起作用, 由拦截器自行处理; 返回false, 按照预设的逻辑进行结果的处理
     */
    public boolean interceptResult(NetResult<T> result) {
        return false;
    }


    public abstract void onData(T data);


    @Override public void onError(Throwable t) {
        // The throwable is not carried into the built exception, so any stream failure is reported
        // with the same no-connection message as a null result.
        handleError(buildException(null, new Exception(t)));
    }

    @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {
        if (activityRef != null) {
            BaseActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // With no live activity, the disposable is not registered anywhere.
                activity.addDisposable(d);
            }
        }

    }
}
