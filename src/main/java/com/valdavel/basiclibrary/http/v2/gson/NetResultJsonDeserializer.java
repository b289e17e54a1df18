package com.valdavel.basiclibrary.http.v2.gson;

import android.text.TextUtils;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.e;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.m;
import com.valdavel.basiclibrary.http.v2.exception.InputError;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.json.GsonHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Lenient NetResult reader. msg, code and message start as "" and inputErrors as an empty list, so
 * none of them is ever null after parsing.
 */
public class NetResultJsonDeserializer implements j<NetResult<?>> {

    @Override
    public NetResult<?> a(k json, Type typeOfT, i context) throws JsonParseException {
        return parseResult(json, typeOfT, context);
    }

    public NetResult<Object> parseResult(k json, Type typeOfT, i context)
            throws JsonParseException {
        NetResult result = new NetResult();
        result.msg = "";
        result.code = "";
        result.inputErrors = Collections.emptyList();
        result.message = "";
        if (!json.q()) {
            return result;
        }
        m obj = json.t();
        if (hasField(obj, "msg")) {
            k msg = obj.c("msg");
            if (msg.r()) {
                result.msg = msg.d();
            }
        }
        if(hasField(obj,"code")){
            k code = obj.c("code");
            if(code.r()){
                result.code=code.d();
            }
        }
        if(hasField(obj,"message")){
            k message = obj.c("message");
            if(message.r()){
                result.message=message.d();
            }
        }
        if (hasField(obj, "inputErrors")) {
            k errors = obj.c("inputErrors");
            if (errors.p()) {
                result.inputErrors = context.a(errors, new ParameterizedTypeImpl(new Type[]{InputError.class}, NetResult.class, List.class));
            }
        }
        // typeOfT must be parameterized. For NetResult<List<Foo>>, entityType is List<Foo>.
        Type entityType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        if (!hasField(obj, "data")) {
            // A missing or null data field gives an empty list for list types and leaves data null
            // otherwise.
            if (isListType(entityType)) {
                result.data = Collections.emptyList();
            }
            return result;
        }

        k data = obj.c("data");
        if (isListType(entityType)) {
            if (data.p()) {
                result.data = context.a(data, entityType);
            } else if (data.r() && !TextUtils.isEmpty(data.d())) {
                final e gson = GsonHolder.getInstance().getGson();
                try {
                    result.data = gson.a(data.d(), entityType);
                } catch (JsonSyntaxException jse) {
                    result.data = Collections.emptyList();
                }
            } else {
                result.data = Collections.emptyList();
            }
        } else {
            result.data = context.a(data, entityType);
        }
        return result;
    }

    /**
     * 检查对象obj是否存在名为field且不为null的字段
     */
    private boolean hasField(m obj, String field) {
        return (obj.b(field)) && !obj.c(field).s();
    }

    /**
     * 判断类型是否为封装在List中的
     */
    private boolean isListType(Type type) {
        // Only the raw type List counts. ArrayList<Foo> or Collection<Foo> take the non-list path.
        return (type instanceof ParameterizedType && List.class == ((ParameterizedType) type).getRawType());
    }
}
