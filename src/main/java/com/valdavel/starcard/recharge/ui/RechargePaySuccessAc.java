/*
 * Shows a summary of a paid recharge order. `start` puts the order number into the intent.
 * `initView` reads that number and, if it is present, sets up the top bar and calls
 * `loadOrderDetail`. `loadOrderDetail` posts the number to the order-detail URL asynchronously and
 * hands the response to `handleCodeAndGetData`. The `onData` callback then fills in the account,
 * the paid price and the voucher content. Two buttons lead either to the full order detail, which
 * finishes this page, or to the home screen.
 */
package com.valdavel.starcard.recharge.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.MoneyFormatter;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.NewHomeActivity;
import com.valdavel.starcard.recharge.bean.RechargeOrderBean;
import com.valdavel.starcard.recharge.contract.RechargeUrls;
import com.valdavel.starcard.recharge.util.RechargeUtils;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 充值支付成功页面*/
public class RechargePaySuccessAc extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_vorchetype)
    TextView mTvVorcheType;
    @BindView(R.id.tl_idol)
    TopbarLayout mTlIdol;
    private String orderNo;

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void onCreateView() {
        // The flag is cleared and, on Lollipop or later, the status bar made transparent before
        // the layout is set.
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.recharge_ac_pay_success);
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        // With no order number the page skips the title colour, the back listener and the request,
        // so it shows only the layout's defaults.
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        mTlIdol.titleText.setTextColor(ViewUtils.getColor(R.color.black));
        mTlIdol.setTopbarOptListener(new TopbarLayout.TopbarOptListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // `TreeMap` keeps the parameters ordered by key; here there is only `orderNo`.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("orderNo", orderNo);
        // The request is tagged with this class's simple name, "RechargePaySuccessAc".
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.ORDER_DETAIL_URL, map, getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onData(String data) {
                        RechargeOrderBean rechargeOrderBean = JSON.parseObject(data, RechargeOrderBean.class);
                        mTvPhoneNum.setText(rechargeOrderBean.getVoucherAccount());
                        // Price is the formatted real payment prefixed with the yuan sign.
                        mTvPrice.setText("¥" + MoneyFormatter.formatOptional(rechargeOrderBean.getRealPayment()));
                        // Voucher type 1 shows the amount as money. Any other type treats the
                        // amount as a number scaled by 1024 × 1024: for example, "2" becomes
                        // 2097152.0 before `formatFlowSize`. A non-numeric amount makes
                        // `parseDouble` throw `NumberFormatException`.
                        if (rechargeOrderBean.getVoucherType() == 1) {
                            mTvVorcheType.setText("面值");
                            mTvContent.setText("¥" + rechargeOrderBean.getVoucherAmount());
                        } else {
                            mTvVorcheType.setText("流量");
                            double size = Double.parseDouble(rechargeOrderBean.getVoucherAmount());
                            mTvContent.setText(RechargeUtils.formatFlowSize(size * 1024 * 1024));
                        }
                    }

                    @Override
                    public void onResponse() {

                    }

                    @Override
                    public void onError(String code, String message) {

                    }

                    @Override
                    public void onEmpty() {

                    }
                });

            }
        });
    }


    @OnClick({R.id.tv_to_order, R.id.tv_return})
    public void onViewClicked(View view) {
        // A second fast-click guard on top of the binding's debouncing; clicks it rejects do
        // nothing.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_to_order:
                // Finishing here means pressing back from the order detail does not return to this
                // page; the home button leaves this page on the stack.
                RechargeOrderDetailAc.start(this, orderNo);
                finish();
                break;
            case R.id.tv_return:
                startActivity(new Intent(this, NewHomeActivity.class));
                break;
        }
    }

    @Override
    protected boolean initData() {
        return false;
    }

    /**
     * Starts this page with `orderNo` as the only extra, which `initView` reads back.
     */
    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, RechargePaySuccessAc.class);
        starter.putExtra("orderNo", orderNo);
        context.startActivity(starter);
    }
}
