/*
 * Shows one entertainment order, identified by the injected orderSeq, and keeps it current.
 * loadOrderDetail fetches the order, parses it into orderDetail and hands it to bindOrderDetail.
 * That method fills the text rows, the status layout and the action buttons, and adds a payment
 * countdown for status 1. The same load runs on first display, when the countdown completes, on
 * every later onResume, and when a VirtualRechargeEvent without the cancel flag arrives on Rx2Bus.
 * Cancelling goes through a reason dialog and an order status update, then broadcasts a cancel
 * event and reloads.
 */
package com.valdavel.starcard.recharge.ui;

import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.OrderDetailTopLayout;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.widgets.OrderCancelDialog;
import com.valdavel.basiclibrary.widgets.TimerView;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.util.FormatUtils;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.OrderDetailBean;
import com.valdavel.starcard.recharge.event.VirtualRechargeEvent;
import com.valdavel.starcard.recharge.widget.RechagerOrderStatusLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@Route(path = "/recharge/ui/EntertainmentDetailActivity")
public class EntertainmentDetailActivity extends BaseActivity {
    @BindView(R.id.entertainment_detail_top_bar)
    TopbarLayout mTopBar;

    @BindView(R.id.topLayout)
    OrderDetailTopLayout mTopLayout;
    @BindView(R.id.rl_discount)
    RelativeLayout mRlDiscount;
    @BindView(R.id.rl_fee_detail)
    RelativeLayout mRlFeeDetail;
    @BindView(R.id.ll_expand_fee_detail)
    LinearLayout mLlExpandFeeDetail;
    @BindView(R.id.iv_price_arrow)
    ImageView mIvPriceArrow;
    @BindView(R.id.tv_coupon_fee)
    TextView mTvCouponFee;
    @BindView(R.id.tv_rechanrge_amount)
    TextView mTvRechanrgeAmount;
    @BindView(R.id.item_detail_title)
    TextView mTvTitle;
    @BindView(R.id.item_detail_pay)
    TextView mTvPay;
    @BindView(R.id.item_detail_fee)
    TextView mTvFee;
    @BindView(R.id.item_detail_num)
    TextView mTvNum;
    @BindView(R.id.item_detail_account)
    TextView mTvAccount;
    @BindView(R.id.item_detail_time)
    TextView mTvTime;
    @BindView(R.id.item_detail_cancel)
    TextView mTvCancel;
    @BindView(R.id.item_detail_charge)
    TextView mTvCharge;
    @BindView(R.id.item_detail_repay)
    TextView mTvRepay;
    @BindView(R.id.item_detail_gold)
    TextView mItemDetailGold;
    @BindView(R.id.rl_detail_gold)
    RelativeLayout mRlDetailGold;
    @BindView(R.id.item_detail_type)
    TextView mTvType;
    @BindView(R.id.item_detail_rl_type)
    RelativeLayout mRlType;
    @BindView(R.id.entertainment_detail_sv)
    NestedScrollView mSvDetail;
    @BindView(R.id.view_order_status_layout)
    RechagerOrderStatusLayout mStatusLayout;


    @BindView(R.id.rootView)
    LinearLayout mLayout;


    @BindView(R.id.item_detail_ll)
    LinearLayout mLlRoot;


