/*
 * Drives the phone-credit and data page of the recharge center. It shows a three-column grid of
 * bills and, under it, a list of the chosen bill's packages, and reports the current pick through
 * one shared RechargeSelectChangeEvent. initViews builds both lists and starts loading the base
 * bill list and the entertainment list, while loadData subscribes to phone-number changes. A
 * posted phone change clears the selection and calls refreshFlowSelection, which for a valid
 * number fetches phone-specific bills through loadFlowConfigs and preselects the first bill and
 * its first package. Every selection change goes out through postSelectChange, and the host reads
 * the same event object back through getSelectEvent.
 */
package com.valdavel.starcard.recharge.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.http.v2.callback.ResultCallback;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.AlertDialogUtils;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.widgets.RecyclerViewInScrollView;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.PayPhoneBillAdapter;
import com.valdavel.starcard.recharge.adapter.PayPhoneFlowConfigAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.BillSelectBean;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;
import com.valdavel.starcard.recharge.bean.FlowSoldConfig;
import com.valdavel.starcard.recharge.contract.RechargeUrls;
import com.valdavel.starcard.recharge.contract.RechargeView;
import com.valdavel.starcard.recharge.contract.SelectCallback;
import com.valdavel.starcard.recharge.event.PhoneChangeEvent;
import com.valdavel.starcard.recharge.event.RechargeSelectChangeEvent;
import com.valdavel.starcard.recharge.util.RechargeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心的话费/流量页面
 */
public class PayPhoneFlowFragment extends BaseFragment implements RechargeView {
    @BindView(R.id.recyclerView)
    RecyclerViewInScrollView mRecyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerViewInScrollView mConfigRecyclerView;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    /**
     * 账单选择的
     */
    private PayPhoneBillAdapter billSelectAdapter;
    /**
     * 流量子业务
     */
    private PayPhoneFlowConfigAdapter configAdapter;

    /**
     * Base bill list filled by loadBillSelectList; refreshFlowSelection puts it back into the grid
     * whenever the selection is cleared.
     */
    private List<BillSelectBean> billSelectList;

    /**
     * Message that hideLoading shows once and then clears; getLifecycleDispatcher resets it to
     * empty.
     */
    private String pendingMessage = "";

    /**
     * 业务选择；当前选择；
     * [商品选择，业务选择];上报的就是这两个！
     */
    private RechargeSelectChangeEvent selectChangeEvent;

    /**
     * Also read by the bill click handler, which resets this bill's packages before switching to
     * another bill.
     */
    private BillSelectBean selectedBill;//选中的是哪一个账单

