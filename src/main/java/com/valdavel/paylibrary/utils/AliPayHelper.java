/*
 * Runs an Alipay app payment on a new thread and hands the raw result string back through a
 * Handler. The handler parses the string into a PayResult and posts it with
 * PayUtils.postPayResult. The only feedback it shows itself is a toast for a network error.
 */
package com.valdavel.paylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.paylibrary.bean.PayResult;

public class AliPayHelper {

    /**
     * Static, so each new helper overwrites it, and pay uses the most recently supplied context,
     * which must be an Activity.
     */
    private static Context mContext;

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Handler() binds to the looper of the thread that constructs the helper, so a thread without
     * a looper throws here.
     */
    private final PayResultHandler mHandler = new PayResultHandler();
    public AliPayHelper(Context context){

        mContext=context;
    }



    public void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends, which is why it runs on its own
                // thread.
                PayTask payTask = new PayTask((Activity) mContext);
                String result = payTask.pay(orderInfo, false);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private static class PayResultHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Every result is posted before its status is checked.
                    PayUtils.postPayResult(payResult);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “6001”代表用户中途取消
                        // “6002”代表网络错误
                        // “8000”代表正在处理中
                        if (TextUtils.equals(resultStatus, "8000")) {
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // Only status 6002 gets a toast here, and the other statuses end
                            // silently.
                            ToastUtils.showShort("网路链接错误");
                        } else {
                        }

                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows the message payload as the check result.
                    ToastUtils.showShort("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
