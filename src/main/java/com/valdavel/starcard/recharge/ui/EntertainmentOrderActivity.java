/*
 * Order screen for a product identified by the "id" intent extra: it loads the product, shows its
 * SKU types and amounts in two three-column grids, fetches coupons for the chosen amount, then
 * creates an order and opens payment. The product load fills orderBean and skuGroups, and
 * showProduct preselects the first type and first amount. Tapping an amount calls queryCoupons,
 * which clears the chosen coupon and picks the best one from the response. Coupon changes made on
 * the selection screen come back as bus events. Submitting runs checkInput first, and submitOrder
 * reads the shared selection state.
 */
package com.valdavel.starcard.recharge.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.bean.OrderSuccessBean;
import com.valdavel.basiclibrary.config.OrderCenterConfig;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.NumberParser;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.starcard.R;
import com.valdavel.starcard.coupon.activity.CouponSelectActivity;
import com.valdavel.starcard.coupon.bean.Coupon;
import com.valdavel.starcard.coupon.utils.CouponApi;
import com.valdavel.starcard.recharge.adapter.OrderAmountAdapter;
import com.valdavel.starcard.recharge.adapter.OrderTypeAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.EntertainmentCouponVo;
import com.valdavel.starcard.recharge.bean.EntertainmentOrderBean;
import com.valdavel.starcard.recharge.bean.EntertainmentOrderConfig;
import com.valdavel.starcard.recharge.bean.ProductSkuListBean;
import com.valdavel.starcard.recharge.bean.SkuAttrVosBean;
import com.valdavel.starcard.recharge.util.SkuAttrHelper;
import com.valdavel.starcard.text.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

/**
 * 充值中心 - 娱乐 - 下单页面
 */
