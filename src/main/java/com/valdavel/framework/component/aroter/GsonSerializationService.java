/*
 * Registers an ARouter SerializationService at the route path so that router object conversion
 * goes through the shared Gson from ApiClient. Each method fetches that Gson on every call, so
 * nothing is cached here.
 */
package com.valdavel.framework.component.aroter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.valdavel.framework.component.network.ApiClient;

import java.lang.reflect.Type;

/**
 * Gson的{@link SerializationService}实现类
 */
@Route(path = "/com/valdavel/framework/component/aroter/gson")
public final class GsonSerializationService implements SerializationService {

    @Override
    public <T> T json2Object(String text, Class<T> clazz) {
        return ApiClient.getInstance().getGson().fromJson(text, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return ApiClient.getInstance().getGson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return ApiClient.getInstance().getGson().fromJson(input, clazz);
    }

    /**
     * Nothing to set up here, because the Gson is looked up through ApiClient in each conversion.
     */
    @Override
    public void init(Context context) {

    }
}
