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
    public <T> T a(String text, Class<T> clazz) {
        return ApiClient.getInstance().getGson().a(text, clazz);
    }

    @Override
    public String a(Object instance) {
        return ApiClient.getInstance().getGson().b(instance);
    }

    @Override
    public <T> T a(String input, Type clazz) {
        return ApiClient.getInstance().getGson().a(input, clazz);
    }

    /**
     * Nothing needs initializing.
     */
    @Override
    public void a(Context context) {

    }
}