@Route(path = "/recharge/ui/EntertainmentOrderActivity")
public class EntertainmentOrderActivity extends BaseActivity {
    @Autowired(name = "id")
    String productId;
    @BindView(R.id.entertainment_order_bt)
    Button mBtOrder;
    @BindView(R.id.entertainment_order_et)
    EditText mEtOrder;
    @BindView(R.id.entertainment_order_rv_amount)
    RecyclerView mRvAmount;
    @BindView(R.id.entertainment_order_rv_type)
    RecyclerView mRvType;
    @BindView(R.id.entertainment_order_title)
    TextView mTvTitle;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rootView)
    RelativeLayout mLayout;

    private OrderAmountAdapter amountAdapter;
    private OrderTypeAdapter typeAdapter;
    private EntertainmentOrderBean orderBean;
    /**
     * SKU lists grouped per type, keyed by the type's position in typeAdapter, so a checked type
     * position selects the matching amount list; null until the product has loaded.
     */
    private SparseArray<List<ProductSkuListBean>> skuGroups;
    private int selectedTypeIndex = 0;
    /**
     * The amount the order and coupon requests are built from; submitOrder and buildCouponJson
     * read it directly and need it non-null.
     */
    private ProductSkuListBean selectedSku;
    private boolean typeSelected;
    private boolean amountSelected;
    private double amount;
    /**
     * Coupon applied to the order, or null for none; it is set by the coupon query, by bus events
     * and by the amount listener's reset.
     */
    private Coupon selectedCoupon;
    /**
     * Last coupon list returned by the server, used only to show the available count when the
     * coupon is cleared.
     */
    private List<Coupon> coupons;

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_entertainment_order);
    }

    @Override
    protected void initView() {
        // Without a product id there is nothing to load, so the screen closes before the adapters
        // or listeners are created.
        if (StringUtils.isEmpty(productId)) {
            finish();
            return;
        }
        GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 3);
        GridLayoutManager amountLayoutManager = new GridLayoutManager(this, 3);
        amountAdapter = new OrderAmountAdapter(this);
        typeAdapter = new OrderTypeAdapter(this);
        mRvType.setLayoutManager(typeLayoutManager);
        mRvAmount.setLayoutManager(amountLayoutManager);
        mRvType.setAdapter(typeAdapter);
        mRvAmount.setAdapter(amountAdapter);
        //item动画
        mRvType.setItemAnimator(new DefaultItemAnimator());
        mRvAmount.setItemAnimator(new DefaultItemAnimator());
        // Listeners are attached before the product request is made, so every list the adapters
        // later receive is already wired to selection state.
        bindListeners();
        loadOrder();
        subscribeCouponEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        //点击种类tab监听
        typeAdapter.setOnItemCheckedListener(new OrderTypeAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, boolean isChecked) {
                // Changing the type clears the amount choice, so an amount must be picked again.
                // If the group is empty, the amount list keeps its previous items.
                typeSelected = isChecked;
                selectedTypeIndex = position;
                selectedSku = null;
                amountSelected = false;
                // Positions match skuGroups keys because both come from the same attribute list in
                // showProduct.
                List<ProductSkuListBean> list = skuGroups.get(position);
                if (CollectionUtils.isNotEmpty(list)) {
                    amountAdapter.setItems(list);
                }
            }
        });
        //点击个数监听
        amountAdapter.setListener(new OrderAmountAdapter.OnAmountSelectListener() {
            @Override
            public void onSelect(ProductSkuListBean item, boolean isChecked) {
                // Selecting an amount starts a coupon query for its price, and that query drops
                // any previously chosen coupon.
                selectedSku = item;
                queryCoupons(Double.valueOf(item.getPrice()));
                amountSelected = isChecked;
            }
        });

        mEtOrder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The cursor is only shown once the user touches the field; returning false lets
                // the EditText handle the touch normally.
                mEtOrder.setCursorVisible(true);
                return false;
            }
        });
        mEtOrder.setSelection(mEtOrder.getText().length());
    }

    private void loadOrder() {
        RechargeRequests.loadProductDetail(this, productId, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String data) {
                // The response is parsed straight into the bean, and showProduct returns quietly
                // if the product or its SKU list is missing.
                orderBean = JSON.parseObject(data, EntertainmentOrderBean.class);
                showProduct();
            }
        });
    }

    private void subscribeCouponEvents() {
        // Coupons posted on the bus are handled on the main thread; the disposable is registered
        // with the base activity through addDisposable.
        Disposable disposable = RxBusHelper.observeEvent(Coupon.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Coupon>() {
            @Override
            public void accept(Coupon coupon) throws Exception {
                onCouponChanged(coupon);
            }

            private void onCouponChanged(Coupon coupon) throws Exception {
                // Events may arrive after the screen has closed or its views are unbound, so they
                // are ignored then.
                if (isFinishing() || tvCoupon == null) {
                    return;
                }
                // A coupon flagged isEmptyCoupon means the user chose no coupon, and it is treated
                // the same as null.
                if (coupon.isEmptyCoupon) {
                    coupon = null;
                }
                if (coupon == null) {
                    selectedCoupon = coupon;
                    if (CollectionUtils.isNotEmpty(coupons)) {
                        // With coupons available but none chosen, the label shows the count, e.g.
                        // 3 fetched coupons give "3张可用".
                        tvCoupon.setText(coupons.size() + "张可用");
                        tvCoupon.setTextColor(getResources().getColor(R.color.color_FF3F3F_100));
                    } else {
                        tvCoupon.setText("暂无可用礼券");
                        tvCoupon.setTextColor(getResources().getColor(R.color.color_AAAAAA_100));
                    }
                } else {
                    selectedCoupon = coupon;
                    // The discount is cast to int, so a parsed 10.5 is shown as "-¥ 10".
                    tvCoupon.setText("-¥ " + (int) NumberParser.toDoubleSafe(coupon.getSubstractContent()));
                    tvCoupon.setTextColor(getResources().getColor(R.color.color_FF3F3F_100));
                }
            }
        });
        addDisposable(disposable);
    }

    /**
     * 显示商品
     */
    private void showProduct() {
        if (orderBean == null) {
            return;
        }
        EntertainmentOrderBean.ProductBean productBean = orderBean.getProduct();
        List<ProductSkuListBean> productSkuListBeans = orderBean.getProductSkuList();
        if (productBean == null || CollectionUtils.isEmpty(productSkuListBeans)) {
            return;
        }
        mTvTitle.setText(String.format(ViewUtils.getString(R.string.entertainment_order_title), productBean.getTitle()));
        //修改提示文字大小
        SpannableString ss = new SpannableString(String.format(ViewUtils.getString(R.string.entertainment_order_hint), productBean.getTitle()));
        // The hint text is set to 20dp over its full length, because the true flag makes the size
        // density-independent.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(20,true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtOrder.setHint(new SpannedString(ss));
        //设置页面商品类别
        List<SkuAttrVosBean> vosList = SkuAttrHelper.getUniqueSkuAttrs(productSkuListBeans);
        // skuGroups is assigned before the empty checks below, so a product without attributes
        // still replaces any earlier grouping.
        skuGroups = SkuAttrHelper.mapSkuToProducts(vosList, productSkuListBeans);
        if (CollectionUtils.isEmpty(vosList)) {
            return;
        }
        if (skuGroups == null || skuGroups.size() < 1) {
            return;
        }
        //初始化数据
        typeAdapter.setItems(vosList);
        // Group 0 is the amount list for the first type, which the type adapter shows first.
        amountAdapter.setItems(skuGroups.get(0));

        // The first type and first amount are preselected so the form passes checkInput without
        // any tap. No coupon query runs for this default; coupons are only requested once an
        // amount is tapped.
        typeSelected = true;
        amountSelected = true;
        selectedSku = skuGroups.get(0).get(0);
    }

    @OnClick({R.id.entertainment_order_bt, R.id.rl_coupon})
    public void onViewClick(View v) {
        // Taps that come too soon after the previous one are dropped, which keeps one press from
        // submitting two orders.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.entertainment_order_bt:
                // An order is only created after every check in checkInput passes.
                if (checkInput()) {
                    submitOrder();
                }
                break;
            case R.id.rl_coupon:
                openCouponSelect();
                break;
            default:
                break;
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        //订单信息
        OrderCenterConfig centerConfig = new OrderCenterConfig();
        centerConfig.setOrderType(27);
        // The order fee and both price fields all take the SKU price; the coupon discount travels
        // in separate fields.
        centerConfig.setOrderFee(NumberParser.toDoubleSafe(selectedSku.getPrice()));

        //订单json信息
        EntertainmentOrderConfig orderConfig = new EntertainmentOrderConfig();
        orderConfig.setAccountName(AppUtils2.getUserDisplayName());
        orderConfig.setAccountNo(mEtOrder.getText().toString());
        orderConfig.setAppVersion(AppUtils2.getAppVersionName());
        orderConfig.setCid(4);
        orderConfig.setOrderPrice(selectedSku.getPrice());
        orderConfig.setPid(NumberParser.toIntSafe(productId));
        orderConfig.setRealPrice(selectedSku.getPrice());
        orderConfig.setSid(selectedSku.getId());
        // Coupon fields are filled only when a coupon is chosen, so orders without a coupon carry
        // none.
        if (selectedCoupon != null) {
            orderConfig.setCouponFee(selectedCoupon.getSubstractContent());
            orderConfig.setCouponId(selectedCoupon.getCouponId());
        }
        orderConfig.setCardNo(ConfigManager.getInstance().getConfig("CARDNUM").getValue());
        // The order details are serialized here and embedded as a JSON string inside the
        // order-center config.
        centerConfig.setJson(JSON.toJSONString(orderConfig));
        orderConfig.setSoldId(0);
        orderConfig.setVoucherType(0);

        // The coupon is stored at the order-center level as well, together with the user coupon id
        // and the same coupon JSON that was used when querying coupons.
        if (selectedCoupon != null) {
            centerConfig.setCoupon(Double.valueOf(selectedCoupon.getSubstractContent()));
            centerConfig.setCouponId(selectedCoupon.getCouponId());
            centerConfig.setUserCouponId(selectedCoupon.getId());
            centerConfig.setCouponJson(buildCouponJson());
        }
        SharedPrefsHelper.writeString(ViewUtils.getString(R.string.entertainment_order_id), String.valueOf(3));
        RechargeRequests.createOrder(this, centerConfig, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String data) {
                OrderSuccessBean successBean = JSON.parseObject(data, OrderSuccessBean.class);
                // "27" is the same business value used for the order type, the coupon query and
                // coupon selection.
                PayRouter.startPay(EntertainmentOrderActivity.this, new com.valdavel.componentservice.service.pay.PayInfo.Builder(successBean.getOrderSeq(), "27"));
            }
        });

    }

    /**
     * 信息校验
     */
    private boolean checkInput() {
        if (StringUtils.isEmpty((String.valueOf(mEtOrder.getText())))) {
            ToastUtils.showLong(getString(R.string.entertainment_order_num));
            return false;
        }
        // typeSelected becomes false when the user unchecks the current type, so a submit is
        // blocked until a type is checked again.
        if (!typeSelected) {

            ToastUtils.showLong(getString(R.string.entertainment_order_type));
            return false;
        }
        if (!amountSelected) {
            ToastUtils.showLong(getString(R.string.entertainment_order_mouth));
            return false;
        }
        // This also covers a type change, which nulls selectedSku while amountSelected may not yet
        // be reset by a tap.
        if (selectedSku == null) {
            ToastUtils.showLong(getString(R.string.entertainment_order_mouth));
            return false;
        }
        return true;
    }

    private void openCouponSelect() {
        // The coupon screen needs the SKU price to filter coupons, so it only opens once an amount
        // with a price has been chosen.
        if (selectedSku == null || TextUtils.isEmpty(selectedSku.getPrice())) {
            ToastUtils.showLong(this, "数据出错,请退出页面后重新进入");
            return;
        }

        // The current user coupon id is passed so the selection screen can mark it, and 0 is
        // passed when no coupon is chosen.
        if (selectedCoupon == null) {
            CouponSelectActivity.start(this, 0, "27", selectedSku.getPrice(), buildCouponJson());
        } else {
            CouponSelectActivity.start(this, selectedCoupon.getId(), "27", selectedSku.getPrice(), buildCouponJson());
        }
    }

    /**
     * Resets the coupon selection, then asks the server for coupons that fit this order amount and
     * preselects the best one. A zero or negative amount stops after the reset, leaving the label
     * at "no coupons".
     */
    private void queryCoupons(double amount) {
        // the coupon picked for the previous amount no longer applies
        selectedCoupon = null;
        tvCoupon.setText("暂无可用礼券");
        tvCoupon.setTextColor(getResources().getColor(R.color.color_AAAAAA_100));
        if (amount <= 0) {
            return;
        }
        if (svProgressHUD != null) {
            svProgressHUD.a("查询可用礼券中...");
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("bid", "27");
        // The amount goes in as Java's double text, e.g. 30 becomes "30.0".
        params.put("orderAmount", amount + "");
        params.put("otherData", buildCouponJson());
        CouponApi.requestCouponDetail(this, params, new CouponApi.ResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The fetched list replaces coupons even when it is empty, so a later clear in the
                // event handler shows "no coupons". An error keeps the previous list.
                coupons = JSON.parseArray(data, Coupon.class);
                if (CollectionUtils.isNotEmpty(coupons)) {
                    // pickBestCoupon returns a coupon for any non-empty list, so the label update
                    // below always has one.
                    selectedCoupon = pickBestCoupon(coupons);
                    tvCoupon.setText("-¥ " + (int) NumberParser.toDoubleSafe(selectedCoupon.getSubstractContent()));
                    tvCoupon.setTextColor(getResources().getColor(R.color.color_FF3F3F_100));
                }
                if (svProgressHUD != null && svProgressHUD.g()) {
                    svProgressHUD.h();
                }
            }

            @Override
            public void onError() {
                if (svProgressHUD != null && svProgressHUD.g()) {
                    svProgressHUD.h();
                }
            }
        });
    }

    /**
     * 默认选中一张礼券 首先比较面额，面额一致使用消费面额大的，
     */
    public Coupon pickBestCoupon(List<Coupon> coupons) {
        Coupon coupon = null;
        if (CollectionUtils.isNotEmpty(coupons)) {
            for (int i = 0; i < coupons.size(); i++) {
                if (i == 0) {
                    coupon = coupons.get(i);
                    continue;
                }
                if (NumberParser.toDoubleSafe(coupons.get(i).getSubstractContent()) > NumberParser.toDoubleSafe(coupon.getSubstractContent())) {
                    coupon = coupons.get(i);
                } else if (NumberParser.toDoubleSafe(coupons.get(i).getSubstractContent()) == NumberParser.toDoubleSafe(coupon.getSubstractContent())
                        && NumberParser.toDoubleSafe(coupons.get(i).getConditionPrice()) > NumberParser.toDoubleSafe(coupon.getConditionPrice())) {
                    coupon = coupons.get(i);
                }
            }
        }
        return coupon;
    }

    private String buildCouponJson() {
        if (orderBean == null) {
            return null;
        }
        EntertainmentCouponVo vo = new EntertainmentCouponVo();
        vo.setVirtualType(orderBean.getProduct().getCid());
        vo.setVirtualSupplier(orderBean.getProduct().getId());
        vo.setVirtualId(selectedSku.getId());
        List<SkuAttrVosBean> vosBeanList = selectedSku.getSkuAttrVos();
        if (CollectionUtils.isNotEmpty(vosBeanList)) {
            for (SkuAttrVosBean skuAttrVosBean : vosBeanList) {
                // Only attributes labelled "面额" set the card type, and a later such attribute
                // overwrites an earlier one. Without one the card type is never set.
                if (skuAttrVosBean.getLabel().equals("面额")) {
                    if (skuAttrVosBean.getValue().contains("周卡")) {
                        vo.setVirtualCardType("1");
                    } else if (skuAttrVosBean.getValue().contains("月卡")) {
                        vo.setVirtualCardType("2");
                    } else if (skuAttrVosBean.getValue().contains("季卡")) {
                        vo.setVirtualCardType("3");
                    } else if (skuAttrVosBean.getValue().contains("半年卡")) {
                        vo.setVirtualCardType("4");
                    } else if (skuAttrVosBean.getValue().contains("年卡")) {
                        vo.setVirtualCardType("5");
                    } else {
                        vo.setVirtualCardType("1");
                    }
                }
            }
        }
        return JSON.toJSONString(vo);
    }

}
