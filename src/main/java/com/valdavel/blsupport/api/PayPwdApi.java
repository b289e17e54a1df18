/*
 * Runs the pay-password code check. It sends the code through PayPwdService on the IO scheduler
 * and reports on the main thread: true with the String payload, or false with the error message.
 */
package com.valdavel.blsupport.api;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.api.ResultObserver;
import com.valdavel.basiclibrary.http.v2.exception.NetException;

import javax.annotation.Nullable;

/**
 * 支付密码相关的API
 */

public class PayPwdApi {
    public static void verifyPayPwdCode(@Nullable BaseActivity activity, String code, final ResultCallback callback) {
        ApiFactory.getInstance().create(PayPwdService.class).checkPayPwdCode(code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver(activity) {
            @Override
            public void onData(Object o) {
                // The cast relies on checkPayPwdCode declaring a NetResult<String>.
                onVerifySuccess((String) o);
            }
            public void onVerifySuccess(String o){
                callback.onResult(true,o);
            }
            @Override public void handleError(NetException e) {
                super.handleError(e);
                callback.onResult(false,e.getErrorMessage());
            }
        });
    }
}
