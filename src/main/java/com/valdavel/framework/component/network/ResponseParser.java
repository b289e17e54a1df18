/*
 * Static helpers that turn OkHttp responses and Rx NetResult values into typed data, throwing
 * NetException when the response envelope reports failure. Each Response method reads the body,
 * splits out code, msg and data with parseResult, and checks success through NetErrorHandler. Only
 * after that check does it parse data with fastjson, while the Rx functions run the same check on
 * NetResult values that are already decoded.
 */
package com.valdavel.framework.component.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.http.NetErrorHandler;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.http.v2.response.NetResult;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 统一对请求的Response做解析
 */
public final class ResponseParser {

    private ResponseParser() {
    }

    /**
     * Response转换成JavaBean
     */
    public static <T> T parseObject(Response response, Class<T> clazz) throws Exception {
        // string() consumes the body, so a Response can go through only one of these methods.
        JSONObject responseText = JSON.parseObject(response.body().string());
        NetResult<String> result = parseResult(responseText);

        if (!NetErrorHandler.isResultSuccess(result)) {
            throw new NetException(result);
        } else {
            // data is parsed again from its text form into the requested class.
            return JSON.parseObject(responseText.getString("data"), clazz);
        }
    }

    public static <T> List<T> parseList(Response response, Class<T> clazz) throws Exception {
        JSONObject responseText = JSON.parseObject(response.body().string());
        NetResult<String> result = parseResult(responseText);

        if (!NetErrorHandler.isResultSuccess(result)) {
            throw new NetException(result);
        } else {
            // Expects data to be an object holding a list field; a missing or empty list yields an
            // immutable empty list instead of being parsed.
            if(TextUtils.isEmpty(responseText.getJSONObject("data").getString("list"))){
                return Collections.emptyList();
            }
            return JSON.parseArray(responseText.getJSONObject("data").getString("list"), clazz);
        }
    }

    public static <T> List<T> parseArray(Response response, Class<T> clazz) throws Exception {
        JSONObject responseText = JSON.parseObject(response.body().string());
        NetResult<String> result = parseResult(responseText);

        if (!NetErrorHandler.isResultSuccess(result)) {
            throw new NetException(result);
        } else {

            // Here data itself must be a JSON array.
            return JSON.parseArray(responseText.getString("data"), clazz);
        }
    }

    /**
     * Status check only; the data is discarded.
     */
    public static void checkResponse(Response response) throws Exception {
        JSONObject responseText = JSON.parseObject(response.body().string());
        NetResult<String> result = parseResult(responseText);

        if (!NetErrorHandler.isResultSuccess(result)) {
            throw new NetException(result);
        }
    }

    public static FormBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Fields are added in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }

        return builder.build();
    }

    public static NetResult<String> parseResult(JSONObject jsonObject) throws Exception {
        NetResult<String> result = new NetResult<>();
        result.code = jsonObject.getString("code");
        result.msg = jsonObject.getString("msg");
        // Falls back to message when msg is absent or empty, e.g. {"code":"E1","message":"bad"}
        // gives msg "bad".
        if (TextUtils.isEmpty(result.msg)) {
            result.msg = jsonObject.getString("message");
        }

        // getString yields the value as text, so an object or array under data is stored as its
        // JSON string.
        result.data = jsonObject.getString("data");

        return result;
    }

    public static void checkResult(@NonNull NetResult result) throws Exception {
        if (!NetErrorHandler.isResultSuccess(result)) {
            throw new NetException(result);
        }
    }

    /**
     * Meant for map: a failed check throws inside the function, which Rx turns into onError, and
     * otherwise data passes on.
     */
    public static <T> Function<NetResult<T>, T> extractData() {
        return new Function<NetResult<T>, T>() {
            @Override
            public T apply(NetResult<T> result) throws Exception {
                checkResult(result);

                return result.data;
            }
        };
    }

    /**
     * For flatMapCompletable: completes on success and errors with NetException otherwise.
     */
    public static Function<NetResult<?>, CompletableSource> checkResultCompletable() {
        return new Function<NetResult<?>, CompletableSource>() {
            @Override
            public CompletableSource apply(NetResult<?> netResult) throws Exception {
                checkResult(netResult);

                return Completable.complete();
            }
        };
    }

}
