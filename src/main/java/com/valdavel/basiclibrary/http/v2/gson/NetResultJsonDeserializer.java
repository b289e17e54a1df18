/*
 * Gson deserializer for NetResult envelopes. It reads msg, code, message and inputErrors
 * leniently, then deserializes data into the type argument of the requested NetResult type.
 * List-typed data falls back to an empty list when it is missing or malformed, and an array sent
 * as a JSON string is parsed again. Other data types go straight to the context.
 */
package com.valdavel.basiclibrary.http.v2.gson;

import android.text.TextUtils;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdavel.basiclibrary.http.v2.exception.InputError;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.json.GsonHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class NetResultJsonDeserializer implements JsonDeserializer<NetResult<?>> {

    @Override
    public NetResult<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseResult(json, typeOfT, context);
    }

    public NetResult<Object> parseResult(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // These defaults make every string field non-null and inputErrors an empty list, so a
        // non-object element still yields a usable result.
        NetResult result = new NetResult();
        result.msg = "";
        result.code = "";
        result.inputErrors = Collections.emptyList();
        result.message = "";
        if (!json.isJsonObject()) {
            return result;
        }
        JsonObject obj = json.getAsJsonObject();
        if (hasField(obj, "msg")) {
            JsonElement msg = obj.get("msg");
            // Only primitives are read, so an object or array in these fields leaves the default.
            if (msg.isJsonPrimitive()) {
                result.msg = msg.getAsString();
            }
        }
        if(hasField(obj,"code")){
            JsonElement code = obj.get("code");
            if(code.isJsonPrimitive()){
                result.code=code.getAsString();
            }
        }
        if(hasField(obj,"message")){
            JsonElement message = obj.get("message");
            if(message.isJsonPrimitive()){
                result.message=message.getAsString();
            }
        }
        if (hasField(obj, "inputErrors")) {
            JsonElement errors = obj.get("inputErrors");
            if (errors.isJsonArray()) {
                // The built type is List<InputError>.
                result.inputErrors = context.deserialize(errors, new ParameterizedTypeImpl(new Type[]{InputError.class}, NetResult.class, List.class));
            }
        }
        // typeOfT must be parameterized, as in NetResult<Foo>; a raw NetResult type fails this
        // cast.
        Type entityType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
        if (!hasField(obj, "data")) {
            if (isListType(entityType)) {
                // Missing or null data becomes an empty list for list types and stays null for all
                // other types.
                result.data = Collections.emptyList();
            }
            return result;
        }

        JsonElement data = obj.get("data");
        if (isListType(entityType)) {
            if (data.isJsonArray()) {
                result.data = context.deserialize(data, entityType);
            } else if (data.isJsonPrimitive() && !TextUtils.isEmpty(data.getAsString())) {
                final Gson gson = GsonHolder.getInstance().getGson();
                try {
                    result.data = gson.fromJson(data.getAsString(), entityType);
                } catch (JsonSyntaxException jse) {
                    result.data = Collections.emptyList();
                }
            } else {
                // Objects, empty strings and other non-array shapes also become an empty list.
                result.data = Collections.emptyList();
            }
        } else {
            result.data = context.deserialize(data, entityType);
        }
        return result;
    }

    /**
     * 检查对象obj是否存在名为field且不为null的字段
     */
    private boolean hasField(JsonObject obj, String field) {
        return (obj.has(field)) && !obj.get(field).isJsonNull();
    }

    /**
     * 判断类型是否为封装在List中的
     */
    private boolean isListType(Type type) {
        // Only types whose raw type is exactly List count, so ArrayList<Foo> or a raw List does
        // not.
        return (type instanceof ParameterizedType && List.class == ((ParameterizedType) type).getRawType());
    }
}
