/*
 * Shows the coupons that can be applied to one order and returns the user's choice to whoever
 * listens on Rx2Bus. start checks the order extras and launches the screen; initData reads them,
 * sets up the list and fetches coupons through CouponApi, and pull-to-refresh repeats that fetch.
 * showCoupons switches between the list and an empty view and marks the coupon passed in as the
 * earlier choice. Picking a coupon in the adapter, or tapping the footer's no-use option, posts a
 * Coupon on Rx2Bus and finishes the activity.
 */
package com.valdavel.starcard.coupon.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;
import com.valdavel.starcard.coupon.adapter.CouponSelectAdapter;
import com.valdavel.starcard.coupon.bean.Coupon;
import com.valdavel.starcard.coupon.utils.CouponApi;
import com.valdavel.starcard.datetime.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CouponSelectActivity extends BaseActivity implements TopbarLayout.TopbarOptListener{

    public static final String ARG_BID = "bid";
    public static final String ARG_ORDER_AMOUNT = "order_amount";//订单金额
    public static final String ARG_OTHER_DATA = "other_data";
    public static final String ARG_ID = "id";

    private String bid;//必填
    private String orderAmount;//下单金额，必填
    private String otherData;//其它控制信息，必填
    /**
     * Zero, the default when the extra is absent, means no earlier choice, and markSelected then
     * leaves every coupon unselected.
     */
    private int couponId;//上次选择的优惠券ID

    @BindView(R.id.tl_detail)
    TopbarLayout mTopbarLayout;
    @BindView(R.id.rv_coupon)
    XRecyclerView mRvCoupon;
    @BindView(R.id.view_empty)
    View mViewEmpty;
    private View footerView;

    private CouponSelectAdapter adapter;
    private List<Coupon> coupons = new ArrayList<>();

    @Override
    protected void onCreateView() {
        setContentView(R.layout.activity_coupon_select_list);
    }

    @Override
    protected boolean initData() {
        bid = getIntent().getStringExtra(ARG_BID);
        orderAmount = getIntent().getStringExtra(ARG_ORDER_AMOUNT);
        otherData = getIntent().getStringExtra(ARG_OTHER_DATA);
        couponId = getIntent().getIntExtra(ARG_ID, 0);
        mTopbarLayout.setTopbarOptListener(this);
        mTopbarLayout.setTitle("选择礼券");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCoupon.setLayoutManager(linearLayoutManager);
        // loadCoupons sends no paging parameters, so load-more stays off and the onLoadMore
        // callback below does nothing.
        mRvCoupon.setLoadingMoreEnabled(false);
        mRvCoupon.setItemAnimator(new DefaultItemAnimator());
        mRvCoupon.setRefreshProgressStyle(22);
        adapter = new CouponSelectAdapter(this);
        mRvCoupon.setAdapter(adapter);

        // First fetch; the refresh listener set in initView repeats this same call.
        loadCoupons();
        return false;
    }

    @Override
    protected void initView() {
        mRvCoupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh fetches again with the bid, amount and other data that initData read
                // from the intent.
                loadCoupons();
            }
            @Override
            public void onLoadMore() {}
        });
        // The footer is inflated once and kept in a field, so showCoupons can attach the same view
        // after each successful load.
        footerView = LayoutInflater.from(this).inflate(R.layout.view_coupon_select_footer, null);
        footerView.findViewById(R.id.tv_no_use).setOnClickListener(new View.OnClickListener() {
            // AspectJ join point for click tracking
            private static JoinPoint.StaticPart clickJoinPoint = null;
            static {
                initJoinPoints();
            }
            private static void initJoinPoints() {
                // the enclosing class of this helper object is the listener class itself
                Factory factory = new Factory("CouponSelectActivity.java", new Object() {}.getClass().getEnclosingClass());
                clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,factory.makeMethodSig("1", "onClick", "com.valdavel.starcard.coupon.activity.CouponSelectActivity$2", "android.view.View", "v", "", "void"), 103);

            }
            @Override
            public void onClick(View v) {
                // The join point is built before the work so that the finally block can hand it to
                // the click-tracking aspect even if posting or finishing throws.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                try {
                    // A blank Coupon flagged isEmptyCoupon tells the Rx2Bus subscriber that the
                    // user chose no coupon, as distinct from the real Coupon the adapter posts
                    // when one is picked.
                    Coupon coupon = new Coupon();
                    coupon.isEmptyCoupon = true;
                    Rx2Bus.getInstance().post(coupon);
                    finish();
                }finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                }
            }
        });
    }

    private void loadCoupons(){
        // The TreeMap keeps the keys in sorted order: bid, orderAmount, otherData.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("bid", bid);
        params.put("orderAmount", orderAmount);
        params.put("otherData", otherData);

        CouponApi.requestCouponDetail(this, params,new CouponApi.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The response data is parsed as a JSON array of Coupon; an empty array reaches
                // showCoupons and brings up the empty view.
                List<Coupon> coupons = JSON.parseArray(data, Coupon.class);
                showCoupons(coupons);
            }

            @Override
            public void onError() {
                // Failure is shown the same way as an empty result and also stops the refresh
                // indicator; this path goes through post, while onSuccess calls showCoupons
                // directly.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showCoupons(null);
                    }
                });
            }
        });
    }

    private void showCoupons(List<Coupon> coupons){
        // A null list and an empty list both take the else branch.
        if (!CollectionUtils.isEmpty(coupons)){
            mViewEmpty.setVisibility(View.GONE);
            mRvCoupon.setVisibility(View.VISIBLE);
            // The footer with the no-use option is attached only when at least one coupon exists.
            mRvCoupon.addFootView(footerView);
            // The earlier choice is marked before the adapter gets the list, so the matching row
            // binds with its icon already selected.
            adapter.setData(markSelected(coupons, couponId));
            mRvCoupon.setAdapter(adapter);
        }else {
            ((TextView)mViewEmpty.findViewById(R.id.tv_tips)).setText("暂无可用礼券");
            mViewEmpty.setVisibility(View.VISIBLE);
            mRvCoupon.setVisibility(View.GONE);
            mRvCoupon.addFootView();
            adapter.setData(null);
            mRvCoupon.setAdapter(adapter);
        }
        // Runs on both branches, so a pull-to-refresh always ends its indicator whether the load
        // succeeded, came back empty or failed.
        finishRefresh();
    }

    private void finishRefresh(){
        // mRvCoupon can be null, because the binding's unbind sets it back to null.
        if (mRvCoupon != null){
            mRvCoupon.refreshComplete();
        }
    }

    /**
     * 标记选中的优惠券
     */
    private List<Coupon> markSelected(List<Coupon> coupons, int couponId){
        // The list is returned unchanged when it is empty or no earlier choice was given.
        // Otherwise only the first coupon with a matching id is marked: with couponId 5 and ids 3,
        // 5, 5, only the second coupon is selected.
        if (CollectionUtils.isEmpty(coupons) || couponId == 0) return coupons;

        for (Coupon coupon : coupons) {
            if (coupon.getId() == couponId){
                coupon.setSelected(true);
                break;
            }
        }
        return coupons;
    }

    private List<Coupon> mockCoupons(){
        List<Coupon> coupons = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Coupon coupon = new Coupon();
            coupon.setId(i);
            coupon.setName("优惠券" + i);
            coupons.add(coupon);
        }
        return coupons;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    /**
     * Shows a toast and starts nothing when bid, orderAmount or otherData is empty. id is passed
     * through without a check, and 0 means no earlier choice.
     */
    public static void start(Context context, int id, String bid, String orderAmount, String otherData){
        if (StringUtils.isEmpty(bid) || StringUtils.isEmpty(orderAmount) || StringUtils.isEmpty(otherData)) {
            ToastUtils.showLong("缺少必需字段");
            return;
        }
        Intent intent = new Intent(context, CouponSelectActivity.class);
        intent.putExtra(ARG_BID, bid);
        intent.putExtra(ARG_ORDER_AMOUNT, orderAmount);
        intent.putExtra(ARG_OTHER_DATA, otherData);
        intent.putExtra(ARG_ID, id);
        context.startActivity(intent);
    }
    public static void start(Context context){
        Intent intent = new Intent(context, CouponSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event is tracked on every resume, so coming back to this screen counts again.
        EventTracker.trackCouponClick("coupon_list","选择礼券列表");
    }
}
