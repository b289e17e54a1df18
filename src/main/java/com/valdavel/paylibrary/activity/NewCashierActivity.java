/*
 * Shows a checkout screen for one order and reports how payment ended. initView reads the
 * countdown model and autowired extras, stores order id, type and flags in PayResultManager, and
 * passes the order to the presenter, with the activity registered as its callback.
 * onCashierLoaded, onCountDown and onCashierError then fill the channel list, restart the
 * countdown, or disable commit. Tapping commit builds an OrderInfo from the selected channel and
 * routes it by channel code. Outcomes arrive as PayResultConverter events on the RxBus: success,
 * audit and cashier_cancel set the activity result and close cashiers through PayUtils, while
 * other outcomes only show a toast.
 */
package com.valdavel.paylibrary.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.componentservice.service.AppServiceFactory;
import com.valdavel.componentservice.service.app.AppService;
import com.valdavel.paylibrary.PayResultManager;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.R2;
import com.valdavel.paylibrary.adapter.PayWayAdapter;
import com.valdavel.paylibrary.bean.NewCashierItemModel;
import com.valdavel.paylibrary.bean.NewCashierModel;
import com.valdavel.paylibrary.bean.OrderInfo;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.paylibrary.callback.PayCallbacks;
import com.valdavel.paylibrary.presenter.CashierPresenterImpl;
import com.valdavel.paylibrary.utils.CashierTrack;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.basiclibrary.widgets.CountDownLayout;
import com.valdavel.paylibrary.widgets.paykeyboard.SuperPay;

import io.reactivex.functions.Consumer;