    /**
     * Gets selectPosition(1) once the base bill list arrives; while it is null that notice is
     * skipped.
     */
    private SelectCallback stepCallback;
    /**
     * Filled asynchronously by loadEntertainmentList; initJoinPoints returns null until it holds
     * at least one entry.
     */
    private List<EntertainmentCenterBean> entertainmentList;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Created before the listeners and loads below, because all of them write into it.
        selectChangeEvent = new RechargeSelectChangeEvent();
        selectChangeEvent.setPageType(1);
        // Three columns, so seven bills lay out as rows of 3, 3 and 1; vertical scrolling is
        // turned off because the grid sits inside the NestedScrollView, which does the scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        billSelectAdapter = new PayPhoneBillAdapter(getActivity());
        mRecyclerView.setAdapter(billSelectAdapter);
        billSelectAdapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener<BillSelectBean>() {
            // Only a bill whose select type is 0 reacts; the chosen bill is set to 2, so tapping
            // the current bill again is ignored.
            @Override
            public void onItemClick(BillSelectBean billSelectBean, int i, View view) {
                //选中了一个具体的账单。并且拿到了该账单下的所有子业务数据！
                if (billSelectBean.getSelectType() == 0) {
                    // The previous bill's packages are reset first, so a bill picked again later
                    // does not keep an old checked package alongside the default one set below.
                    if (selectedBill != null) {
                        List<FlowSoldConfig> lastList = selectedBill.getSoldConfigAppVos();
                        RechargeUtils.resetSelectType(lastList);
                    }
                    selectedBill = billSelectBean;
                    // Other bills lose their mark before this one is set to 2; the beans are
                    // changed in place, which is why notifyDataSetChanged is needed to redraw the
                    // grid.
                    billSelectAdapter.deselectAll();
                    billSelectBean.setSelectType(2);
                    List<FlowSoldConfig> list = billSelectBean.getSoldConfigAppVos();
                    if (!CollectionUtils.isEmpty(list)) {
                        //默认，默认选择第一个
                        list.get(0).setSelectType(1);
                    }
                    // The event carries the whole bill; which package is picked is held only in
                    // the packages' select types.
                    selectChangeEvent.setCurrentSelect(selectedBill);
                    billSelectAdapter.notifyDataSetChanged();
                    // The package list switches to this bill's packages with the first one
                    // checked, and the change is posted with the unselect flag false.
                    configAdapter.setData(billSelectBean.getSoldConfigAppVos());
                    postSelectChange(false);
                }
            }
        });

        // Linear and non-scrolling like the grid, so the outer scroll view moves both lists
        // together.
        LinearLayoutManager configLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mConfigRecyclerView.setLayoutManager(configLayoutManager);
        mConfigRecyclerView.setItemAnimator(new DefaultItemAnimator());
        configAdapter = new PayPhoneFlowConfigAdapter(getActivity());
        mConfigRecyclerView.setAdapter(configAdapter);
        configAdapter.setListener(new PayPhoneFlowConfigAdapter.ItemCheckListener() {
            @Override
            public void onItemChecked(boolean checked, FlowSoldConfig bean, int position) {
                // Checking keeps at most one package marked 1, because every package is cleared
                // before this one is set.
                if (checked) {
                    //全撤销再选中
                    configAdapter.deselectAll();
                    bean.setSelectType(1);
                    configAdapter.notifyDataSetChanged();
                    selectChangeEvent.setCurrentSelect(selectedBill);
                    postSelectChange(false);
                } else {
                    // Unchecking leaves no package picked, so the event's selection is cleared and
                    // the change is posted with the unselect flag true.
                    bean.setSelectType(0);
                    selectChangeEvent.setCurrentSelect(null);
                    postSelectChange(true);
                }
            }
        });
        // Only the outer view scrolls; the bill grid's nested scrolling is off so it moves with
        // the page.
        mScrollview.setNestedScrollingEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The two loads run side by side, and each fills its own field, so their order of arrival
        // does not matter.
        loadBillSelectList();
        loadEntertainmentList();
    }

    /**
     * 加载账单类型列表
     */
    private void loadBillSelectList() {
        // The parameters go into a TreeMap, so they are kept in key order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("busiType", "2");
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.MOBILE_COST_INFO_URL, params, getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The fragment may have left its activity before the response arrives; with no
                // activity the result is dropped.
                if (getBaseActivity() != null) {
                    getBaseActivity().handleFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getBaseActivity() != null) {
                    // Only onData acts; the empty, error and completion callbacks do nothing, so
                    // the grid stays as it was.
                    getBaseActivity().handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                        @Override
                        public void onEmpty() {
                        }

                        @Override
                        public void onData(String data) {
                            billSelectList = JSON.parseArray(data, BillSelectBean.class);
                            // Each bill's sale price is set to its pay amount, and every bill
                            // starts with select type 1, which the click handler does not react
                            // to.
                            for (BillSelectBean billSelectBean : billSelectList) {
                                billSelectBean.setSoldPrice(billSelectBean.getPayAmount());
                                billSelectBean.setSelectType(1);
                            }
                            // The base list is stored either way but shown only for a valid phone
                            // number; refreshFlowSelection shows it later when the number changes.
                            if (RechargeUtils.isValidPhone(selectChangeEvent.getPhoneNum())) {
                                billSelectAdapter.setData(billSelectList);
                            }
                            if (stepCallback != null) {
                                stepCallback.selectPosition(1);
                            }
                        }

                        @Override
                        public void onError(String code, String description) {
                        }

                        @Override
                        public void onResponse() {
                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refreshFlowSelection() {
        // Null only before initViews has run.
        if (selectChangeEvent == null) {
            return;
        }
        //上次选中的，现在没有选中的话，那么清空之前的账单
        if (selectChangeEvent.getCurrentSelect() == null) {
            // With no selection, the package list is emptied and the grid falls back to the base
            // list, and an unselected state is posted.
            if (configAdapter != null) {
                configAdapter.setData(null);//清空
            }
            if (!CollectionUtils.isEmpty(billSelectList)) {
                billSelectAdapter.setData(billSelectList);
                postSelectChange(true);
            }
            // An invalid number stops here after posting the unselected state; a valid one goes on
            // to fetch phone-specific bills.
            if (!RechargeUtils.isValidPhone(selectChangeEvent.getPhoneNum())) {//手机号无效
                postSelectChange(true);
                return;
            }
            loadFlowConfigs();
        }
    }

    /**
     * 加载流量选择的子套餐；对应上面的帐单
     */
    private void loadFlowConfigs() {

        // Sends the same business type as the base bill list plus the current phone number.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("busiType", "2");
        params.put("phone", selectChangeEvent.getPhoneNum());
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.SOLD_INFO_URL, params, getClass().getSimpleName());
        NetClient.getInstance().newCall(request).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(Request request, final String data) {
                // The result is applied on the UI thread because it updates both adapters.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The bills are read from the flowSoldConfigs field of the response; a
                            // JSONException is only printed and leaves both lists unchanged.
                            List<BillSelectBean> list = JSON.parseArray(jsonObject.optString("flowSoldConfigs"), BillSelectBean.class);
                            initSoldPrices(list);
                            //默认获取到数据了，先选中第一个
                            if (!CollectionUtils.isEmpty(list)) {
                                // The first bill is marked 2 and its first package 1, the same
                                // state a tap produces; the change is posted only when that bill
                                // has packages.
                                selectedBill = list.get(0);
                                selectedBill.setSelectType(2);//把选择态给赋上！
                                List<FlowSoldConfig> configs = selectedBill.getSoldConfigAppVos();
                                configAdapter.setData(configs);
                                if (!CollectionUtils.isEmpty(configs)) {
                                    configs.get(0).setSelectType(1);
                                    selectChangeEvent.setCurrentSelect(selectedBill);
                                    postSelectChange(false);//发送事件！
                                }
                            }
                            // The grid is replaced with the fetched list even when that list is
                            // empty.
                            billSelectAdapter.setData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onError(Request request, final NetException exception, boolean isNetWorkError) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Errors appear as an alert only while the fragment still has an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        AlertDialogUtils.showAlert(getActivity(), exception.getErrorMessage());
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_fragment_pay_phone_flow;
    }

    @Override
    protected boolean shouldTrack() {
        return true;
    }

    @Override
    protected void loadData() {
        // Phone changes are handled on the main thread because the handler updates adapters; the
        // subscription is handed to addDisposable.
        addDisposable(RxBusHelper.observeEvent(PhoneChangeEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneChangeEvent>() {
                    @Override
                    public void accept(PhoneChangeEvent phoneChangeEvent) throws Exception {
                        // Only events whose isPost() returns 1 are handled; all others are
                        // ignored.
                        if (phoneChangeEvent.isPost() != 1) {
                            return;
                        }
                        selectChangeEvent.setPhoneNum(phoneChangeEvent.getPhoneNum());
                        // Clearing the current selection sends refreshFlowSelection down its
                        // reload path, and any pending message is dropped first.
                        selectChangeEvent.setCurrentSelect(null);
                        getLifecycleDispatcher();
                        refreshFlowSelection();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RechargeSelectChangeEvent getSelectEvent() {
        return selectChangeEvent;
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * The callback must be set before the base bill list arrives to receive its selectPosition(1)
     * notice.
     */
    public void setStepCallback(SelectCallback stepCallback) {
        this.stepCallback = stepCallback;
    }

    /**
     * @param list 以支付金额作为售价
     */
    private void initSoldPrices(List<BillSelectBean> list) {
        // Null or empty lists are skipped; otherwise each bill's sale price is set from its pay
        // amount, as loadBillSelectList does.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (BillSelectBean billSelectBean : list) {
            billSelectBean.setSoldPrice(billSelectBean.getPayAmount());
        }
    }

    /**
     * 发送变化事件！
     */
    private void postSelectChange(boolean showAlert) {
        // The flag is set on the shared event just before posting; in every call above, true means
        // nothing is picked.
        selectChangeEvent.setUnSelect(showAlert);
        RxBusHelper.postEvent(selectChangeEvent, RechargeSelectChangeEvent.class);
    }

    /**
     * 加载娱乐配置列表
     */
    private void loadEntertainmentList() {
        // Passes null when the fragment has no activity; the result only fills entertainmentList,
        // and a JSONException is printed and ignored.
        RechargeRequests.queryProductsByCategory(getActivity() != null ? (BaseActivity) getActivity() : null,
                7, 1, new RechargeRequests.ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            entertainmentList = JSON.parseArray(jsonObject.optString("list"), EntertainmentCenterBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 清空待显示的提示
     */
    public void getLifecycleDispatcher() {
        // Called on each phone change and after hideLoading has shown the message.
        pendingMessage = "";
    }

    @Override
    public void hideLoading() {
        // Shows the pending message once, then clears it so the next call shows nothing.
        if (!TextUtils.isEmpty(pendingMessage)) {
            AlertDialogUtils.showAlert(getActivity(), pendingMessage);
            getLifecycleDispatcher();
        }
    }

    /**
     * 返回娱乐配置列表的第一项，列表为空时返回null
     */
    public EntertainmentCenterBean initJoinPoints() {
        if (CollectionUtils.isNotEmpty(entertainmentList)) {
            return entertainmentList.get(0);
        }
        return null;
    }
}
