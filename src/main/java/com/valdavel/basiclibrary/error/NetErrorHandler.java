/*
 * Turns a network failure into one of three reactions for the page that owns this task.
 * handleError stores the exception and passes it to the http package's NetErrorHandler, whose
 * adapter calls back with the kind of error. An error code shows a toast and navigates to the
 * login route, and a business error opens an alert dialog. A network error shows its message
 * through the ErrorView only when both callback checks and shouldShowMessage accept it and the
 * message is not empty.
 */
package com.valdavel.basiclibrary.error;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valdavel.basiclibrary.base.HostedUiTask;
import com.valdavel.basiclibrary.base.PageHost;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.AlertDialogUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.router.Route.RouteBuilder;

public class NetErrorHandler extends HostedUiTask {
    private NetException error;
    private ErrorView callback;
    private static String loginRoute = "/app/com.valdavel.dit.activities.BeforeLoginPageActivity";
    private static String clearRoute = "/app/com/valdavel/dit/activities/clear";

    public NetErrorHandler(PageHost host, ErrorView callback) {
        super(host);
        this.callback = callback;
    }

    public NetException getError() {
        return error;
    }

    public void handleError(NetException error) {
        this.error = error;
        // The stored error stays available through getError after the callbacks have run.
        com.valdavel.basiclibrary.http.NetErrorHandler.handleNetException(error, new com.valdavel.basiclibrary.http.NetErrorHandler.ErrorCallbackAdapter() {
            @Override
            public void onErrorCode(@NonNull String code, @NonNull String msg) {
                super.onErrorCode(code, msg);
                ToastUtils.showLong(code);
                new RouteBuilder(loginRoute).build().navigate();
            }

            @Override
            public void onBusinessError(@NonNull String code, @NonNull String msg) {
                super.onBusinessError(code, msg);
                if (shouldShowMessage(msg, code)) {
                    AlertDialogUtils.showAlert(getHost().getContext(), code);
                }
            }

            @Override
            public void onNetError(@NonNull NetException error, String code, @NonNull String msg) {
                super.onNetError(error, code, msg);
                // 此时改用异常自带的 message
                try {
                    // The try keeps the message that was passed in if reading the input errors
                    // throws.
                    if (error.isInputErrorsEmpty()) {
                        msg = error.getMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //有些code定制信息
                if (callback.proceErrorCode(code) && callback.proceErrorCodeWithMsg(code, msg) && shouldShowMessage(code, msg) && !TextUtils.isEmpty(msg)) {
                    callback.showErrorMsg(msg);
                }
            }
        });

    }

    /**
     * Returns true in every case; a subclass can override it to suppress the dialog or message for
     * particular codes.
     */
    public boolean shouldShowMessage(@NonNull String code, @NonNull String msg) {
        return true;
    }
}
