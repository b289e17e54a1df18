package com.valdavel.componentservice.service.pay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.valdavel.basiclibrary.callback.StringCallback;

/**
 * Payment entry points; pay reads its options from a PayInfo built through
 * PayInfo.Builder.
 */
public interface PayService extends IProvider {
    void pay(Activity activity, PayInfo payInfo);

    void queryPayCountDown(Activity activity, String seq, String orderType, PayCallback callback);

    boolean handlePayUrl(Context context, String url, StringCallback callback);
}
