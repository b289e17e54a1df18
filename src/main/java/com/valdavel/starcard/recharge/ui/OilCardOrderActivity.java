/*
 * Shows an oil-card recharge order screen and turns the chosen SKU into an order followed by
 * payment. initView needs the product id and account info taken from the route, loads the product
 * detail and fills a three-column grid of SKUs, preselecting the first one. Both initSkuList and
 * the adapter's selection listener write selectedSku, and the order button reads it. On click,
 * submitOrder builds an order-center request whose json payload holds the account, product and
 * SKU. When the order is created it opens payment with the returned order sequence.
 */
package com.valdavel.starcard.recharge.ui;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.OrderSuccessBean;
import com.valdavel.basiclibrary.config.OrderCenterConfig;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.NumberParser;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.starcard.R;
import com.valdavel.starcard.text.StringUtils;
import com.valdavel.starcard.recharge.adapter.OilCardOrderAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.EntertainmentOrderBean;
import com.valdavel.starcard.recharge.bean.EntertainmentOrderConfig;
import com.valdavel.starcard.recharge.bean.ProductSkuListBean;
import com.valdavel.starcard.recharge.event.AccountInfoBean;
import com.valdavel.starcard.recharge.widget.TopSpacingItemDecoration;

/**
 * 油卡充值订单页面
 */
@Route(path = "/recharge/ui/OilCardOrderActivity")
public class OilCardOrderActivity extends BaseActivity {
    @BindView(R.id.oil_order_top_bar)
    TopbarLayout mTopBar;
    @BindView(R.id.oil_order_title)
    TextView mTvTitle;
    @BindView(R.id.oil_order_name)
    TextView mTvName;
    @BindView(R.id.oil_order_num)
    TextView mTvNum;
    @BindView(R.id.oil_order_rv)
    RecyclerView mRvHistory;
    @BindView(R.id.rootView)
    RelativeLayout rootView;


    /**
     * Parsed product detail; it stays null until loadProductDetail answers, and initSkuList
     * returns early while it is null.
     */
    private EntertainmentOrderBean entertainmentOrder;
    private OilCardOrderAdapter skuAdapter;
    /**
     * Null until the SKU list loads or the user picks one; onViewClick ignores clicks while it is
     * null.
     */
    private ProductSkuListBean selectedSku;

    /**
     * Filled from the "info" intent extra by the Autowired injector; initView closes the screen if
     * it is still null.
     */
    @Autowired(name = "info", desc = "账户信息")
    AccountInfoBean accountInfo;

    /**
     * Filled from the "pid" intent extra; submitOrder converts it to an int for the payload.
     */
    @Autowired(name = "pid", desc = "商品id")
    String productId;

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_oil_card_order);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void initView() {
        // Without a product id or account there is nothing to load or show, so the screen closes;
        // an empty "pid" string counts as missing.
        if(StringUtils.isEmpty(productId)||accountInfo==null){
            finish();
            return;
        }
        skuAdapter = new OilCardOrderAdapter(this);
        // Three SKUs per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mRvHistory.setLayoutManager(gridLayoutManager);

        //设置item间距
        mRvHistory.addItemDecoration(new TopSpacingItemDecoration(2, 30));
        mRvHistory.setAdapter(skuAdapter);

        //加载商品详情
        RechargeRequests.loadProductDetail(this, productId, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String data) {
                // Stored in the field before initSkuList runs, because that method reads the field
                // rather than taking a parameter.
                entertainmentOrder = JSON.parseObject(data, EntertainmentOrderBean.class);
                initSkuList();
            }
        });
        // A user pick replaces whatever SKU initSkuList preselected.
        skuAdapter.setListener(new OilCardOrderAdapter.OnOrderSelectListener() {
            @Override
            public void onSelect(ProductSkuListBean productSkuListBean) {
                selectedSku = productSkuListBean;
            }
        });
        mTvNum.setText(accountInfo.getAccountNo());
        mTvName.setText(accountInfo.getAccountName());

    }

    private void initSkuList() {
        // An empty or unparsed product leaves the grid empty and selectedSku null, so the order
        // button does nothing.
        if (entertainmentOrder == null || CollectionUtils.isEmpty(entertainmentOrder.getProductSkuList())) {
            return;
        }
        // The first SKU is marked checked and also stored as the selection, so the user can order
        // without tapping; the grid and the field agree from the start.
        entertainmentOrder.getProductSkuList().get(0).setCheck(true);
        selectedSku = entertainmentOrder.getProductSkuList().get(0);
        skuAdapter.setItems(entertainmentOrder.getProductSkuList());
    }

    @OnClick(R.id.oil_order_bt)
    public void onViewClick(final View v) {
        // Rapid repeat clicks are dropped so one tap cannot create two orders.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (selectedSku != null) {
            submitOrder();
        }
    }

    private void submitOrder() {
        // The progress HUD stays up until createOrder's callback dismisses it.
        svProgressHUD.showWithStatus(ViewUtils.getString(R.string.entertainment_order_next), SVProgressHUD.SVProgressHUDMaskType.Black);

        OrderCenterConfig orderCenterConfig = new OrderCenterConfig();
        orderCenterConfig.setOrderType(27);
        // The SKU price string is parsed into the order fee, while the same string is kept as both
        // order price and real price in the payload.
        Double price = NumberParser.toDoubleSafe(selectedSku.getPrice());
        orderCenterConfig.setOrderFee(price);
        EntertainmentOrderConfig entertainmentOrderConfig = new EntertainmentOrderConfig();
        entertainmentOrderConfig.setAccountName(accountInfo.getAccountName());
        entertainmentOrderConfig.setAccountNo(accountInfo.getAccountNo());
        entertainmentOrderConfig.setAppVersion(AppUtils2.getAppVersionName());
        entertainmentOrderConfig.setCid(1);
        entertainmentOrderConfig.setOrderPrice(selectedSku.getPrice());
        // The route's product id string becomes the integer pid.
        entertainmentOrderConfig.setPid(NumberParser.toIntSafe(productId));
        entertainmentOrderConfig.setRealPrice(selectedSku.getPrice());
        entertainmentOrderConfig.setSid(selectedSku.getId());
        orderCenterConfig.setJson(JSON.toJSONString(entertainmentOrderConfig));
        entertainmentOrderConfig.setSoldId(0);
        entertainmentOrderConfig.setVoucherType(0);
        // Stores "1" under the key held in the entertainment_order_id string resource.
        SharedPrefsHelper.writeString(ViewUtils.getString(R.string.entertainment_order_id),String.valueOf(1));
        RechargeRequests.createOrder(this, orderCenterConfig, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String data) {
                // Dismisses the HUD shown at the start of submitOrder before leaving for payment.
                if (svProgressHUD.isShowing()) {
                    svProgressHUD.dismiss();
                }
                //下单成功后跳转支付
                OrderSuccessBean orderSuccessBean = JSON.parseObject(data, OrderSuccessBean.class);
                // Payment starts with the returned order sequence and the same order type 27 as
                // set on the request, passed here as a string.
                PayRouter.startPay(OilCardOrderActivity.this, new com.valdavel.componentservice.service.pay.PayInfo.Builder(orderSuccessBean.getOrderSeq(), "27"));

            }
        });
    }
}
