/*
 * Phone bill recharge screen that shows a three-column grid of bill packages and tells other
 * components about the current choice by posting a RechargeSelectChangeEvent on the Rx bus. On
 * start it fetches default packages and the entertainment-center config; defaults go on screen
 * only once a valid phone number is known. Phone numbers arrive as PhoneChangeEvent, which clears
 * the selection and calls refreshBills. That re-shows cached defaults and, for a valid number,
 * fetches that number's packages and selects the first. selectEvent is the shared state: it holds
 * the phone, the current selection and the unSelect flag, and getSelectEvent hands out the same
 * object.
 */
package com.valdavel.starcard.recharge.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.widgets.RecyclerViewInScrollView;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.BillSelectAdapter;
import com.valdavel.starcard.recharge.bean.BillSelectBean;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;
import com.valdavel.starcard.recharge.bean.RechargeRespBean;
import com.valdavel.starcard.recharge.contract.RechargeUrls;
import com.valdavel.starcard.recharge.contract.RechargeView;
import com.valdavel.starcard.recharge.contract.SelectCallback;
import com.valdavel.starcard.recharge.event.PhoneChangeEvent;
import com.valdavel.starcard.recharge.event.RechargeSelectChangeEvent;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.util.RechargeUtils;

import io.reactivex.functions.Consumer;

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
 * 功能:话费充值界面
 */