    @Autowired(name = "orderSeq",desc = "业务订单号")
    String orderSeq;
    private OrderDetailBean orderDetail;
    /**
     * True only until the first onResume. initView already loads with the HUD, so onResume skips
     * its reload once and afterwards refreshes silently each time the screen returns.
     */
    private boolean firstLoad = true;
    private Disposable disposable;
    /**
     * Starts true so that the toggleFeeDetail call in initView collapses the panel. It flips in
     * onAnimationEnd, not when the panel's visibility changes, so during the 200 ms rotation it
     * still holds the previous state.
     */
    private boolean feeDetailExpanded = true;//默认展示详情
    /**
     * Set by the rotation's start and end callbacks; while it is true, toggleFeeDetail returns
     * without rotating or changing the panel.
     */
    private boolean animating = false; //是否在动画中

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_entertainment_detail);
    }

    @Override
    protected void initView() {
        // Without an order number there is nothing to load, so the screen closes before it
        // requests or subscribes to anything.
        if (StringUtils.isEmpty(orderSeq)) {
            finish();
            return;
        }

        toggleFeeDetail();//收起费用详情

        loadOrderDetail(true);
        subscribeRechargeEvents();
        // When the payment countdown runs out, the order is reloaded with the HUD, so the status,
        // buttons and timer are rebound from the server's current data.
        mTopLayout.getTimerView().setComplete(new TimerView.OnCompleteListener() {
            @Override
            public void onComplete() {
                loadOrderDetail(true);
            }
        });
    }

    /**
     * Reloads silently on each VirtualRechargeEvent from Rx2Bus, except those flagged as
     * cancellations. cancelOrder posts such an event and reloads by itself with the HUD, so
     * skipping it avoids a second request for the same change.
     */
    private void subscribeRechargeEvents() {
        // Kept so onStop (when finishing) or onDestroy can dispose it.
        disposable = Rx2Bus.getInstance()
                .toObservable(VirtualRechargeEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //重新拉取详情
                        handleEvent((VirtualRechargeEvent) o);
                    }

                    public void handleEvent(VirtualRechargeEvent event) {
                        if (event.isCancelOrder()) return;
                        loadOrderDetail(false);
                    }
                });
    }

    /**
     * With showLoading, a black-masked loading HUD is shown first; refreshes from onResume and
     * from bus events skip it. The response is parsed straight into orderDetail and bound, and the
     * HUD is closed whenever it is showing, whichever call opened it.
     */
    private void loadOrderDetail(boolean showLoading) {
        if (showLoading) {
            svProgressHUD.showWithStatus(ViewUtils.getString(R.string.common_loading_str), SVProgressHUD.SVProgressHUDMaskType.Black);
        }
        RechargeRequests.loadOrderDetail(this, orderSeq, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String s) {
                //填充UI
                orderDetail = JSON.parseObject(s, com.valdavel.starcard.recharge.bean.OrderDetailBean.class);
                bindOrderDetail();
                if (svProgressHUD.isShowing()) {
                    svProgressHUD.dismiss();
                }
            }
        });
    }

    private void bindOrderDetail() {
        // A response that parses to null closes the screen instead of binding an empty order.
        if (orderDetail == null) {
            finish();
            return;
        }

        ViewUtils.show(mSvDetail);
        // The countdown header is reset before anything else: it is hidden first, and only a
        // status 1 order with a positive remaining time shows it again.
        loadPaymentTimer();

        ViewUtils.show(mStatusLayout);
        mStatusLayout.setProcessUi(orderDetail.getStatusStr());

        updateActionButtons();

        mTvTitle.setText(String.format(ViewUtils.getString(R.string.entertainment_order_top), orderDetail.getTitle()));
        mTvNum.setText(orderDetail.getSeq());
        mTvAccount.setText(orderDetail.getAccount());

        mTvFee.setText(FormatUtils.formatMoney(orderDetail.getPayFee()));
        // The discount row needs both a positive coupon fee and a non-empty type. For example,
        // couponFee 5 with a type set shows "-¥" followed by formatMoney(5), while couponFee 5
        // with an empty type hides the row.
        if (orderDetail.getCouponFee() > 0 && StringUtils.isNotEmpty(orderDetail.getType())) {
            ViewUtils.show(mRlDiscount);
            mTvCouponFee.setText("-¥" + FormatUtils.formatMoney(orderDetail.getCouponFee()));
        } else {
            ViewUtils.hide(mRlDiscount);
        }
        mTvRechanrgeAmount.setText("¥" + FormatUtils.formatMoney(orderDetail.getProductFee()));
        // cpid 7 uses the entertainment_order_flow template for the order fee; every other cpid
        // uses entertainment_order_real.
        if (orderDetail.getCpid()==7){
            mTvPay.setText(String.format(ViewUtils.getString(R.string.entertainment_order_flow),orderDetail.getOrderFee()));
        }else {
            mTvPay.setText(String.format(ViewUtils.getString(R.string.entertainment_order_real),orderDetail.getOrderFee()));
        }

        mTvTime.setText(orderDetail.getCreatedTime());
        if (StringUtils.isNotEmpty(orderDetail.getType())) {
            ViewUtils.show(mRlType);
            mTvType.setText(orderDetail.getType());
        }
        if (orderDetail.getGiveGold() > 0) {
            ViewUtils.show(mRlDetailGold);
            // Whole gold amounts drop their decimals: 10.0 becomes "10个", while 2.5 goes through
            // FormatUtils.formatMoney before "个" is appended.
            if (orderDetail.getGiveGold() % 1 == 0) {
                mItemDetailGold.setText((int) orderDetail.getGiveGold() + "个");
            } else {
                mItemDetailGold.setText(FormatUtils.formatMoney(orderDetail.getGiveGold()) + "个");
            }
        } else {
            ViewUtils.hide(mRlDetailGold);
        }

    }

    /**
     * All three buttons are hidden first, so rebinding never keeps buttons from an earlier status.
     * Status string "1" shows cancel and pay; every other value, listed or not, shows only repay.
     * getStatusStr must not be null, since a switch on a null String throws NullPointerException.
     */
    private void updateActionButtons() {
        ViewUtils.hide(mTvCancel);
        ViewUtils.hide(mTvCharge);
        ViewUtils.hide(mTvRepay);
        switch (orderDetail.getStatusStr()) {
            case "1":
                ViewUtils.show(mTvCancel);
                ViewUtils.show(mTvCharge);
                break;
            case "2":
            case "7":
                ViewUtils.show(mTvRepay);
                break;
            case "3":
                ViewUtils.show(mTvRepay);
                break;
            case "4":
                ViewUtils.show(mTvRepay);
                break;
            case "5":
                ViewUtils.show(mTvRepay);
                break;
            case "6":
                ViewUtils.show(mTvRepay);
                break;
            default:
                ViewUtils.show(mTvRepay);
                break;
        }
    }

    /**
     * Asks for the remaining time only when the numeric getStatus() is 1, while the buttons depend
     * on getStatusStr(). The response must be a plain number, because Long.parseLong throws on
     * anything else; zero or negative values leave the header hidden.
     */
    private void loadPaymentTimer() {
        ViewUtils.hide(mTopLayout);
        mTopLayout.setItemVisible(View.GONE);

        if (orderDetail.getStatus() != 1) {//仅状态1显示倒计时
            return;
        }

        RechargeRequests.queryCountDown(this, orderSeq, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String response) {
                long time = Long.parseLong(response);
                if (time > 0) {
                    ViewUtils.show(mTopLayout);
                    mTopLayout.getTimerView().setStatus(time);
                }
            }
        });
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @OnClick({R.id.item_detail_cancel, R.id.item_detail_charge, R.id.item_detail_repay, R.id.rl_fee_detail})
    public void onViewClicked(View view) {
        if (ViewUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.item_detail_cancel:
                cancelOrder();
                break;
            case R.id.item_detail_charge:
                // Starts payment for this order, passing the same "27" code that cancelOrder gives
                // OrderCancelDialog.
                PayRouter.startPay(this, new PayInfo.Builder(orderSeq, "27"));

                break;
            case R.id.item_detail_repay:
                routeByStatus(orderDetail.getCpid());
                break;
            case R.id.rl_fee_detail: //费用详情
                toggleFeeDetail();
                break;
        }
    }

    /**
     * The panel's visibility changes at once while the arrow rotates: collapsing rotates 0 to 180
     * and sets GONE, expanding rotates 180 to 0 and sets VISIBLE.
     */
    private void toggleFeeDetail() {
        if (animating) {
            return;
        }
        if (feeDetailExpanded) {
            animateArrow(0, 180);
            mLlExpandFeeDetail.setVisibility(View.GONE);
        } else {
            animateArrow(180, 0);
            mLlExpandFeeDetail.setVisibility(View.VISIBLE);

        }
    }

    /**
     * cpid 7 and 6 open the recharge center with that same value, 3 opens the entertainment center
     * and 1 the oil card center; any other cpid does nothing.
     */
    private void routeByStatus(int cpid) {
        switch (cpid) {
            case 7:
            {
                RechargeRouter route = RouterProxy.getRouter(RechargeRouter.class);
                route.openRechargeCenter(7);
                break;
            }
            case 3: {
                RechargeRouter route = RouterProxy.getRouter(RechargeRouter.class);
                route.openEntertainmentCenter();

                break;
            }
            case 1: {

                RechargeRouter route = RouterProxy.getRouter(RechargeRouter.class);
                route.openOilCardCenter();
                break;
            }

            case 6:
            {
                RechargeRouter route = RouterProxy.getRouter(RechargeRouter.class);
                route.openRechargeCenter(6);
                break;
            }

        }
    }

    /*
     *@function 取消订单
     */
    private void cancelOrder() {
        // Once a reason is picked, the order status is updated to 9 under a "取消中..." HUD. On
        // success the screen shows a toast, posts a VirtualRechargeEvent marked as a cancellation,
        // and reloads with the HUD; its own bus subscriber skips that event, so only one reload
        // runs.
        OrderCancelDialog cancelDialog = OrderCancelDialog.newInstance("27");
        cancelDialog.setListener(new OrderCancelDialog.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected() {
                svProgressHUD.showWithStatus("取消中...");
                RechargeRequests.updateOrderStatus(EntertainmentDetailActivity.this, orderSeq, 9, new RechargeRequests.ResultCallback() {
                    @Override
                    public void onResult(String response) {
                        ToastUtils.showLong("取消成功");
                        //发送取消订单事件
                        final VirtualRechargeEvent rechargeEvent = new VirtualRechargeEvent(false);
                        rechargeEvent.setCancelOrder(true);
                        Rx2Bus.getInstance().post(rechargeEvent);
                        //重新拉取详情
                        loadOrderDetail(true);
                    }
                });
            }
        });
        cancelDialog.show(getFragmentManager(), "OrderCancelDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstLoad) {
            loadOrderDetail(false);
        }
        firstLoad = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the screen is finishing, the bus subscription is already dropped in onStop, so no
        // event-triggered reload runs during teardown; onDestroy then skips it because it is
        // already disposed.
        if (isFinishing() && disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 箭头的动画切换
     *
     * @param fromDegrees
     * @param toDegrees
     */
    private void animateArrow(int fromDegrees, int toDegrees) {
        // 箭头切换动画
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A 200 ms rotation. fillAfter keeps the arrow at its end angle; without it the arrow
        // would snap back and always point the same way.
        rotate.setDuration(200);

        rotate.setFillAfter(true);
        mIvPriceArrow.startAnimation(rotate);

        //设置动画参数
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                feeDetailExpanded = !feeDetailExpanded;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
