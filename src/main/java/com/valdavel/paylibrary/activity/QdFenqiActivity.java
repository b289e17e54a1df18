/*
 * Shows an installment plan for an order, lets the user choose the number of terms and a finance
 * coupon, and creates the order after the pay-password dialog. initData reads the order,
 * subscribes to RxBus events, sets up the term grid and schedule list, and requests the plan;
 * showPlan fills the page from the response using its first term. A term pick arrives as a
 * QdFenQiPlan event and only updates the shown amounts and schedule. A coupon pick arrives as a
 * FinanceCouponEvent and requests the plan again with the new couponId. On confirm, periodTerm and
 * couponId are copied into the order.
 */
package com.valdavel.paylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.bean.FinanceCouponModel;
import com.valdavel.basiclibrary.bean.QdBankInfo;
import com.valdavel.basiclibrary.event.FinanceCouponEvent;
import com.valdavel.basiclibrary.utils.MoneyFormatter;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.R2;
import com.valdavel.paylibrary.adapter.QdFenqiAdapter;
import com.valdavel.paylibrary.adapter.QdFenqiDetailAdapter;
import com.valdavel.paylibrary.bean.FenQiPlan;
import com.valdavel.paylibrary.bean.OrderInfo;
import com.valdavel.paylibrary.bean.QdFenQiPlan;
import com.valdavel.paylibrary.utils.PayAPI;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.paylibrary.widgets.paykeyboard.SuperPay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

/**
 * 分期计划选择页
 */
public class QdFenqiActivity extends BaseActivity {

    /**
     * Extra key that start writes and initData reads the OrderInfo under.
     */
    public static final String KEY_ORDER_INFO = "KEY_ORDER_INFO";

