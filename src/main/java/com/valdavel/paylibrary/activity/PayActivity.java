/*
 * Runs one mobile payment with no layout of its own and returns the outcome as the activity
 * result. onCreate reads the parameter JSON and channel from the intent, subscribes to
 * PayResultConverter events, then calls PayUtils.mobilePay. The first event received sets
 * RESULT_OK with key_pay_result and extra_msg and finishes the activity.
 */
package com.valdavel.paylibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.paylibrary.utils.PayUtils;

import io.reactivex.functions.Consumer;

/**
 * 调用支付并返回支付结果
 */
public class PayActivity extends BaseActivity {
    public static final String TAG = "PayActivity";
    /**
     * Intent keys under which callers pass the payment parameter JSON and the channel code.
     */
    public static final String KEY_PAY_PARAMETERS = "PAY_PARAMETERS";
    public static final String KEY_PAY_CHANNEL = "PAY_CHANNEL";
    private String payParameters;
    private String payChannel;

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void onCreateView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startMobilePay();
    }

    @Override
    protected void initView() {
    }

    private void startMobilePay() {
        Intent intent = getIntent();
        // With no intent, the activity closes before subscribing or paying.
        if (intent == null) {
            finish();
            return;
        }
        // The subscription is registered before mobilePay is called, so the result listener exists
        // when the payment starts.
        subscribePayResult();
        payParameters = intent.getStringExtra(KEY_PAY_PARAMETERS);
        payChannel = intent.getStringExtra(KEY_PAY_CHANNEL);
        PayUtils.mobilePay(this, JSON.parseObject(payParameters), payChannel);
    }

    private void subscribePayResult() { // 订阅结果
        addDisposable(
                RxBusHelper.observeEvent(PayResultConverter.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultConverter>() {
                    @Override
                    public void accept(PayResultConverter converter) throws Exception {
                        // Every status, failure included, is returned with RESULT_OK, so the
                        // caller tells outcomes apart by key_pay_result.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_pay_result", converter.getResultStatus());
                        bundle.putString("extra_msg", converter.getMsg());
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
