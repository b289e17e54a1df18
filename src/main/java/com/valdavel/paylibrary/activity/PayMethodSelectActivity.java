/*
 * Shows the pay methods for an order, lets the user pick one or start adding a bank card, and
 * hands the pick back by posting it on the RxBus before finishing. initData reads the order and
 * the previously selected method from the launch extras. initView builds the list, then starts two
 * requests at once: one for the black-card pay methods and forbidden status, one for whether a
 * bank card is bound. Each request sets its own loaded flag, and the adapter is filled only when
 * both flags are true. Only the pay-method request dismisses the progress HUD.
 */
package com.valdavel.paylibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.svprogresshud.SVProgressHUD;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.R2;
import com.valdavel.paylibrary.adapter.PayMethodSelectAdapter;
import com.valdavel.paylibrary.bean.ForBiddenResult;
import com.valdavel.paylibrary.bean.OrderInfo;
import com.valdavel.paylibrary.bean.PayMethodData;
import com.valdavel.paylibrary.utils.CashierTrack;
import com.valdavel.paylibrary.utils.PayAPI;
import com.valdavel.paylibrary.widgets.paykeyboard.SuperPay;

import java.util.List;
import java.util.TreeMap;

public class PayMethodSelectActivity extends BaseActivity {
    /**
     * Bundle keys: start writes KEY_ORDER_INFO and KEY_BLACK_PAY, and initData reads them back.
     */
    public static final String KEY_ORDER_INFO="KEY_ORDER_INFO";
    public static final String KEY_BLACK_PAY="KEY_BLACK_PAY";
    public static final String KEY_ORDER_PRICE="KEY_ORDER_PRICE";
    /**
     * Request parameter name under which the order type goes to the black-card pay-method request.
     */
    private static final String ORDER_TYPE_KEY = "orderType";
    @BindView(R2.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R2.id.root_view)
    View mRootView;
    SVProgressHUD progressHud;
    @BindView(R2.id.topbar)
    TopbarLayout mTopBar;

    //订单信息
    private OrderInfo orderInfo;
    //订单金额
    private double orderPrice;
    //当前默认黑卡支付
    private PayMethodData.PayMethod selectedMethod;
    private List<PayMethodData.PayMethod> methodList;
    private String orderType;

    /**
     * Created in initView with no items; the real list arrives only through updateAdapterIfReady.
     */
    PayMethodSelectAdapter payMethodAdapter;
    /**
     * 是否已绑定银行卡
     */
    boolean hasBinding;
    /**
     * 支付方式
     */
    List<PayMethodData.PayMethod> payMethods;

    /**
     * Parsed from the forBiddenResult object of the pay-method response; while it is null,
     * onBindCardClick only tracks the click.
     */
    ForBiddenResult forbiddenResult;

    /**
     * Completion flags for the two requests started in initView. The binding flag is set on
     * success and on failure, but the black-card flag only on success.
     */
    private boolean bindingLoaded;
    private boolean blackCardLoaded;

    @Override
    protected void onCreateView(){
        setContentView(R.layout.paylib_activity_pay_method_select);
    }

    @Override
    protected boolean initData() {
        // initView calls showWithStatus on this HUD, so it has to exist before then.
        progressHud =new SVProgressHUD(this);
        // getExtras() must be non-null, which holds when the screen is opened through start. A
        // missing order gives a price of 0 and leaves orderType null.
        orderInfo=(OrderInfo)getIntent().getExtras().get(KEY_ORDER_INFO);
        orderPrice=orderInfo!=null?orderInfo.getOrderPrice():0;
        // The method chosen before this screen opened; selectCurrentMethod marks the matching list
        // entry.
        selectedMethod=(PayMethodData.PayMethod)getIntent().getExtras().get(KEY_BLACK_PAY);
        if (orderInfo != null) {
            orderType=orderInfo.getOrderType();
        }
        return false;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("选择支付方式");
        mTopBar.getTobarRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with null items and the order price; updateData later supplies the methods and
        // the binding flag.
        payMethodAdapter=new PayMethodSelectAdapter(null,orderPrice,this);
        mRecyclerView.setAdapter(payMethodAdapter);
        payMethodAdapter.setListener(new PayMethodSelectAdapter.OnPayMethodSelectListener() {
            @Override
            public void onPayMethodSelected(PayMethodData.PayMethod payMethod) {
                if (payMethod != null) {
                    // Picking the coin-purse entry is tracked before the choice is posted.
                    if ("anve_change".equals(payMethod.getCode())) {
                        //追踪
                        CashierTrack.cashierTrack("Transaction_BMpage_coin_purse");
                    }

                    // The chosen method returns to the caller as an RxBus event rather than as an
                    // activity result, and then the screen closes.
                    RxBusHelper.postEvent(payMethod, PayMethodData.PayMethod.class);
                   finish();
                }
            }

            @Override
            public void onBindCardClick() {
                //追踪
                CashierTrack.cashierTrack("Transaction_BMpage_Add_bank_card");
                // Until the pay-method response has arrived there is no forbidden status, so the
                // click is ignored.
                if(forbiddenResult==null){
                    return;
                }
                if(forbiddenResult.isForbidden()){
                    //禁止
                    ToastUtils.showLong(forbiddenResult.getMsg()+"");
                }else{
                    // Adding a card first requires the pay-password dialog. The entered channel
                    // and password are not passed on; the callback only opens the add-bank route.
                    new SuperPay().showPswDialog(PayMethodSelectActivity.this, "", mRootView, false, new SuperPay.OnTypePayListener() {
                        @Override
                        public void type(String payChannel, String pwd) {
                            AppRouteProxy.openAddBank();
                        }
                    });
                }


            }
        });

        // The two callbacks can arrive in either order, which is why updateAdapterIfReady checks
        // both flags.
        progressHud.showWithStatus("");
        loadBlackCardPay();
        checkBindCard();
    }

