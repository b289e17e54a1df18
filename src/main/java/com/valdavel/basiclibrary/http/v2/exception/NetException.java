/*
 * Exception carrying a server error code, a message and an optional input-error list. It is built
 * from a parsed NetResult, from raw response JSON, or from a wrapped cause. When input errors
 * exist, the first one supplies both the message and the code returned by the getters.
 */
package com.valdavel.basiclibrary.http.v2.exception;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.http.v2.response.NetResult;

import java.util.List;

public class NetException extends Exception {
    private String code;
    private String message;
    private List<InputError> inputErrors;

    public NetException(Exception e) {
        super(e);
    }

    public NetException(NetResult<?> result) {
        code = result.code;
        inputErrors = result.inputErrors;
        message = result.getDefaultMsg();
    }

    public NetException(String response, String code) {
        this.code = code;
        JSONObject responseObj = JSON.parseObject(response);
        String msg = "未知错误";
        // msg wins over message, and with neither key the fixed unknown-error text is kept.
        if (responseObj.containsKey("msg")) {
            msg = responseObj.getString("msg");
        } else if (responseObj.containsKey("message")) {
            msg = responseObj.getString("message");
        }
        this.message = msg;
    }

    @Override
    public String getMessage() {
        String result = getErrorMessage();
        if (TextUtils.isEmpty(result)) {
            // Falls back to Throwable's detail message, which for the cause-wrapping constructor
            // is the cause's toString.
            result = super.getMessage();
        }
        return result;
    }

    public String getErrorMessage() {
        if (!isInputErrorsEmpty()) {
            // The field is overwritten, so later reads keep the first input error's message.
            message = inputErrors.get(0).message;
        }
        return message;
    }

    public String getCode() {
        if (!isInputErrorsEmpty()) {
            code = inputErrors.get(0).code;
        }
        return code;
    }

    public boolean isInputErrorsEmpty() {
        return inputErrors == null || inputErrors.isEmpty();
    }

    public List<InputError> getInputErrors() {
        return inputErrors;
    }
}
