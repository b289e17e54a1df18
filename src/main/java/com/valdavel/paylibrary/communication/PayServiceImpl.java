/*
 * Serves as the payment service registered under an ARouter path, with three entry points.
 * handlePayUrl passes web URLs to the Alipay SDK interceptor and reports back only a non-empty
 * return URL. pay shows a password dialog, then stores the order identifiers in the
 * PayResultManager singleton and builds an OrderInfo that PayUtils.createOrder submits.
 * queryPayCountDown asks CashierRepository for the remaining payment time and delivers it, or the
 * error message, on the main thread. init has no work to do.
 */
package com.valdavel.paylibrary.communication;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.basiclibrary.callback.StringCallback;
import com.valdavel.componentservice.service.pay.PayCallback;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.componentservice.service.pay.PayService;
import com.valdavel.paylibrary.data.CashierRepository;
import com.valdavel.paylibrary.bean.OrderInfo;
import com.valdavel.paylibrary.PayResultManager;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.paylibrary.widgets.paykeyboard.SuperPay;

import io.reactivex.SingleObserver;

import java.util.TreeMap;

@Route(path = "/pay/com/valdavel/paylib/pay")
public class PayServiceImpl implements PayService {


    @Override
    public boolean handlePayUrl(Context context, String url, final StringCallback callback) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        PayTask alipay = new PayTask((Activity) context);
        // The SDK's boolean result is returned unchanged, and the H5 callback may run later.
        return alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
            @Override
            public void onPayResult(H5PayResultModel result) {
                final String url = result.getReturnUrl();
                // An empty or null return URL produces no callback at all, so callers cannot rely
                // on hearing back.
                if (!TextUtils.isEmpty(url)) {
                   callback.onResult(url);
                }
            }
        });


    }

    @Override
    public void pay(Activity activity, PayInfo payRequest) {

        // Nothing below runs until the dialog reports a password through its listener.
        new SuperPay().showPswDialog(activity, "", activity.getWindow().getDecorView(), true, new SuperPay.OnTypePayListener() {
            @Override
            public void type(String type, String pwd) {
                // PayResultManager is filled before the order is created, so later result handling
                // can read the same ids.
                PayResultManager.getInstance().setOrderId(payRequest.getAccessToken());
                PayResultManager.getInstance().setOrderType(payRequest.getOrderNo());
                // An empty remark leaves any custom data already held by the manager untouched.
                if (!TextUtils.isEmpty(payRequest.getRemark())) {
                    PayResultManager.getInstance().setCustomData(payRequest.getRemark());
                }
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setOrderSeq(payRequest.getAccessToken());
                orderInfo.setOrderType(payRequest.getOrderNo());
                orderInfo.setPwd(pwd);
                orderInfo.setStartNewSuccess(payRequest.isShowResult());
                // The channel is fixed to free_purchase whatever type the dialog reports.
                orderInfo.setPayChannel("free_purchase");
                // The activity must be a BaseActivity or this cast throws.
                PayUtils.createOrder((BaseActivity) activity, orderInfo);

            }
        });
    }

    @Override
    public void queryPayCountDown(Activity activity, String seq, String orderType,final PayCallback callback) {
        // TreeMap keeps keys sorted, so the request holds orderType before seq.
        TreeMap<String, Object> ordersInfo = new TreeMap<>();
        ordersInfo.put("seq", seq);
        ordersInfo.put("orderType", orderType);
        // observeOn moves the result to the main thread so the callbacks can touch UI.
        CashierRepository.getInstance().queryPayCountDown(ordersInfo)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PayCountDownModel>() {
                    @Override
                    public void onSuccess(PayCountDownModel payCountDownModel) {
                        handleCountDown(payCountDownModel);
                    }

                    private void handleCountDown(PayCountDownModel payCountDownModel) {
                        // A null model is dropped silently.
                        if (payCountDownModel != null) {
                            callback.onCountDown(payCountDownModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go through onPayResult with the exception message, which can be
                        // null.
                        callback.onPayResult(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });

    }

    /**
     * No setup is needed, so the body is empty.
     */
    @Override
    public void init(Context context) {

    }
}
