/*
 * Runs the client side of order payment. createOrder posts the order and channel parameters to the
 * pay endpoint, then either reports the outcome through notifyPayResult or hands the returned
 * credential to a WeChat or Alipay helper or a web page. Before that, isAgreement,
 * getRetroactiveProtocol and sendCreditQuto decide whether a protocol dialog must be accepted
 * first, and whether the order goes to the instalment screen or straight to a password prompt.
 * Results reach subscribers as PayResultConverter events on the RxBus, and the raw pay reply is
 * also kept in shared preferences. Other helpers close cashier screens, pick a usable pay method,
 * fill promotion labels and show the password-free payment dialog.
 */
package com.valdavel.paylibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.DialogUtils;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.WifiUtils;
import com.valdavel.basiclibrary.utils.PrefsUtil;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.NumberParser;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.paylibrary.PayResultListener;
import com.valdavel.paylibrary.PayResultManager;
import com.valdavel.paylibrary.PayUrls;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.activity.NewCashierActivity;
import com.valdavel.paylibrary.activity.PayMethodSelectActivity;
import com.valdavel.paylibrary.activity.QdFenqiActivity;
import com.valdavel.paylibrary.bean.CustomPayResult;
import com.valdavel.paylibrary.bean.OrderInfo;
import com.valdavel.paylibrary.bean.PayMethodData;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.paylibrary.widgets.QdRetroactiveProtocolDialog;
import com.valdavel.paylibrary.widgets.paykeyboard.SuperPay;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class PayUtils {
    /**
     * Builds a new WeChat API object on every call, bound to the application context rather than
     * the caller's, and registers the app id read from resources.
     */
    public static IWXAPI getWXAPI(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp(ViewUtils.getString(R.string.WX_APP_ID));
        return api;
    }

    /**
     * Dispatches on the channel code: "wx" passes the whole reply object to WXPayHelper, "alipay"
     * passes only its "credential" string to AliPayHelper, and any other code does nothing.
     */
    public static void mobilePay(Context context, JSONObject object, String channel) {
        if (TextUtils.equals("wx", channel)) {
            new WXPayHelper(context).pay(object);
        } else if (TextUtils.equals("alipay", channel)) {
            new AliPayHelper(context).pay(object.getString("credential"));
        }
    }

    /**
     * Shows a toast and returns false when WeChat is not installed or reports a supported API
     * level below the threshold; createOrder calls this so a wx order stops before any request is
     * sent.
     */
    public static boolean isSupportWeixinPay() {
        IWXAPI api = getWXAPI(BaseApplication.getAppContext());
        if (!api.isWXAppInstalled()) {
            ToastUtils.showLong("未安装微信,请安装或更换支付方式");
            return false;
        }
        // 支持支付功能的最低微信 API 版本
        if (api.getWXAppSupportAPI() < 570425345) {
            ToastUtils.showLong("微信版本过低，请升级微信或更换支付方式");
            return false;
        }
        return true;
    }

    /**
     * Wraps any result object in a PayResultConverter and posts it under that class, so
     * subscribers get one event type whatever the result's source type.
     */
    public static void postPayResult(Object result) {
        PayResultConverter resultConverter = new PayResultConverter(result);
        RxBusHelper.postEvent(resultConverter, PayResultConverter.class);
    }

    /**
     * 通知服务器查询订单
     */
    public static void notifyServerToQuery(JSONObject jsonObject) {
        // A null argument sends nothing and leaves the stored pay JSON as it is.
        if (jsonObject == null) {
            return;
        }

        try {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("payChannel", jsonObject.getString("payChannel"));
            params.put("orderSeq", jsonObject.getString("orderSeq"));
            params.put("appKey", "YOUR_APP_KEY");

            Request request = HttpRequestHelper.buildTaggedPostRequest(PayUrls.QUERY_TRADE_URL, params, "");
            // Both callbacks clear the stored pay JSON, so it is dropped whether the query
            // succeeds or fails; the server's reply body is never read.
            ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    SharedPrefsHelper.setPayJson("");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    SharedPrefsHelper.setPayJson("");
                }
            });
        } catch (Exception e) {
            // An exception while building or queuing the request is only printed, and in that case
            // the stored pay JSON is not cleared.
            e.printStackTrace();
        }
    }

    /**
     * 关闭收银台相关页面
     */
    public static void finishCashiers() {
        if (CollectionUtils.isEmpty(AppManager.activityStack)) {
            return;
        }
        // Walks the activity stack from the top down, finishing every QdFenqiActivity and
        // PayMethodSelectActivity it meets, and stops after finishing the first
        // NewCashierActivity. With the stack [Main, Cashier, Select, Fenqi], the Fenqi, Select and
        // Cashier screens are finished and Main stays. With no cashier in the stack, every Fenqi
        // and Select screen is finished.
        for (int i = AppManager.activityStack.size() - 1; i >= 0; i--) {
            Activity activity = AppManager.activityStack.get(i);
            if (activity != null) {
                if (activity instanceof QdFenqiActivity) {
                    activity.finish();
                    continue;
                }
                if (activity instanceof PayMethodSelectActivity) {
                    activity.finish();
                } else if (activity instanceof NewCashierActivity) {
                    activity.finish();
                    break;
                }
            }
        }
    }

    public static void registerPayCallBack(PayResultListener callBack) {
        PayResultManager.getInstance().register(callBack);
    }

    public static void unRegisterPayCallBack(PayResultListener callBack) {
        // Resets the shared singleton manager before removing this listener; both calls act on the
        // same instance.
        PayResultManager manager = PayResultManager.getInstance();
        manager.reset();
        manager.unregister(callBack);
    }

    /**
     * 判断是否是黑卡,非黑卡则不可用
     *
     * @param mPayList        支付方式列表
     * @param mOrderPrice     订单支付价格
     * @param mAccumulatePrice 累计支付金额
     */
    public static PayMethodData.PayMethod getValidBlackPay(List<PayMethodData.PayMethod> mPayList, double mOrderPrice, double mAccumulatePrice) {
        // Returns the first usable method in list order. An empty code ends the search with null.
        // "lianlian_wap" is taken at once. "MSXF" or "PPD" is taken unless its black-card
        // promotion has riskFlag "3". "anve_change" is taken when the accumulated amount covers
        // the order price. Any other code is skipped. Example: order 100, accumulated 80, list
        // [anve_change, PPD with riskFlag "1"] gives anve_change disabled and PPD returned.
        for (PayMethodData.PayMethod method : mPayList) {
            String payCode = method.getCode();
            if (StringUtils.isEmpty(payCode)) {
                return null;
            }
            if ("lianlian_wap".equals(payCode)) {
                return method;
            }
            if ("MSXF".equals(payCode) || "PPD".equals(payCode)) {
                PayMethodData.PayMethod.BlackCardPromotionBean promotionBean = method.getBlackCardPromotion();
                if (promotionBean != null && TextUtils.equals(promotionBean.getRiskFlag(), "3")) {
                    continue; //黑卡不可用时不使用
                } else {
                    return method;
                }
            } else if ("anve_change".equals(payCode)) {
                if (mAccumulatePrice >= mOrderPrice) {
                    return method;
                }
                // Disables the caller's own list element in place, so an insufficient balance
                // stays visible to whoever holds the list after this returns.
                method.setEnable(false);
                continue;
            }
        }
        return null;
    }

    public static void sendCreditQuto(final BaseActivity activity, final OrderInfo order) {
        activity.svProgressHUD.a("加载中...");
        // Sends the channel and the order price, the price turned into a string with its default
        // number form.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("payChannel", order.getPayChannel());
        params.put("actualAmount", order.getOrderPrice() + "");
        PayAPI.getCreditQuto(activity, params, new PayAPI.OnResult() {
            @Override
            public void onSuccess(String data) {
                activity.svProgressHUD.h();
                // The quota is read from shared preferences rather than from the reply string,
                // which this callback ignores.
                float limt = NumberParser.toFloatSafe(SharedPrefsHelper.getQdQuota());
                // A quota of zero sends the order to the instalment screen. Otherwise a price
                // strictly below the quota goes to the password dialog, and any other price goes
                // to the instalment screen. Example: with quota 500, price 300 asks for a
                // password, while price 500 opens QdFenqiActivity.
                if (limt == 0) {
                    QdFenqiActivity.start(activity, order);
                    return;
                }
                if (order.getOrderPrice() < limt) {
                    SuperPay superPay = new SuperPay();
                    superPay.showPswDialog(activity, order.getPayChannel(), activity.getWindow().getDecorView(), false, new SuperPay.OnTypePayListener() {
                        @Override
                        public void type(String type, String pwd) {
                            // Paying below the quota is fixed at a single period before the
                            // password is attached and createOrder runs.
                            order.setPeriodNumber(1);
                            order.setPwd(pwd);
                            createOrder(activity, order);
                        }
                    });
                } else {
                    QdFenqiActivity.start(activity, order);
                }
            }

            @Override
            public void onFailure() {
                activity.svProgressHUD.h();
            }
        });

    }

    /**
     * 判断是否启用支付密码，支付
     */
    public static void createOrder(final BaseActivity activity, final OrderInfo orderInfo) {
        // Only the activity is null-checked; orderInfo is used directly below.
        if (activity == null) {
            return;
        }
        final String payChannel = orderInfo.getPayChannel();
        String pwd = orderInfo.getPwd();
        if (TextUtils.equals("wx", payChannel) && !isSupportWeixinPay()) {
            return;
        }
        activity.svProgressHUD.a("支付中...");
        TreeMap<String, String> params = new TreeMap<>();
        // The password goes to the server only when non-empty, and usePassword tells the server
        // which case applies.
        if (!TextUtils.isEmpty(pwd)) {
            params.put("usePassword", "true");
            params.put("password", pwd);
        } else {
            params.put("usePassword", "false");
        }

        params.put("orderNo", orderInfo.getOrderSeq());
        params.put("payChannel", orderInfo.getPayChannel());
        params.put("orderType", orderInfo.getOrderType());
        params.put("appKey", "YOUR_APP_KEY");

        // Only card channels get extendParams: "lianlian_wap" sends the card id, and "MSXF"/"PPD"
        // also send the card number, IP, app version and period count. Deduct amount and coupon
        // are added only when non-empty. Other channels send no extendParams.
        if ("lianlian_wap".equals(payChannel)) {
            JSONObject obj = new JSONObject();
            obj.put("appRequest", "1");
            obj.put("userBankCardId", Integer.valueOf(orderInfo.getPayMethodId()));
            params.put("extendParams", obj.toJSONString());
        } else if ("MSXF".equals(payChannel) || "PPD".equals(payChannel)) {
            JSONObject obj = new JSONObject();
            obj.put("appRequest", "1");
            obj.put("userBankCardId", Integer.valueOf(orderInfo.getPayMethodId()));
            obj.put("blackBox", "ca");
            obj.put("cardNum", SharedPrefsHelper.readString("CARDNUM"));
            obj.put("clientIp", WifiUtils.getIpAddress());
            obj.put("appInfo", "Android/" + AppUtils2.getAppVersionName());
            obj.put("periodNumber", orderInfo.getPeriodNumber());
            if (!TextUtils.isEmpty(orderInfo.getDeductAmount())) {
                obj.put("deductAmount", orderInfo.getDeductAmount());
            }
            if (!TextUtils.isEmpty(orderInfo.getCouponId())) {
                obj.put("couponId", orderInfo.getCouponId());
            }
            params.put("extendParams", obj.toJSONString());
        }

        Request req = HttpRequestHelper.buildTaggedPostRequest(PayUrls.PAY_URL, params, "");
        ApiEndpoints.getApiService().newCall(req).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // A call whose failure message is "Canceled" is dropped without going through the
                // activity's failure handling.
                if ("Canceled".equals(e.getMessage())) {
                    return;
                }
                activity.handleFailure(e);
            }

            @Override
            public void onResponse(final Call call, final Response response)
                    throws IOException {
                // The activity's handler inspects the reply and calls back onData, onError,
                // onEmpty or onResponse.
                activity.handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {

                    @Override
                    public void onData(String data) {
                        try {
                            // The raw reply is stored before dispatch; notifyServerToQuery's
                            // callbacks later clear this stored value.
                            SharedPrefsHelper.setPayJson(data);
                            JSONObject object = JSON.parseObject(data);
                            // "anve_change" and "free_purchase" succeed at once. "qgbc_wap" opens
                            // its credential as a web page. "lianlian_wap" posts to a URL taken
                            // from the credential. "MSXF"/"PPD" report according to the consume
                            // status. Any other channel goes to mobilePay.
                            if ("anve_change".equals(payChannel)) {
                                notifyPayResult("success", orderInfo);
                            } else if ("free_purchase".equals(payChannel)) {
                                notifyPayResult("success", orderInfo);
                            } else if ("qgbc_wap".equals(payChannel)) {  //QG渠道
                                AppRouteProxy.openWebview(object.getString("credential"), "黑卡签单", -1);
                                //展示H5页面
                            } else if ("lianlian_wap".equals(payChannel)) {
                                // Here the credential is itself a JSON string; its URL is opened
                                // with a POST body of "req_data=" followed by reqData.
                                JSONObject result = JSON.parseObject(object.getString("credential"));
                                AppRouteProxy.openWebJsBridgeWithPost(result.getString("lLWapPayUrl"), "", -1, "req_data=" + result.getString("reqData"));
                            } else if ("MSXF".equals(payChannel) || "PPD".equals(payChannel)) {
                                JSONObject result = JSON.parseObject(object.getString("credential"));
                                String status = result.getString("consumeStatus");
                                // Only "AUDIT" and "SUCCESS" post a result; any other status
                                // leaves the caller without a pay event.
                                if ("AUDIT".equals(status)) {
                                    notifyPayResult("audit", orderInfo);
                                } else if ("SUCCESS".equals(status)) {
                                    notifyPayResult("success", orderInfo);
                                }
                            } else {
                                mobilePay(activity, object, payChannel);
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, so no result is posted for that
                            // reply.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(String code, String msg) {
                        // Only error code "1009" closes the activity; other errors get no handling
                        // here.
                        if (code.equals("1009")) {
                            activity.finish();
                        }
                    }


                    @Override
                    public void onEmpty() {

                    }


                    @Override
                    public void onResponse() {

                    }
                });
            }
        });
    }


    /**
     * Always posts a finished result with the given status. The result page opens only when the
     * status is "success" and the order asks for it.
     */
    public static void notifyPayResult(String status, OrderInfo order) {
        CustomPayResult result = new CustomPayResult();
        result.setResultStatus(status);
        result.setFinish(true);
        postPayResult(result);
        if (TextUtils.equals(status, "success") && order.isStartNewSuccess()) {
            PayRouter.openPayResult(order.getOrderSeq(), order.getOrderType());
        }
    }


    /**
     * 显示升级提示对话框
     */
    public static void showUpgradeHjDialog(Context activity, String direct) {
        DialogUtils.showUpgradeDialog(activity, direct);
    }


    /**
     * 设置支付方式的优惠标签
     */
    public static void setHuiJLable(View hjlable, PayMethodData.PayMethod promotion) {
        // A null method leaves the label untouched, while a method without a promotion bean, or
        // with no titles, hides it.
        if (promotion == null) {
            return;
        }
        PayMethodData.PayMethod.BlackCardPromotionBean bean = promotion.getBlackCardPromotion();
        if (bean == null) {
            ViewUtils.hide(hjlable);
            return;
        }
        final TextView tvTips1 = (TextView) hjlable.findViewById(R.id.tv_yh_tips1);
        TextView tvTips2 = (TextView) hjlable.findViewById(R.id.tv_yh_tips2);
        final List<String> tips = bean.getPromotionTitles();
        if (CollectionUtils.isEmpty(tips)) {
            ViewUtils.hide(hjlable);
        } else {
            ViewUtils.show(hjlable);
            // One title goes in tvTips2 with tvTips1 hidden. Two titles put the first in tvTips2
            // and the second in tvTips1. With three or more, the label is shown but both text
            // views keep their earlier text and visibility.
            if (tips.size() == 1) {
                ViewUtils.show(tvTips2);
                ViewUtils.hide(tvTips1);
                tvTips2.setText(tips.get(0));
            } else if (tips.size() == 2) {
                ViewUtils.show(tvTips2);
                ViewUtils.show(tvTips1);
                tvTips2.setText(tips.get(0));
                tvTips1.setText(tips.get(1));
            }
        }
    }


    /**
     * 判断是启用补申协议
     */
    public static void isAgreement(BaseActivity activity, String isArgreement, OrderInfo order) {
        // Only "1" requires the protocol dialog first; every other value, null included, goes
        // straight to the quota check.
        if ("1".equals(isArgreement)) {
            getRetroactiveProtocol(activity, order);
        } else if ("0".equals(isArgreement)) {
            sendCreditQuto(activity, order);
        } else {
            sendCreditQuto(activity, order);
        }
    }


    /**
     * 获取补申协议
     */
    public static void getRetroactiveProtocol(final BaseActivity activity, final OrderInfo order) {
        // Asks for the protocol list with empty parameters; a failure does nothing, so the payment
        // flow stops there.
        PayAPI.getSupplyList(activity, new TreeMap<String, String>(), new PayAPI.OnResult() {
            @Override
            public void onSuccess(final String data) {
                showRetroactiveProtocolDialog(activity, data, order);
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 显示补申协议dialog
     */
    public static void showRetroactiveProtocolDialog(final BaseActivity activity, String data, final OrderInfo order) {
        QdRetroactiveProtocolDialog mQdRetroactiveProtocolDialog = QdRetroactiveProtocolDialog.newInstance(activity, data);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(mQdRetroactiveProtocolDialog, "mQdRetroactiveProtocolDialog");
        // The commit only schedules the transaction, so the listener attached just after it is set
        // before the dialog appears; allowing state loss lets the add go through even after the
        // activity's state is saved.
        transaction.commitAllowingStateLoss();
        mQdRetroactiveProtocolDialog.setOnSuccessLisenter(new QdRetroactiveProtocolDialog.onSuccessLisenter() {
            @Override
            public void onSuccess() {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("domain", "MSXF");
                // Confirms the agreement for the "MSXF" domain and resumes at the quota check only
                // when the reply parses and isSuccess is true.
                PayAPI.sureArgeement(activity, params, new PayAPI.OnResult() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject result = JSON.parseObject(data);
                        if (result != null && result.getBoolean("isSuccess")) {
                            sendCreditQuto(activity, order);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
    }


    public static boolean isNoPwdShowed(Context context) {
        // Returns false until showNoPwdDialog has stored the flag.
        return (boolean) PrefsUtil.getValue(context, "showNoPwdDialog", false);
    }

    private static void markNoPwdShowed(Context context) {
        PrefsUtil.putValue(context, "showNoPwdDialog", true);
    }

    /**
     * Builds the dialog with its own title and message views. The negative button only dismisses,
     * and the positive button runs the caller's listener. The shown flag is stored right after
     * showing, whichever button the user then picks.
     */
    public static void showNoPwdDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        TextView title = new TextView(context);
        title.setText("是否开启小额免密支付");
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        TextView msgView = new TextView(context);
        msgView.setText("金额小于200元时不需输入支付密码即可支付");
        final int pading = DisplayUtils.dp2px(20);
        msgView.setPadding(pading, pading, pading, pading);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        msgView.setTextColor(context.getResources().getColor(R.color.black));
        builder.setView(msgView);
        builder.setCustomTitle(title);
        builder.setNegativeButton("暂不开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("开启并支付", listener);
        builder.create().show();
        markNoPwdShowed(context);
    }

}
