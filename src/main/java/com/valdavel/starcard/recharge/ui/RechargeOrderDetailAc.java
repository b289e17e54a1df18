/*
 * Shows one recharge order fetched by its number and lets the user cancel it, pay for it or open
 * the recharge center. initView takes the number from the intent, and loadOrderDetail posts it to
 * the detail URL; the parsed data lands in orderBean, and bindOrderView fills the texts, the
 * status layout and the buttons. For status "1", bindOrderView also fetches the payment countdown
 * and registers this activity for pay results. A finished countdown, a successful cancel and a
 * successful pay result each call loadOrderDetail again, so every status change is read back from
 * the server rather than set locally.
 */
package com.valdavel.starcard.recharge.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.AlertDialogUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.DateUtils;
import com.valdavel.basiclibrary.utils.MoneyFormatter;
import com.valdavel.basiclibrary.utils.OrderDetailTopLayout;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.EmptyView;
import com.valdavel.basiclibrary.widgets.TimerView;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.paylibrary.PayResultListener;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.util.OrderApi;
import com.valdavel.starcard.recharge.bean.RechargeOrderBean;
import com.valdavel.starcard.recharge.contract.RechargeUrls;
import com.valdavel.starcard.recharge.util.RechargeUtils;
import com.valdavel.starcard.recharge.widget.RechagerOrderStatusLayout;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RechargeOrderDetailAc extends BaseActivity implements PayResultListener {

    @BindView(R.id.tl_idol)
    TopbarLayout mTlIdol;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    /**
     * Extra key written by start and read by initView, so both sides must use this same constant.
     */
    private static String orderIdKey = "orderId";
    @BindView(R.id.nestedScrollView)
    View mScrollView;
    @BindView(R.id.topLayout)
    OrderDetailTopLayout mTopLayout;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.view_order_status_layout)
    RechagerOrderStatusLayout mViewOrderStatusLayout;
    @BindView(R.id.tv_orderNo)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_recharge_type)
    TextView mTvRechargeType;
    @BindView(R.id.tv_recharge_content)
    TextView mTvRechargeContent;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.root_view)
    RelativeLayout mLayout;
    @BindView(R.id.tv_btn1)
    TextView mTvBtn1;
    @BindView(R.id.tv_btn2)
    TextView mTvBtn2;
    @BindView(R.id.tv_btn3)
    TextView mTvBtn3;
    @BindView(R.id.btn_lay)
    LinearLayout mBtnLay;
    private String orderNo;
    private RechargeOrderBean orderBean;
    /**
     * Set once a non-positive countdown has triggered a reload and never reset, so at most one
     * such reload happens per activity instance.
     */
    private boolean expiredReloaded;

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.recharge_ac_order_detail);
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra(orderIdKey);
        // A missing or empty order number closes the screen before any request is sent or the
        // toolbar is set up.
        if (TextUtils.isEmpty(orderNo)) {
            finish();
            return;
        }
        loadOrderDetail();
        mTlIdol.titleText.setTextColor(ViewUtils.getColor(R.color.color_212121_100));
        mTlIdol.getTobarRightImg().setImageResource(R.mipmap.air_topbar_cus_black_ic);
        mTlIdol.getTobarRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.isFastClick();
            }
        });
        mTlIdol.hideRightView();
    }

    private void loadOrderDetail() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        // The countdown request uses the same tagged POST shape: a single orderNo parameter,
        // tagged with this class's simple name.
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.ORDER_DETAIL_URL, map, getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (svProgressHUD != null && svProgressHUD.g()) {
                    svProgressHUD.h();
                }
                handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onResponse() {
                        if (svProgressHUD != null && svProgressHUD.g()) {
                            svProgressHUD.h();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onData(String data) {
                        // If parsing yields null, bindOrderView shows the empty view instead of
                        // the order.
                        orderBean = JSON.parseObject(data, RechargeOrderBean.class);
                        bindOrderView();
                    }
                });
            }
        });
    }

    private void bindOrderView() {
        // A null bean hides the scroll content and shows the empty view with a no-order tip,
        // leaving the buttons untouched.
        if (orderBean == null) {
            ViewUtils.hide(mScrollView);
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setImageAndTip(R.mipmap.icon_basic_empty,"暂无订单");
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        ViewUtils.show(mScrollView);
        // The countdown header starts hidden on every bind; only a positive countdown from
        // loadPayCountdown shows it again.
        ViewUtils.hide(mTopLayout);
        // The amount is formatted to two decimals behind a ¥ sign.
        mTvPrice.setText("¥" + MoneyFormatter.formatTwoDecimals(orderBean.getOrderAmount()));
        mTvOrderNo.setText(orderBean.getSeq());
        mTvPhoneNum.setText(orderBean.getVoucherAccount());
        mTvOrderDate.setText(DateUtils.format(DateUtils.DATE_TIME_PATTERN, orderBean.getCreatedTime()));
        // Type 1 shows the voucher amount string unchanged behind a ¥ sign. Any other type parses
        // it as a number scaled by 1024 * 1024 for formatFlowSize; for example, "500" becomes
        // 524288000.0. A non-numeric amount throws NumberFormatException here.
        if (orderBean.getVoucherType() == 1) {//充话费
            mTvRechargeType.setText("面值");
            mTvRechargeContent.setText("¥" + orderBean.getVoucherAmount());
        } else {
            mTvRechargeType.setText("流量");
            double voucher = Double.parseDouble(orderBean.getVoucherAmount());
            mTvRechargeContent.setText(RechargeUtils.formatFlowSize(voucher * 1024 * 1024));
        }

        ViewUtils.show(mViewOrderStatusLayout);
        // The status layout gets the raw status string before the button switch runs.
        mViewOrderStatusLayout.setProcessUi(orderBean.getStatus());

        // Switching on a String throws NullPointerException if the status is null. Status "1"
        // shows the first two buttons; every other value, listed or not, shows only the third.
        switch (orderBean.getStatus()) {
            case "1": {//待支付
                //判断倒计时是否结束
                ViewUtils.show((View) mTvBtn1);
                ViewUtils.show((View) mTvBtn2);
                ViewUtils.hide(mTvBtn3);
                // Registration happens only in this branch, for orders still awaiting payment;
                // onDestroy unregisters.
                loadPayCountdown();
                PayUtils.registerPayCallBack(RechargeOrderDetailAc.this);
                break;
            }
            case "2":
            case "7": {
                ViewUtils.hide(mTvBtn1);
                ViewUtils.hide(mTvBtn2);
                ViewUtils.show((View) mTvBtn3);
                break;
            }
            case "4": {
                ViewUtils.hide(mTvBtn1);
                ViewUtils.hide(mTvBtn2);
                ViewUtils.show((View) mTvBtn3);
                break;
            }
            case "3": {
                ViewUtils.hide(mTvBtn1);
                ViewUtils.hide(mTvBtn2);
                ViewUtils.show((View) mTvBtn3);
                break;
            }
            case "5": {
                ViewUtils.hide(mTvBtn1);
                ViewUtils.hide(mTvBtn2);
                ViewUtils.show((View) mTvBtn3);
                break;
            }
            case "6": {
                ViewUtils.hide(mTvBtn1);
                ViewUtils.hide(mTvBtn2);
                ViewUtils.show((View) mTvBtn3);
                break;
            }
            default: {
                ViewUtils.hide(mTvBtn1);
                ViewUtils.hide(mTvBtn2);
                ViewUtils.show((View) mTvBtn3);
            }
        }
    }

    private void loadPayCountdown() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.ORDER_COUNT_DOWN_URL, map, getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onResponse() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onData(String data) {
                        try {
                            // A non-numeric reply is caught below and only printed, leaving the
                            // countdown header hidden.
                            long countdown = Long.parseLong(data);
                            // A positive countdown shows the timer and reloads the order when it
                            // ends; zero or negative reloads once to pick up the new status.
                            if (countdown > 0) {
                                ViewUtils.show(mTopLayout);
                                // The reply value goes to the timer unchanged. Its completion
                                // reloads the order, which fetches a new countdown if the status
                                // is still "1".
                                mTopLayout.getTimerView().setStatus(countdown);
                                mTopLayout.getTimerView().setComplete(new TimerView.OnCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        loadOrderDetail();
                                    }
                                });
                            } else if (!expiredReloaded) {
                                // Setting the flag before reloading means a second non-positive
                                // reply does not reload again.
                                expiredReloaded = true;
                                loadOrderDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @OnClick({R.id.tv_priceDetail, R.id.tv_btn1, R.id.tv_btn2, R.id.tv_btn3})
    public void onViewClicked(View view) {
        // Returning early on a fast repeat tap debounces all four buttons before any dialog or
        // request starts.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_priceDetail: {
                break;
            }

            case R.id.tv_btn1: {
                // The cancel request is sent from the dialog's callback, not directly on tap.
                AlertDialogUtils.showConfirmWithLabels(RechargeOrderDetailAc.this,
                        "确定取消订单吗?", "取消", "确定", new AlertDialogUtils.ActionCallback() {
                            @Override
                            public void execute() {
                                svProgressHUD.a("取消中...");
                                // On success a toast is shown and the order is reloaded, so the
                                // new status comes from the server; on error the message is passed
                                // to svProgressHUD.d if the HUD exists.
                                RechargeUtils.requestByNumber(orderNo, new OrderApi.OrderCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showLong("取消成功");
                                        loadOrderDetail();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        if (svProgressHUD != null) {
                                            svProgressHUD.d(msg);
                                        }
                                    }
                                });
                            }
                        });
                break;
            }
            case R.id.tv_btn2: {//支付
                //立即支付
                PayRouter.startPay(this, new PayInfo.Builder(orderBean.getSeq(), "16"));
                break;
            }
            case R.id.tv_btn3: {
                RechargeCenterAc.start(this);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made for pending orders in bindOrderView.
        PayUtils.unRegisterPayCallBack(this);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    /**
     * modelId is stored as the order number that initView reads; an empty value makes the new
     * screen close at once.
     */
    public static void start(Context context, String modelId) {
        Intent intent = new Intent(context, RechargeOrderDetailAc.class);
        intent.putExtra(orderIdKey, modelId);
        context.startActivity(intent);
    }

    @Override
    public void onPayResult(PayResultConverter converter) {
        // Constant-first equals tolerates a null status. Only "success" triggers a reload, 1500 ms
        // later through postDelay; any other result leaves the screen unchanged.
        if ("success".equals(converter.getResultStatus())) {
            postDelay(new Runnable() {
                @Override
                public void run() {
                    loadOrderDetail();
                }
            }, 1500);
        }
    }
}