    @BindView(2131427772)
    TopbarLayout topBar;
    @BindView(R2.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R2.id.tv_order_name)
    TextView tvOrderName;
    //分期数
    @BindView(R2.id.rv)
    RecyclerView recyclerView;
    @BindView(R2.id.view)
    View view;
    //计划总利息
    @BindView(R2.id.tv_total_lxi)
    TextView tvTotalLxi;
    //计划总费用
    @BindView(R2.id.tv_total_cost)
    TextView tvTotalCost;
    //还款金额
    @BindView(2131427832)
    TextView tvRepayAmount;
    //减免利息
    @BindView(R2.id.tv_jianm_lxi)
    TextView tvJianmLxi;
    @BindView(R2.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(2131427584)
    View planView;
    @BindView(R2.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R2.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    @BindView(R2.id.tv_coupon_money)
    TextView tv_coupon_money;
    @BindView(R2.id.tv_tip)
    TextView tv_tip;


    @BindView(R2.id.root_view)
    View rootView;

    private OrderInfo orderInfo;
    /**
     * 分期计划
     */
    private FenQiPlan fenqiPlan;
    //优惠券ID
    private String couponId;
    //是否使用优惠券
    private String useCoupon;
    /**
     * 分期期数，-1 表示未选择
     */
    private int periodTerm = -1;
    //借款金额
    private double loanAmount;

    private QdFenqiAdapter planAdapter;
    private QdFenqiDetailAdapter detailAdapter;
    private List<QdBankInfo> bankList;

    /**
     * Opened without expecting a result; the OrderInfo travels as an Intent extra.
     */
    public static void start(Context context, OrderInfo orderInfo) {
        Intent intent = new Intent(context, QdFenqiActivity.class);
        intent.putExtra(KEY_ORDER_INFO, orderInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateView() {
        setContentView(R.layout.paylib_activity_qd_fenqi);
    }

    @Override
    protected boolean initData() {
        // getExtras() must be non-null. A missing order makes loadFenqiPlan return without a
        // request, so the page stays empty.
        orderInfo = (OrderInfo) getIntent().getExtras().get(KEY_ORDER_INFO);
        subscribeEvents();

        planAdapter = new QdFenqiAdapter(this);
        // Two-column grid of term choices whose own vertical scrolling is turned off.
        GridLayoutManager gm = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(planAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDetail.setLayoutManager(linearLayoutManager);
        // This call replaces the manager set just above, so the schedule list ends up with a
        // vertical manager that does not scroll itself.
        rvDetail.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        detailAdapter = new QdFenqiDetailAdapter(this);
        rvDetail.setAdapter(detailAdapter);

        loadFenqiPlan();
        return false;
    }

    @Override
    protected void initView() {
        topBar.setTopbarOptListener(new TopbarLayout.TopbarOptListener() {
            @Override
            public void onBackClick() {
                QdFenqiActivity.this.finish();
            }
        });

    }

    private void loadFenqiPlan() {
        if (orderInfo == null) {
            return;
        }
        svProgressHUD.showWithStatus("");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("domain", "");
        params.put("", orderInfo.getOrderPrice() + "");
        params.put("orderSeq", orderInfo.getOrderSeq());
        params.put("orderType", orderInfo.getOrderType());
        params.put("titel", orderInfo.getTitle());
        // The card number stored in shared preferences under CARDNUM goes with each plan request.
        params.put("userCard", SharedPrefsHelper.readString("CARDNUM"));
        //优惠券Id
        params.put("couponId", couponId);
        //是否使用优惠券
        if (!TextUtils.isEmpty(useCoupon)) {
            // useCoupon is only ever set to an empty string or left null in this class, so this
            // parameter is left out of the request.
            params.put("isUseCoupon", useCoupon);
        }
        // With -1 the first request carries no term. After a term event periodTerm holds, for
        // example, 6, and "6" is sent.
        if (periodTerm != -1) {
            //选择了分期期数时才传
            params.put("term", periodTerm + "");
        }

        PayAPI.getFenQiPlan(this, params, new PayAPI.OnResult() {
            @Override
            public void onSuccess(String json) {
                // fenqiPlan is kept because the term handler later reads isCoupon from it.
                fenqiPlan = JSON.parseObject(json, FenQiPlan.class);
                showPlan(fenqiPlan);
            }

            @Override
            public void onFailure() {
                svProgressHUD.dismiss();
            }
        });

    }

    /**
     * 显示分期计划
     */
    private void showPlan(FenQiPlan fenqiPlan) {
        if (fenqiPlan == null) {
            return;
        }
        tvOrderAmount.setText("" + MoneyFormatter.formatTwoDecimals(fenqiPlan.getLoanAmt()));
        // Saved for the coupon picker, which receives it as a string.
        loanAmount = fenqiPlan.getLoanAmt();
        tvOrderName.setText(fenqiPlan.getTitel() + "");
        // The coupon row is shown only when the plan offers a coupon. Its couponId then replaces
        // the current one, so the next request and the order both use it.
        if (fenqiPlan.isCoupon()) {
            couponId = fenqiPlan.getCouponId();
            //有优惠券的情况
            rl_coupon.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            tv_coupon_desc.setText(fenqiPlan.getCouponTypeDesc());
            tv_coupon_money.setText(fenqiPlan.getCounopAmount() + "" + "");
        }
        detailAdapter.setPlanName(fenqiPlan.getCouponId());
        List<FenQiPlan.InstallmentTermsBean> planList = fenqiPlan.getInstallmentTerms();
        planAdapter.setItems(planList);
        // The first term is shown by default, so planList must be non-null and non-empty at this
        // point.
        FenQiPlan.InstallmentTermsBean term = planList.get(0);
        if (term != null &&
                term.getPlan() != null) {
            showPlanAmounts(term.getPlan());
            detailAdapter.setSchedules(term.getPlan().getSchedules());
        }
    }


    /**
     * 订阅对应的消息
     */
    private void subscribeEvents() {

        //选定分期期数
        addDisposable(RxBusHelper.observeEvent(QdFenQiPlan.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                QdFenQiPlan event = (QdFenQiPlan) o;
                onPlanEvent(event);
            }

            public void onPlanEvent(QdFenQiPlan plans) throws Exception {
                // getTermsBean() must be non-null. The plan inside it may be null, in which case
                // only the coupon amount text changes.
                FenQiPlan.InstallmentTermsBean.PlanBean p = plans.getTermsBean().getPlan();
                tv_coupon_money.setText(String.format("", "", plans.getTermsBean().getDisCountAmt(), ""));
                if (p != null) {
                    // Stored for the next plan request and for the order created on confirm.
                    periodTerm = p.getTerm();
                    //期数为 1 时隐藏分期计划和优惠券
                    if (periodTerm == 1) {
                        ViewUtils.hide(planView);
                        ViewUtils.hide(rl_coupon);
                        ViewUtils.hide(view);
                    } else {
                        // fenqiPlan is read here, so a term event is expected only after a plan
                        // has loaded.
                        if (fenqiPlan.isCoupon()) {
                            ViewUtils.show(rl_coupon);
                            ViewUtils.show(view);
                        }

                        ViewUtils.show(planView);
                        detailAdapter.setSchedules(p.getSchedules());
                    }
                    // Amounts update for every term, including 1, while the schedule list is
                    // replaced only for longer terms.
                    showPlanAmounts(p);
                }
            }
        }));

        //选择优惠券
        addDisposable(RxBusHelper.observeEvent(FinanceCouponEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        FinanceCouponEvent event = (FinanceCouponEvent) o;
                        onCouponEvent(event);
                    }

                    public void onCouponEvent(FinanceCouponEvent event) throws Exception {
                        //重新获取分期计划
                        if (event.isEmptyEvent) {
                            event = null;
                        }
                        if (event != null) {
                            FinanceCouponModel  couponModel = event.mModel;
                            // An event without a model changes nothing and sends no request.
                            if (couponModel != null) {
                            tv_coupon_desc.setVisibility(View.VISIBLE);
                            tv_coupon_money.setVisibility(View.VISIBLE);
                            tv_tip.setVisibility(View.GONE);
                            // The coupon's cdk becomes couponId, and the plan is fetched again so
                            // the amounts reflect the coupon.
                            couponId = couponModel.getCdk();
                            useCoupon = "";
                            loadFenqiPlan();
                            }
                        } else {
                            tv_coupon_desc.setVisibility(View.GONE);
                            tv_coupon_money.setVisibility(View.GONE);
                            tv_tip.setVisibility(View.VISIBLE);
                            useCoupon = "";
                            // Removing the coupon reloads the plan with an empty couponId, and the
                            // coupon text is swapped for the tip.
                            couponId = "";
                            loadFenqiPlan();
                        }
                    }
                }));
    }

    /**
     * Shows interest, fee, total repayment and interest reduction of one plan with two decimals;
     * plan must be non-null.
     */
    private void showPlanAmounts(FenQiPlan.InstallmentTermsBean.PlanBean plan) {
        tvTotalLxi.setText(MoneyFormatter.formatTwoDecimals(plan.getIntSum()) + "");
        tvTotalCost.setText(MoneyFormatter.formatTwoDecimals(plan.getFeeSum()) + "");
        tvRepayAmount.setText(MoneyFormatter.formatTwoDecimals(plan.getTotalAmt()) + "");
        tvJianmLxi.setText(MoneyFormatter.formatTwoDecimals(plan.getReductInt()) + "");
    }

    @OnClick({R2.id.tv_pay_confirm, R2.id.rl_coupon})
    public void onViewClick(View v) {
        // The annotation lists R2 ids, while this comparison uses the runtime R ids of the same
        // views.
        if (v.getId() == R.id.tv_pay_confirm) {
            if (ViewUtils.isFastClick()) {
                return;
            }
            if (orderInfo == null) {
                return;
            }
            // The order is updated and submitted only once the password dialog returns. periodTerm
            // may still be -1 here if no term was picked.
            new SuperPay().showPswDialog(this, orderInfo.getPayChannel(), rootView, false, new SuperPay.OnTypePayListener() {

                @Override
                public void type(String payChannel, String pwd) {
                    orderInfo.setPeriodNumber(periodTerm);
                    orderInfo.setPwd(pwd);
                    orderInfo.setCouponId(couponId);
                    PayUtils.createOrder(QdFenqiActivity.this, orderInfo);
                }
            });
        }
        else if (v.getId() == R.id.rl_coupon) {
            if (orderInfo == null) {
                return;
            }
            // Opens the coupon picker with the current couponId and the loan amount of the last
            // plan as a string; for example, 1200 is passed as "1200.0".
            AppRouteProxy.openFinanceCouponSelect(this, couponId, loanAmount + "", orderInfo.getOrderType(),"");
        }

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