    //选定当前支付卡
    private void selectCurrentMethod() {
        // Marks at most one entry, the first whose id equals the selected method's id. With no
        // selected method it returns on the first pass and nothing is marked.
        if(CollectionUtils.isNotEmpty(payMethods)){
            for (PayMethodData.PayMethod payMethod:payMethods){
               if(selectedMethod==null){
                   return;
               }
               if(selectedMethod.getId()==payMethod.getId()){
                   payMethod.setSelected(true);
                   return;
               }
            }
        }
    }

    /**
     * 是否绑定银行卡
     */
    private void checkBindCard() {
        // Sends an empty parameter map. A failed call still counts as loaded with hasBinding left
        // false, so the list can still appear.
        PayAPI.checkBindCard(PayMethodSelectActivity.this, new TreeMap<String, String>(), new PayAPI.OnResult() {
            @Override
            public void onSuccess(String json) {
                JSONObject jsonObject=JSON.parseObject(json);
                hasBinding=jsonObject.getBoolean("hasBinding");
                bindingLoaded=true;
                updateAdapterIfReady();
            }

            @Override
            public void onFailure() {
                bindingLoaded=true;
                updateAdapterIfReady();
            }
        });
    }

    /**
     * 获取黑卡支付方式
     */
    private void loadBlackCardPay(){
        TreeMap<String, String> params = new TreeMap<>();
        // orderType is null here when no order was passed; the order number and amount are added
        // only when there is an order.
        params.put(ORDER_TYPE_KEY, orderType);
        if (orderInfo != null) {
            params.put("orderNo",orderInfo.getOrderSeq());
            params.put("orderAmount",""+orderInfo.getOrderPrice());
        }
        PayAPI.getBlackCardPay(PayMethodSelectActivity.this, params, new PayAPI.OnResult() {
            @Override
            public void onSuccess(String json) {
                // The HUD is dismissed before parsing, so it closes even if the body turns out to
                // be empty.
                dismissProgress();
                JSONObject jsonObject=JSON.parseObject(json);
                // A null body leaves blackCardLoaded false, so the list is not filled.
                if(jsonObject==null){
                    return;
                }
                JSONArray blackCardPays=jsonObject.getJSONArray("blackCardPays");
                JSONObject jsonObject1=(JSONObject)jsonObject.get("forBiddenResult");
                if(jsonObject1!=null){
                    forbiddenResult=JSON.parseObject(jsonObject1.toJSONString(),ForBiddenResult.class);
                }
                // selectCurrentMethod has to run after payMethods is parsed and before the adapter
                // gets it, so the preselected entry shows as checked.
                payMethods=JSON.parseArray(blackCardPays.toJSONString(),PayMethodData.PayMethod.class);
                selectCurrentMethod();
                blackCardLoaded=true;
                updateAdapterIfReady();
            }

            @Override
            public void onFailure() {
                // On failure blackCardLoaded stays false, so this screen's list is never filled.
                dismissProgress();
            }
        });

    }

    /**
     * Called from both request callbacks; whichever finishes second pushes payMethods and
     * hasBinding into the adapter.
     */
    public void updateAdapterIfReady(){
        if(bindingLoaded&&blackCardLoaded){
            payMethodAdapter.updateData(payMethods,hasBinding);
        }
    }


    private void dismissProgress(){
        // Guarded so that calling it when the HUD is absent or already closed does nothing.
        if(progressHud!=null&&progressHud.isShowing()){
            progressHud.dismiss();
        }
    }

    /**
     * 启动该界面
     */
    public static void start(Activity context,OrderInfo orderInfo,PayMethodData.PayMethod payMethod){
        // Both extras are stored as Serializable, and either may be null. The activity is opened
        // for a result with request code 1, while the chosen method itself travels through the
        // RxBus.
        Intent intent=new Intent(context,PayMethodSelectActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable(KEY_ORDER_INFO,orderInfo);
        bundle.putSerializable(KEY_BLACK_PAY,payMethod);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
