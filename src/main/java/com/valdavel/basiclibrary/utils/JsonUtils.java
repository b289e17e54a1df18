/*
 * Thin static wrappers over fastjson's JSON class that turn objects into JSON text and parse text
 * into plain classes or into NetResult envelopes.
 */
package com.valdavel.basiclibrary.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valdavel.basiclibrary.http.v2.response.NetResult;

import java.lang.reflect.Type;

/**
 * 阿里fastjson的json解析封装类
 */
public class JsonUtils {
    /**
     * 将任意数据类型转换成JSON
     */
    public static String toJson(Object result) {
        return JSON.toJSONString(result);
    }

    public static String toJson(Object result,Type type) {
        return JSON.toJSONString(result);
    }

    /**
     * 将已知的类的字符串数据转成JSON实体对象
     *
     * @param result JSON格式的字符串数据
     */
    public static <T> T fromJson(String result, Class<T> cls) {
        return JSON.parseObject(result, cls);
    }

    /**
     * Builds a TypeReference that binds the type variable T to tClass, so the parsed NetResult
     * carries tClass as its type argument instead of an unresolved T.
     */
    public static <T> NetResult<T> fromJsonNetResult(String result, Class<T> tClass) {
        Type type = new TypeReference<NetResult<T>>(tClass) {
        }.getType();
        return JSON.parseObject(result, type);
    }

    /**
     * For callers that already hold a full parameterized Type, such as one built the way the
     * method above builds it.
     */
    public static <T> NetResult<T> fromJsonNetResult(String result, Type type) {
        return JSON.parseObject(result, type);
    }
}
