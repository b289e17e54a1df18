/*
 * Generic response envelope that Gson fills through NetResultJsonDeserializer. Callers check
 * isSuccess, turn data into a typed object with parseData, and pick a user-facing text with
 * getDefaultMsg.
 */
package com.valdavel.basiclibrary.http.v2.response;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.valdavel.basiclibrary.http.v2.exception.InputError;
import com.valdavel.basiclibrary.http.v2.gson.NetResultJsonDeserializer;
import com.valdavel.basiclibrary.utils.JsonUtils;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Description: invok data解析泛型类
 */
@Keep
@JsonAdapter(NetResultJsonDeserializer.class)
public class NetResult<T> {
    public String code;
    public String msg;
    public String message;
    public T data;
    public boolean success;
    public List<InputError> inputErrors;

    @Nullable
    public <T> T parseData(Class<T> clazz) {
        // data is turned into a string with toString() and parsed again, so the result depends on
        // data holding JSON text. Null is returned whenever isNullData() reports an empty payload.
        return isNullData() ? null : JsonUtils.fromJson(data.toString(), clazz);
    }

    /**
     * 返回isSuccess，兼容旧接口0001
     * @return boolean
     */
    public boolean isSuccess() {
        // Either condition is enough: code "0001" counts as success even when the success flag is
        // false.
        return "0001".equals(code) || success;
    }

    public boolean isNullData() {
        // The three literal comparisons test data itself, so they can only match when data is a
        // String. Other types are caught only by the null and empty toString() checks.
        return data == null
                || TextUtils.isEmpty(data.toString())
                || "{}".equals(data)
                || "{ }".equals(data)
                || "null".equals(data);
    }

    /**
     * Priority order is message, then the first input error's message, then msg, which may itself
     * be null.
     */
    public String getDefaultMsg(){
        if(!TextUtils.isEmpty(message)){
            return message;
        }
        if(inputErrors !=null && inputErrors.size()>0){
            return inputErrors.get(0).getMessage();
        }
        return msg;
    }

    /**
     * Raw-typed failure result. isSuccess() returns false for it because code is not "0001" and
     * success is false.
     */
    public static NetResult nullData() {
        NetResult netResult = new NetResult<>();
        netResult.code = "1002";
        netResult.success = false;
        netResult.msg = "null data";
        return netResult;
    }
}