@Route(path = "/paylibrary/com/valdavel/paylibrary/activity/NewCashierActivity", name = "收银台")
public class NewCashierActivity extends BaseActivity implements TopbarLayout.TopbarOptListener, PayCallbacks.CashierCallback {
    @BindView(R2.id.topbar)
    TopbarLayout mTopbar;
    @BindView(R2.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R2.id.tv_time)
    TextView mTvTime;
    @BindView(R2.id.lay_count_down)
    CountDownLayout mLayCountDown;
    @BindView(R2.id.tv_goods)
    TextView mTvGoods;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_commit)
    TextView mTvCommit;
    @BindView(R2.id.root_view)
    RelativeLayout mRootView;
    @BindView(R2.id.ll_count_down)
    LinearLayout mLlCountDown;

    /**
     * Order details from the countDownModel intent extra. When it is null, businessOrderNo and
     * orderType supply the order id and type instead.
     */
    private PayCountDownModel countDownModel;

    private SVProgressHUD progressHud;
    private PayWayAdapter adapter;
    /**
     * Starts as the order's pay amount. It is replaced by the parsed realAmount each time a
     * channel is selected or a default channel is loaded.
     */
    private double payAmount; // 实际金额
    /**
     * Order amount before any channel-specific change. It is sent as initialPrice in every
     * OrderInfo and stays 0 when countDownModel is null.
     */
    private double originalAmount; // 金额=初始金额
    private String payChannel;
    private int channelId;
    /**
     * Null until a channel is tapped or loaded as default. submitPayment does nothing while it is
     * null.
     */
    private NewCashierItemModel selectedChannel;
    private PayCallbacks.OrderCallback presenter;
    /**
     * Set in onStop and never cleared, so every onStart after the first stop asks the presenter
     * again.
     */
    private boolean stopped = false;//是否stop

    /**
     * When non-empty, blocks payment: commit shows it as a toast instead of paying, and back
     * finishes without the leave dialog.
     */
    @Autowired(name = "errorMsg")
    String errorMessage;
    @Autowired(name = "businessOrderNo")
    String businessOrderNo;
    @Autowired(name = "orderType")
    String orderType;
    @Autowired(name = "orderFromH5")
    boolean orderFromH5 = false; //是否H5订单
    @Autowired(name = "customData")
    String customData;
    @Autowired(name = "toDefSuccessPage")
    boolean toDefSuccessPage = false;//是否到客户端自己的结果页

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CashierTrack.cashierTrack("Transaction_Homepage");
    }

    @Override
    protected void onCreateView() {
        setContentView(R.layout.paylib_activity_new_cashier);
    }

    @Override
    protected void initView() {
        progressHud = new SVProgressHUD(this);
        progressHud.a("加载中...");
        // Read directly from the intent rather than through @Autowired. It may be null, which
        // selects the businessOrderNo branch further down.
        countDownModel = (PayCountDownModel) getIntent().getSerializableExtra("countDownModel");

        // customData is stored only when present, so a null extra leaves any value
        // PayResultManager already holds.
        PayResultManager.getInstance().setOrderFromH5(orderFromH5);
        if (customData != null) {
            PayResultManager.getInstance().setCustomData(customData);
        }

        // The activity passes itself as the CashierCallback, whose methods are implemented below.
        presenter = new CashierPresenterImpl(this);

        adapter = new PayWayAdapter(this);
        // 禁止列表自身滚动
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemSelectListener(new PayWayAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, NewCashierItemModel item) {
                // Selecting a channel switches both the charged and the displayed amount to that
                // channel's values. Double.parseDouble throws if realAmount is null or not
                // numeric.
                if (item != null) {
                    selectedChannel = item;
                    payAmount = Double.parseDouble(item.getRealAmount());
                    mTvPayMoney.setText("￥" + item.getShowAmount());
                    // Only these three codes are tracked; any other code is selected without a
                    // tracking event.
                    if (TextUtils.equals(item.getCode(), "wx_pub")) // 微信
                        CashierTrack.cashierTrack("Transaction_Checkstand_WeChat_pay");
                    else if (TextUtils.equals(item.getCode(), "invalid")) // 支付宝
                        CashierTrack.cashierTrack("Transaction_Checkstand_Alipay_pay");
                    else if (TextUtils.equals(item.getCode(), "anve_change")) // 钱包
                        CashierTrack.cashierTrack("Transaction_BMpage_coin_purse");
                }
            }
        });

        subscribePayResult();
        mTopbar.setTopbarOptListener(this);

        if (countDownModel != null) {
            payAmount = countDownModel.getPayAmount();
            originalAmount = countDownModel.getPayAmount();// 原始金额
            mTvGoods.setText(countDownModel.getOrderName());
            //订单时间倒计时
            if (countDownModel.getCountdown() > 0) {
                // A countdown of zero or less leaves the countdown layout untouched.
                mLayCountDown.setStatus(countDownModel.getCountdown());
            }

            // 暂存订单ID 和 订单类型
            PayResultManager.getInstance().setOrderId(countDownModel.getOrderSeq());
            PayResultManager.getInstance().setOrderType("" + countDownModel.getOrderType());
            ConfigManager.getInstance().save(new ConfigBean("ORDER_TYPE", countDownModel.getOrderType()));

            // With a model, the amount is turned into a string by concatenation, e.g. 12.5 gives
            // "12.5", and sent with its seq and type. Without a model, "0.00" is sent with the
            // intent's businessOrderNo and orderType.
            presenter.onOrderFailure(payAmount + "", countDownModel.getOrderSeq(), countDownModel.getOrderType() + "");
        } else {
            // 如果countDownModel为空，用传入的订单Id请求
            presenter.onOrderFailure("0.00", businessOrderNo, orderType);
        }
    }

    /**
     * Set only by a success event. finish() checks it so that a paid order of type 25 skips
     * opening the home page.
     */
    private boolean paySucceeded = false;//是否支付成功

    private void subscribePayResult() {// 订阅结果
        addDisposable(
                RxBusHelper.observeEvent(PayResultConverter.class)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<PayResultConverter>() {
                    @Override
                    public void accept(PayResultConverter converter) throws Exception {
                        // Null events are ignored. A null result status would throw
                        // NullPointerException in the String switch below.
                        if (converter == null) return;

                        // Statuses not listed here are ignored. fail, cancel and invalid only show
                        // a toast and keep the screen open.
                        switch (converter.getResultStatus()) {
                            case "fail": // 失败
                                ToastUtils.showLong("支付失败");
                                break;
                            case "cancel": // 取消
                                ToastUtils.showLong("您已取消操作");
                                break;
                            case "success": // 成功
                                paySucceeded = true;
                                // 通知服务端查询
                                PayUtils.notifyServerToQuery(JSON.parseObject(SharedPrefsHelper.getPayJson()));
                                finishWithResult("success");
                                break;
                            case "audit": // 审核中
                                finishWithResult("audit");
                                break;
                            case "invalid":// 未安装对应app
                                ToastUtils.showLong("未安装此app,请安装或更换支付方式");
                                break;
                            case "cashier_cancel":
                                finishWithResult("cashier_cancel");
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the event stream are dropped without action. Under RxJava rules
                    // no further events arrive after an error.
                    @Override
                    public void accept(Throwable arg0) throws Exception {
                    }
                }));
    }

    /**
     * order_id and order_type come from countDownModel when it is present, otherwise from the
     * intent extras. order_id_ori always holds businessOrderNo, which may be null. This method
     * does not call finish() itself; closing is left to PayUtils.finishCashiers.
     */
    private void finishWithResult(String payStatus) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("key_pay_result", payStatus);
        bundle.putString("extra_msg", "");
        if (countDownModel != null) {
            bundle.putString("order_id", countDownModel.getOrderSeq());
            bundle.putString("order_type", countDownModel.getOrderType() + "");
        } else {
            bundle.putString("order_id", businessOrderNo);
            bundle.putString("order_type", orderType);
        }
        bundle.putString("order_id_ori", businessOrderNo);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        PayUtils.finishCashiers();
    }

    @OnClick(R2.id.tv_commit)
    public void onViewClicked() {
        // Taps in quick succession are dropped, on top of the debouncing listener set in the view
        // binding.
        if (ViewUtils.isFastDoubleClick()) return;
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showLong(errorMessage);
        } else {
            submitPayment();
        }
    }

    /**
     * buildOrderInfo(false) makes the order price the channel's payAmount, not originalAmount.
     * Routing: a non-empty skipUrl opens a web view with the order as query parameters; wx and
     * alipay create the order with an empty password; PPD and MSXF go through
     * PayUtils.isAgreement; any other code first collects a password via SuperPay.
     */
    private void submitPayment() {
        CashierTrack.cashierTrack("Transaction_Checkstand_Confirm_pay");
        if (selectedChannel != null) {
            payChannel = selectedChannel.getCode();
            channelId = selectedChannel.getChannelId();
            final OrderInfo orderInfo = buildOrderInfo(false);
            // Status 3 shows the channel's status message in PayUtils' upgrade dialog and returns
            // before the order gets any channel data.
            if (selectedChannel.getStatus() == 3) {//hjh暂未开通
                PayUtils.showUpgradeHjDialog(getContext(), selectedChannel.getStatusShowMessage());
                return;
            }
            orderInfo.setDeductAmount(selectedChannel.getDeductAmount());
            orderInfo.setPayMethodId(channelId);
            orderInfo.setPayChannel(payChannel);

            if (!TextUtils.isEmpty(selectedChannel.getSkipUrl())) {
                String urlPara = String.format(
                        "?orderSeq=%s&loanAmt=%s&title=%s&orderType=%s&payChannel=%s&couponid=%s&channelId=%s&deductAmount=%s",
                        orderInfo.getOrderSeq(), orderInfo.getOrderPrice(), orderInfo.getTitle(),
                        orderInfo.getOrderType(), orderInfo.getPayChannel(), orderInfo.getCouponId(),
                        orderInfo.getPayMethodId(), orderInfo.getDeductAmount());
                // The web route returns before applyOrderInfo, so PayResultManager is not given
                // this order info.
                AppRouteProxy.openWebview(selectedChannel.getSkipUrl() + urlPara, "", 0);
                return;
            }

            PayResultManager.getInstance().applyOrderInfo(orderInfo);
            if (payChannel.equals("wx") || payChannel.equals("alipay")) {
                orderInfo.setPwd("");
                PayUtils.createOrder(this, orderInfo);
            } else if ("PPD".equals(payChannel) || "MSXF".equals(payChannel)) {
                PayUtils.isAgreement(this, selectedChannel.getIsNeedReconfirmProtocol(), orderInfo);
            } else {
                // The listener's payChannel parameter shadows the field and is not used. The
                // password it supplies is set on the final orderInfo before createOrder runs.
                new SuperPay().showPswDialog(this, payChannel, mRootView, false, new SuperPay.OnTypePayListener() {
                    @Override
                    public void type(String payChannel, String pwd) {
                        orderInfo.setPwd(pwd);
                        PayUtils.createOrder(NewCashierActivity.this, orderInfo);
                    }
                });
            }
        }
    }

    /**
     * initial chooses the price: true uses originalAmount, false uses the current payAmount.
     * Example: an order of 100.0 and a channel realAmount of 95.0 give orderPrice 95.0 for false
     * and 100.0 for true, with initialPrice 100.0 either way. Without countDownModel, type, seq
     * and title stay unset.
     */
    private OrderInfo buildOrderInfo(boolean initial) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setStartNewSuccess(toDefSuccessPage);
        if (countDownModel != null) {
            orderInfo.setOrderType(countDownModel.getOrderType() + "");
            orderInfo.setOrderSeq(countDownModel.getOrderSeq());
            orderInfo.setTitle(countDownModel.getOrderTypeName() + " " + countDownModel.getOrderName());
        }
        orderInfo.setOrderPrice(initial ? originalAmount : payAmount);
        orderInfo.setInitialPrice(originalAmount);
        return orderInfo;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first start does nothing here. Only after a stop, and only with a countDownModel, is
        // the presenter's onOrderSuccess called with seq and type.
        if (stopped) {
            if (countDownModel != null) presenter.onOrderSuccess(countDownModel.getOrderSeq(), countDownModel.getOrderType() + "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        // The countdown stops on every onStop and starts again only through setStatus, as in
        // onCountDown.
        if (mLayCountDown != null) {
            mLayCountDown.stopCountDown();
        }
    }

    @Override
    public void onCashierLoaded(NewCashierModel model) {
        // The error message is shown as a toast, but it does not stop the list from loading.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showLong(errorMessage);
        }
        if (model != null && CollectionUtils.isNotEmpty(model.getPayChannelList())) {
            mTvPayMoney.setVisibility(View.VISIBLE);
            mLlCountDown.setVisibility(View.VISIBLE);
            mTvGoods.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.setChannels(model.getPayChannelList());
            // Each default channel overwrites the selection in turn, so with several defaults the
            // last one wins. With none, selectedChannel keeps any earlier value and payAmount
            // stays the order amount.
            for (NewCashierItemModel item : model.getPayChannelList()) {
                if (item.isDefaultChannel()) { // 设置默认选项
                    selectedChannel = item;
                    payAmount = Double.parseDouble(item.getRealAmount());
                    mTvPayMoney.setText("￥" + item.getShowAmount());
                }
            }
        } else {
            // A null model or an empty channel list disables commit and offers only the exit
            // dialog.
            mTvCommit.setEnabled(false);
            mTvCommit.setBackground(getResources().getDrawable(R.drawable.btn_bg_cancle_4));
            showExitDialog("有异常啦，请您返回后重新支付！");
        }
        dismissProgress();
    }

    @Override
    public void onCountDown(PayCountDownModel countDownModel) {
        if (countDownModel != null) {
            // Replacing the model means later calls to finishWithResult, buildOrderInfo and
            // onStart use the new order data.
            this.countDownModel = countDownModel;
            mLayCountDown.setStatus(countDownModel.getCountdown());
        }
    }

    @Override
    public void onCashierError() {
        dismissProgress();
        mTvCommit.setEnabled(false);
        mTvCommit.setBackground(getResources().getDrawable(R.drawable.btn_bg_cancle_4));
        showExitDialog("有异常啦，请您返回后重新支付！");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled the same way as the top bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Without an error message, leaving needs confirmation. With one, the screen closes at once.
     */
    @Override
    public void onBackClick() {
        if (TextUtils.isEmpty(errorMessage)) // 放弃支付给出提示
            showExitDialog("您的支付尚未完成，是否离开");
        else finish();
    }

    private void showExitDialog(String msg) { // 给出提示
        // No dialog is shown while finishing. Confirming reports cashier_cancel via
        // PayUtils.notifyPayResult instead of finishing directly, and Cancel only closes the
        // dialog.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msg).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    PayUtils.notifyPayResult("cashier_cancel", null);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * After the normal finish, an unpaid order of type 25 also opens the home page through
     * AppService, but only when the factory returns one. The int type is concatenated with "" so
     * it can be compared as a string.
     */
    @Override
    public void finish() {
        super.finish();
        if (countDownModel != null && TextUtils.equals(countDownModel.getOrderType() + "", "25")) {
            if (paySucceeded) return;
            AppService chatFactory = (AppService) AppServiceFactory.createNewTravelUtils().navigate();
            if (chatFactory != null) {
                chatFactory.openHomePage(this);
            }
        }
    }

    private void dismissProgress() {
        // The null check covers calls made before initView has created the HUD; h() runs only when
        // g() returns true.
        if (progressHud != null && progressHud.g()) {
            progressHud.h();
        }
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
