package com.valdavel.componentservice.service.pay;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.d;
import com.valdavel.basiclibrary.callback.StringCallback;

/**
 * Payment entry points; startPayment reads its options from a PayConfig built through
 * PayConfig.Builder.
 */
public interface PayService extends d {
    void startPayment(Activity activity, PayConfig config);

    void payWithCallback(Activity activity, String orderId, String payMethod, PayCallback callback);

    boolean checkPayResult(Context context, String orderId, StringCallback callback);
}
