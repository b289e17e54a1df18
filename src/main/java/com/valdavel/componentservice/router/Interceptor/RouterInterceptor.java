/*
 * ARouter finds this class through the @Interceptor annotation and runs process on every
 * navigation. init runs once, when ARouter sets up its interceptors.
 */
package com.valdavel.componentservice.router.Interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.valdavel.basiclibrary.utils.LogUtils;

/**
 * ARouter interceptor of the component routes (priority 4). It logs each route and lets it
 * through.
 */
@Interceptor(priority = 4)
public class RouterInterceptor implements IInterceptor {

    private static final String TAG = "RouterInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        LogUtils.info(TAG, "route-->" + postcard.getPath());
        // Every route continues unchanged. If process called neither onContinue nor onInterrupt,
        // navigation would wait until ARouter's interceptor timeout.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        LogUtils.info(TAG, "init");
    }
}
