/*
 * Shared base for Rx observers: it registers each subscription with the presenter, shows a loading
 * indicator only if the request outlasts a short delay, hides it on completion or error, and turns
 * errors into user feedback. The delay runs on a main-looper Handler: subscribing queues a
 * message, and DismissHandler switches loading on when the message arrives, provided the static
 * showing flag is still set. Success paths call getLayoutId and error paths call handleError, and
 * both clear the flag and the queued message first. Subclasses can suppress the indicator or take
 * over network errors through the two protected hooks.
 */
package com.valdavel.framework.component.rx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.valdavel.basiclibrary.http.NetErrorHandler;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.DialogUtils;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.framework.R;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.basiclibrary.utils.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统一处理进度条的显示逻辑。
 * 针对loading状态的异常现象，一率call一次{@link BasePresenter#setLoading2(boolean)}。
 *
 * @see BasePresenter
 *
 */
public abstract class ProgressObserver {

    private static final int MSG_DISMISS = 123;
    /**
     * Example: if a request is subscribed at 0 ms and succeeds at 400 ms, the message is removed
     * and loading never shows; if it succeeds at 900 ms, loading turns on at 600 ms and off again
     * at 900 ms.
     */
    private static final long DELAY_MILLIS = 600;
    private final BasePresenter view;
    /**
     * Static, so one flag is shared by every ProgressObserver in the process.
     */
    private static final AtomicBoolean showing = new AtomicBoolean(false);

    protected final DismissHandler handler = new DismissHandler(Looper.getMainLooper());

    ProgressObserver(BasePresenter view) {
        this.view = view;
    }

    /**
     * 订阅时登记Disposable，并延迟显示进度框。
     */
    public void addDisposable2(Disposable d) {
        view.addDisposable(d);
        // Drops any pending show queued earlier by this observer before queueing a new one.
        handler.removeMessages(MSG_DISMISS);
        if (shouldShowProgress()) {
            showing.set(true);

            handler.sendMessageDelayed(handler.obtainMessage(MSG_DISMISS, view), DELAY_MILLIS);
        }
    }

    public void handleError(Throwable e) {
        hideProgress();

        e.printStackTrace();
        if (e instanceof NetException) {
            try {
                NetErrorHandler.handleNetException((NetException) e,
                        new NetErrorHandler.ErrorCallbackAdapter() {
                    @Override
                    public void onErrorCode(@NonNull String code, @NonNull String msg) {
                        super.onErrorCode(code, msg);
                        view.showLoading(code);

                        shouldDrawFirst();
                    }

                    @Override
                    public void onBusinessError(@NonNull String code, @NonNull String msg) {
                        super.onBusinessError(code, msg);
                        if (view.getContext() instanceof Activity) {
                            DialogUtils.showAlert(view.getContext(), code);
                        }
                    }

                    @Override
                    public void onNetError(@NonNull NetException e, String code, @NonNull String msg) {
                        super.onNetError(e, code, msg);

                        // A true from the hook skips the default message.
                        if (onCustomError(e, code, msg)) {
                            return;
                        }

                        view.showLoadingMessage(msg);
                    }
                });
            } catch (Exception e1) {
                // If the error handler itself throws, the generic error string is shown, as it is
                // for errors that are not a NetException.
                e1.printStackTrace();
                view.showLoading(ViewUtils.getString(R.string.framework_error_get));
            }
        } else {
            view.showLoading(ViewUtils.getString(R.string.framework_error_get));
        }
    }

    public void getLayoutId() {
        hideProgress();
    }

    /**
     * @param e    网络异常
     * @return 自定义处理，返回true。若未处理，返回false。
     */
    protected boolean onCustomError(NetException e, String code, String msg) {
        return false;
    }

    /**
     * 是否显示进度框。
     */
    protected boolean shouldShowProgress() {
        return true;
    }

    protected void shouldDrawFirst() {
        // Runs on the main looper after 300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RouterProxy.getRouter(AppRouteProxy.class).openClear();
            }
        }, 300);
    }

    private void hideProgress() {
        showing.set(false);
        view.setLoading(false);
        handler.removeMessages(MSG_DISMISS);
    }

    public static class DismissHandler extends Handler {

        DismissHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what != MSG_DISMISS) {
                return;
            }

            // The message is ignored when obj is not a BasePresenter or when the shared flag was
            // cleared after the message was queued.
            if ((!(msg.obj instanceof BasePresenter)) || (!showing.get())) {
                return;
            }

            ((BasePresenter) msg.obj).setLoading(true);
        }
    }

}
