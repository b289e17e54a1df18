/*
 * Routes a failed network result to one of three callbacks by its error code. handleResult wraps a
 * NetResult<String> in a NetException and passes it to handleNetException. That method takes the
 * exception's own message, or a localized default, and dispatches on the code. Five listed codes
 * go to onErrorCode, codes starting with "E" go to onBusinessError, other non-empty codes go to
 * onNetError, and an empty code goes nowhere. ErrorCallbackAdapter lets callers override only the
 * callbacks they need.
 */
package com.valdavel.basiclibrary.http;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.http.v2.response.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络错误处理工具类。
 * <p>
 * 负责网络请求错误的统一处理与分发，依据错误码回调对应事件。
 */
public final class NetErrorHandler {

    /** UI 展示用默认错误描述 */
    private static final String defaultErrorMessage = BaseApplication.getAppContext().getString(R.string.default_http_error_message);

    /**
     * The switch has no case for this value or for the public codes 1019, 1095 and 1115, so they
     * take the default branch and end in onNetError.
     */
    private static final String defaultCode0001 = "0001";
    private static final String errorCode1002 = "1002";
    private static final String errorCode1006 = "1006";
    private static final String errorCode1013 = "1013";
    private static final String errorCode1014 = "1014";
    private static final String errorCode1018 = "1018";
    public static final String errorCode1019 = "1019";
    public static final String errorCode1095 = "1095";
    public static final String errorCode1115 = "1115";

    /**
     * 判断网络请求返回结果是否成功。
     *
     * @param value NetResult 响应体
     * @return true 表示请求成功
     */
    public static boolean isResultSuccess(NetResult<?> value) {
        // A null response counts as a failure rather than throwing.
        return value != null && value.isSuccess();
    }

    /**
     * 处理网络异常，根据错误码回调错误事件。
     *
     * @param netException 网络异常对象
     * @param errorCallback 错误回调接口
     */
    public static void handleNetException(@NonNull NetException netException, @Nullable ErrorCallback errorCallback) {
        String code;
        // Starts from the string resource read when this class initializes, which needs
        // BaseApplication's context to exist on first use; a non-empty exception message replaces
        // it.
        String errorMessage = defaultErrorMessage;
        code = netException.getCode();
        if (!TextUtils.isEmpty(netException.getErrorMessage())) {
            errorMessage = netException.getErrorMessage();
        }
        // Checked before the switch because switching on a null String throws
        // NullPointerException; a null or empty code returns without calling any callback.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        switch (code) {
            // Example: code "1013" leads to onErrorCode(message, "1013").
            case errorCode1002:
            case errorCode1006:
            case errorCode1013:
            case errorCode1014:
            case errorCode1018:
                if (errorCallback != null) {
                    errorCallback.onErrorCode(errorMessage, code);
                }
                break;
            default:
                // The prefix test is case-sensitive: "E203" goes to onBusinessError, while "e203"
                // or "500" go to onNetError.
                if (code.startsWith("E")) {
                    if (errorCallback != null) {
                        errorCallback.onBusinessError(errorMessage, code);
                    }
                    return;
                }
                // In every branch a null callback means the error is dropped without any
                // exception.
                if (errorCallback != null) {
                    errorCallback.onNetError(netException, code, errorMessage);
                }
                break;
        }
    }

    /**
     * 处理网络请求返回结果：包装为 {@link NetException} 后按错误码分发。
     *
     * @param baseNetResult 网络请求返回对象
     * @param errorCallback 错误回调接口
     * @throws JSONException 构造异常对象时解析失败抛出
     */
    public static void handleResult(@NonNull NetResult<String> baseNetResult, @Nullable ErrorCallback errorCallback) throws JSONException {
        // If the constructor throws JSONException, it propagates before any callback runs.
        NetException netException = new NetException(baseNetResult);

        handleNetException(netException, errorCallback);
    }

    /**
     * 接口的网络请求错误回调。
     */
    public interface ErrorCallback {
        /**
         * JSON 数据回调。
         *
         * @param jsonObject 具体数据
         */
        void onSuccess(@NonNull JSONObject jsonObject);

        /**
         * 其他错误码的回调。
         *
         * @param netException 网络请求的异常对象
         * @param code 异常状态码
         * @param message 异常信息
         */
        void onNetError(@NonNull NetException netException, String code, @NonNull String message);

        /**
         * 错误码为 1002/1006/1013/1014/1018 时的回调。
         *
         * @param message 错误信息
         * @param state 错误码
         */
        void onErrorCode(@NonNull String message, @NonNull String state);

        /**
         * 错误码以 "E" 开头时的回调。
         *
         * @param message 错误信息
         * @param code 错误码
         */
        void onBusinessError(@NonNull String message, @NonNull String code);
    }

    /**
     * 统一接口回调的抽象类，无需每次处理所有方法。
     */
    public static abstract class ErrorCallbackAdapter implements ErrorCallback {

        /**
         * Every method is empty, so events a subclass does not override are ignored; neither
         * handler in this class calls onSuccess.
         */
        @Override
        public void onSuccess(@NonNull JSONObject jsonObject) {

        }

        @Override
        public void onNetError(@NonNull NetException netException, String code, @NonNull String message) {

        }

        @Override
        public void onErrorCode(@NonNull String message, @NonNull String state) {

        }

        @Override
        public void onBusinessError(@NonNull String message, @NonNull String code) {

        }
    }
}