public class PayPhoneBillFragment extends BaseFragment implements RechargeView {
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.recyclerView)
    RecyclerViewInScrollView mRecyclerView;

    /**
     * hideLoading shows this text as an alert if it is not empty and then clears it; every
     * selection change also clears it.
     */
    private String pendingMessage = "";
    private BillSelectAdapter billAdapter;
    /**
     * A single instance is reused for every post, so subscribers receive the same object each
     * time.
     */
    private RechargeSelectChangeEvent selectEvent;
    /**
     * The host's callback; it is told position 0 once the defaults load.
     */
    private SelectCallback billListener;
    /**
     * Cached default packages; refreshBills shows them again after a phone change.
     */
    private List<BillSelectBean> billList;

    /**
     * 娱乐中心配置信息
     */
    private List<EntertainmentCenterBean> entertainmentCenters;

    @Override
    protected int getLayoutId() {
        return R.layout.recharge_fragment_pay_phone_bill;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        selectEvent = new RechargeSelectChangeEvent();
        selectEvent.setPageType(0);
        // Vertical scrolling is turned off on the grid so the enclosing NestedScrollView does the
        // scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        billAdapter = new BillSelectAdapter(getActivity());
        mRecyclerView.setAdapter(billAdapter);
        billAdapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Object obj, final int position, View view) {
                BillSelectBean bean = (BillSelectBean) obj;
                // Defaults are set to type 1 and the chosen item to 2, so only items still at 0
                // react to a tap; tapping a default or the current choice does nothing.
                if (bean.getSelectType() != 0) {
                    return;
                }
                //当前选中变更
                selectEvent.setCurrentSelect(bean);
                //适配器中信息更新
                billAdapter.resetSelection();
                // Set after resetSelection, so the tapped item is the only one left marked 2.
                bean.setSelectType(2);
                billAdapter.notifyDataSetChanged();
                //选择变更
                clearPendingMessage();
                // Posted with unSelect false, so subscribers treat currentSelect as a real choice.
                postSelectChange(false);
            }
        });

        //滚动交由NestedScrollView处理
        mScrollview.setNestedScrollingEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //获取默认套餐
        loadDefaultBills();
        //加载娱乐中心配置
        loadEntertainmentCenters();
    }

    private void loadDefaultBills() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("busiType", "1");
        // Posts busiType=1 as form parameters and tags the request with the fragment's simple
        // class name.
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.MOBILE_COST_INFO_URL, map, getClass().getSimpleName());

        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures go to the host activity; they are skipped once the fragment is
                // detached.
                if (getBaseActivity() != null) {
                    getBaseActivity().handleFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != getBaseActivity()) {
                    getBaseActivity().handleCodeAndGetData(response, new BaseActivity.ResponseCallback() {
                        @Override
                        public void onData(final String message) {
                            // Each default gets soldPrice copied from payAmount and type 1, so it
                            // is shown but cannot be tapped.
                            billList = JSON.parseArray(message, BillSelectBean.class);
                            for (BillSelectBean bean : billList) {
                                bean.setSoldPrice(bean.getPayAmount());
                                bean.setSelectType(1);
                            }
                            //手机号有效时展示默认套餐
                            if (RechargeUtils.isValidPhone(selectEvent.getPhoneNum())) {
                                // If no valid phone is known yet, the list is only cached, and
                                // refreshBills shows it later.
                                billAdapter.setData(billList);
                            }
                            //选中变更
                            if (null != billListener) {
                                // The host is told position 0 whether or not the list was shown.
                                billListener.selectPosition(0);
                            }
                            LogUtils.error("mDefaultList--" + billList.toString());
                        }

                        // Errors, empty bodies and the bare response event are all ignored here.
                        @Override
                        public void onError(String errorCode, String errorMessage) {

                        }

                        @Override
                        public void onEmpty() {

                        }

                        @Override
                        public void onResponse() {

                        }
                    });
                }
            }
        });
    }

    private void refreshBills() {
        // Guards calls made before initViews has created selectEvent.
        if (null == selectEvent) {
            return;
        }
        //展示已有的套餐数据
        if (!CollectionUtils.isEmpty(billList)) {
            // Cached defaults are shown first and an unselected event is posted, so subscribers
            // drop any old choice while a new fetch runs.
            billAdapter.setData(billList);
            //发送无选中事件
            postSelectChange(true);
        }

        //历史选择为空才实行拉取逻辑
        if (null == selectEvent.getCurrentSelect()) {
            //手机号有效
            if (RechargeUtils.isValidPhone(selectEvent.getPhoneNum())) {
                //有效手机号 更新套餐
                loadBillsByPhone();
            } else {
                //无效手机号，不请求数据
                postSelectChange(true);
            }
        }
    }

    /**
     * Fetches packages for the current phone. On success the first package becomes the selection
     * with type 2 and is posted. For example, three configs returned leaves the first marked 2 and
     * posts it with unSelect false. Errors show an alert.
     */
    private void loadBillsByPhone() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("busiType", "1");
        map.put("phone", selectEvent.getPhoneNum());
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.SOLD_INFO_URL, map, getClass().getSimpleName());

        NetClient.getInstance().newCall(request).enqueue(new ResultCallback<String>() {
            @Override
            public void onSuccess(Request request, final String data) {
                // Parsing and applying the result happen on the UI thread because the adapter and
                // the event subscribers touch views.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RechargeRespBean rechargeBean = JSON.parseObject(data, RechargeRespBean.class);
                        List<BillSelectBean> billSelectBeanList = rechargeBean.getBillSoldConfigs();
                        //当前选中变更
                        if (!CollectionUtils.isEmpty(billSelectBeanList)) {
                            BillSelectBean billSelectBean = billSelectBeanList.get(0);
                            selectEvent.setCurrentSelect(billSelectBean);
                            billSelectBean.setSelectType(2);
                            clearPendingMessage();
                            postSelectChange(false);
                        }
                        // setData runs even when the list is empty, so the grid then loses the
                        // defaults shown by refreshBills.
                        billAdapter.setData(billSelectBeanList);
                    }
                });
            }

            @Override
            public void onError(Request request, final NetException exception, boolean httpError) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No alert once the fragment is detached.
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
    public void showMessage(String message) {
    }

    public void clearPendingMessage() {
        pendingMessage = "";
    }

    @Override
    public void hideLoading() {
        // Shows a queued message once, then clears it so it does not repeat.
        if (!TextUtils.isEmpty(pendingMessage)) {
            AlertDialogUtils.showAlert(getActivity(), pendingMessage);
            clearPendingMessage();
        }
    }

    /**
     * Reuses the single event, sets its unSelect flag and posts it.
     */
    private void postSelectChange(boolean unSelect) {
        selectEvent.setUnSelect(unSelect);
        RxBusHelper.postEvent(selectEvent, RechargeSelectChangeEvent.class);
    }

    @Override
    protected void loadData() {
        // Phone changes are delivered on the main thread, because refreshBills updates the
        // adapter.
        addDisposable(RxBusHelper.observeEvent(PhoneChangeEvent.class).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneChangeEvent>() {
                    @Override
                    public void accept(final PhoneChangeEvent result) throws Exception {
                        // Only events whose isPost() is 0 are handled; every other value is
                        // ignored.
                        if (result.isPost() != 0) {
                            return;
                        }
                        //手机号变更
                        selectEvent.setPhoneNum(result.getPhoneNum());
                        //重置当前套餐
                        selectEvent.setCurrentSelect(null);
                        //刷新套餐
                        refreshBills();
                    }
                }));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean shouldTrack() {
        return true;
    }

    /**
     * Returns the live event, which is null before initViews.
     */
    @Override
    public RechargeSelectChangeEvent getSelectEvent() {
        return selectEvent;
    }

    /**
     * A listener set after the defaults have loaded misses the position-0 notification.
     */
    public void setBillListener(SelectCallback billListener) {
        this.billListener = billListener;
    }

    /**
     * 加载娱乐中心配置
     */
    private void loadEntertainmentCenters() {
        // The host activity is passed as a BaseActivity together with the arguments 6 and 1.
        RechargeRequests.queryProductsByCategory((BaseActivity) (getActivity() != null ? getActivity() : null), 6, 1, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The response must be an object with a "list" array; on a JSON error
                    // entertainmentCenters keeps its earlier value, which starts out null.
                    String list = jsonObject.optString("list");
                    entertainmentCenters = JSON.parseArray(list, EntertainmentCenterBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the first config, or null while the config is not loaded or the list is empty.
     */
    public EntertainmentCenterBean getEntertainmentCenter() {
        if (CollectionUtils.isNotEmpty(entertainmentCenters)) {
            return entertainmentCenters.get(0);
        }


        return null;
    }
}
