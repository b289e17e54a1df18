/*
 * Runs each account and user-info call from UserAccountApi through the same pipeline: get the
 * Retrofit proxy from ApiFactory, run the request on the RxJava io scheduler, switch back to the
 * Android main thread, and report through a ResultObserver given the optional activity. Success
 * always reaches the caller as callback.onResult(true, payload), with the payload cast to String.
 * Failure first runs the observer's base handleError. It then calls onResult(false, ...) with
 * either an empty string or the server's error message, depending on the method. The helpers share
 * no state, so callers may issue them in any order.
 */
package com.valdavel.starcard.api.account;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.api.ResultObserver;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.blsupport.api.ResultCallback;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Holds only static request helpers and keeps no fields; each helper asks ApiFactory for the
 * UserAccountApi proxy anew.
 */
public class AccountRequests {

    /**
     * 添加账户
     *
     * @param mActivity
     * @param username   用户名
     * @param credential  密码
     * @param callback
     */
    public static void addAccount(@Nullable BaseActivity mActivity, String username, String credential, final ResultCallback callback) {

        // subscribeOn moves the HTTP call off the main thread, and observeOn delivers onData and
        // handleError on the main thread, so the callback may touch views directly; the activity,
        // which may be null, is handed to ResultObserver.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .addAccount(username,credential)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        // The observer passes the unwrapped payload as Object; the cast relies on
                        // the NetResult<String> type declared on the endpoint, and a payload of
                        // any other type would throw ClassCastException here.
                        String s = (String) t;
                        onSuccess(s);
                    }

                    // Plain helper, not an override, that only forwards the payload to the caller
                    // with a true flag.
                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        // super.handleError runs first, so the base observer's error handling
                        // happens before the caller learns of the failure.
                        super.handleError(e);
                        // This failure path drops the server message: the caller receives an empty
                        // string and can only branch on the false flag.
                        callback.onResult(false, "");
                    }
                });
    }


    /**
     * 编辑账户
     *
     * @param mActivity
     * @param username 用户名
     * @param password 密码
     * @param callback
     */
    public static void editAccount(@Nullable BaseActivity mActivity, String username, String password, final ResultCallback callback) {

        // Same pipeline as addAccount, against the account edit endpoint; the password argument
        // goes into the password form field.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .editAccount(username,password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onResult(false, "");
                    }
                });
    }

    /**
     * 编辑用户信息
     *
     * @param mActivity
     * @param params  用户信息
     * @param callback
     */
    public static void editUserInfo(@Nullable BaseActivity mActivity, Map<String,String> params, final ResultCallback callback) {

        // The whole map is sent as form fields, one per entry, so the caller decides which keys
        // reach the server.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .editUserInfo(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        // Unlike addAccount, this failure path forwards NetException's error
                        // message, so the caller can show the server's reason.
                        callback.onResult(false, e.getErrorMessage());
                    }
                });
    }

    /**
     * 编辑手机号
     *
     * @param mActivity
     * @param code  验证码
     * @param phone  手机号
     * @param callback
     */
    public static void editPhone(@Nullable BaseActivity mActivity, String code, String phone, final ResultCallback callback) {

        // Sends the code and the phone together; result and error handling match addAccount, with
        // an empty string on failure.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .editPhone(code,phone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onResult(false, "");
                    }
                });
    }

    /**
     * 编辑手机号
     *
     * @param mActivity
     * @param phone  手机号
     * @param callback
     */
    public static void editPhoneBySendCode(@Nullable BaseActivity mActivity, String phone, final ResultCallback callback) {

        // Posts only the phone number; on failure the caller gets the server error message rather
        // than an empty string.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .editPhoneBySendCode(phone)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onResult(false, e.getErrorMessage());
                    }
                });
    }

    /**
     * 查询卡号列表
     *
     * @param mActivity
     * @param callback
     */
    public static void getCardNumList(@Nullable BaseActivity mActivity, final ResultCallback callback) {

        // Sends no request fields; the success payload is whatever string the server returns,
        // passed through without parsing.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .getCardNumList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onResult(false, "");
                    }
                });
    }

    /**
     * 设置默认卡号
     *
     * @param mActivity
     * @param callback
     */
    public static void setDefaultCardNum(@Nullable BaseActivity mActivity, String cardNum, final ResultCallback callback) {

        // Posts the given card number as the cardNum field; a failure yields an empty string, as
        // in addAccount.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .setDefaultCardNum(cardNum)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onResult(false, "");
                    }
                });
    }

    /**
     * 查询用户下会员数
     *
     * @param mActivity
     * @param callback
     */
    public static void getTotalCardNum(@Nullable BaseActivity mActivity, final ResultCallback callback) {

        // Same no-argument shape as getCardNumList; the result arrives as a String and is left to
        // the caller to convert.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .getTotalCardNum()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onResult(false, "");
                    }
                });
    }

    /**
     * 绑定openid
     *
     * @param mActivity
     * @param openid
     * @param callback
     */
    public static void bindAppOpenId(@Nullable BaseActivity mActivity, String openid, final ResultCallback callback) {

        // Sends the given id in the appOpenId form field; failure passes the server's error
        // message to the caller.
        ApiFactory.getInstance().create(UserAccountApi.class)
                .bindAppOpenId(openid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(mActivity) {
                    @Override
                    public void onData(Object t) {
                        String s = (String) t;
                        onSuccess(s);
                    }

                    public void onSuccess(String s) {
                        callback.onResult(true, s);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onResult(false, e.getErrorMessage());
                    }
                });
    }
}
