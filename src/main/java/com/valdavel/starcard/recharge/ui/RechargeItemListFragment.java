/*
 * Shows the user's orders as a paged list with pull to refresh and load more, or an empty view
 * when the first page has nothing. loadData sets up the list, and getLifecycleDispatcher wires
 * refresh and load more to initJoinPoints, which fetches the page in pageIndex and adds it to
 * itemList. Each time the fragment becomes visible the list is reset and the first page loads
 * after a short delay. A VirtualRechargeEvent also triggers an automatic refresh. The activity
 * captured in onAttach is passed to every request.
 */
package com.valdavel.starcard.recharge.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.widgets.EmptyView;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.ItemListAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.ItemListBean;
import com.valdavel.starcard.recharge.event.VirtualRechargeEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeItemListFragment extends BaseFragment {

    @BindView(R.id.recharge_item_list_rv)
    XRecyclerView mRvList;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.rootView)
    RelativeLayout mLayout;

    private ItemListAdapter itemAdapter;
    /**
     * Page number sent with each request; 1 means the list is rebuilt, and higher values append to
     * it.
     */
    private int pageIndex = 1;
    private List<ItemListBean> itemList;
    /**
     * Set in onAttach and passed to every order request.
     */
    private BaseActivity activity;
    /**
     * Subscription to VirtualRechargeEvent, disposed in onDetach.
     */
    private Disposable listSubscription;

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // The list is set up here because initViews is empty; no request is sent here, and loading
        // starts from onUserVisibleChanged or the refresh gestures.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        itemAdapter = new ItemListAdapter(getActivity(),mLayout);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setHasFixedSize(true);
        mRvList.setLoadingMoreEnabled(true);
        mRvList.setNoMoreLimit();
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setRefreshProgressStyle(22);
        mRvList.setLoadingMoreProgressStyle(23);
        mRvList.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRvList.setAdapter(itemAdapter);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 30 px bottom gap except adapter position 0, which gets none.
                outRect.set(0, 0, 0, 30);
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.bottom = 0;
                }
            }
        });
        getLifecycleDispatcher();
    }

    private void getLifecycleDispatcher() {
        mRvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so initJoinPoints clears the list before adding;
                // load more moves on one page, for example from 2 to 3, and that page is appended.
                pageIndex = 1;
                initJoinPoints();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                initJoinPoints();
            }
        });

        // Any VirtualRechargeEvent starts an automatic refresh of the list.
        listSubscription = Rx2Bus.getInstance().toObservable(VirtualRechargeEvent.class)
                .subscribe(new Consumer<VirtualRechargeEvent>() {

                    private void onVirtualRecharge(VirtualRechargeEvent virtualRechargeEvent) {
                        mRvList.refreshauto();
                    }

                    @Override
                    public void accept(VirtualRechargeEvent virtualRechargeEvent) throws Exception {
                        onVirtualRecharge(virtualRechargeEvent);
                    }
                });
    }

    /**
     * 加载当前页的订单列表
     */
    private void initJoinPoints() {

        // The second argument is fixed at 1, and pageIndex picks the page.
        RechargeRequests.queryUserOrders(activity, 1, pageIndex, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    List<ItemListBean> list = JSON.parseArray(jsonObject.optString("list"), ItemListBean.class);
                    // Load more stays enabled only while the server reports another page.
                    mRvList.setLoadingMoreEnabled(jsonObject.optBoolean("hasNextPage"));

                    // The refresh or load-more indicator is finished before the result is applied;
                    // pageIndex decides which of the two.
                    finishRefreshOrLoad();
                    // An empty or null first page hides the list, shows the empty view and stops;
                    // an empty later page leaves the list as it is.
                    if (pageIndex == 1 && CollectionUtils.isEmpty(list)) {
                        ViewUtils.hide(mRvList);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setImageAndTip(R.mipmap.icon_basic_empty, "暂无订单");
                        return;
                    } else {
                        ViewUtils.show(mRvList);
                        ViewUtils.hide(mEmptyView);
                        mEmptyView.setVisibility(View.GONE);
                    }
                    // itemList can still be null if no visibility change has created it yet.
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }
                    // Page 1 replaces the list and later pages append: pages of 10, 10 and 4 items
                    // give 24 in all.
                    if (pageIndex == 1) {
                        itemList.clear();
                    }
                    if (list != null) {
                        itemList.addAll(list);
                    }
                    itemAdapter.setItems(itemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void finishRefreshOrLoad() {
        if (pageIndex == 1) {
            mRvList.refreshComplete();
        } else {
            mRvList.loadMoreComplete();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_item_list;
    }

    @Override
    protected boolean shouldTrack() {
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be a BaseActivity; any other host makes attaching throw
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    /*
     * Deprecated in API 23 but still needed for API 22 and lower
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // On API 23 and above, onAttach(Context) has already set the field, so this overload sets
        // it only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.activity = (BaseActivity) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // listSubscription is disposed whenever the fragment detaches.
        if (listSubscription != null) {
            listSubscription.dispose();
        }
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, itemList is replaced and a load follows 200
            // ms later. pageIndex is reset here, so that load starts from the first page.
            itemList = new ArrayList<>();
            pageIndex = 1;
            // The delayed load reads pageIndex when it runs, so a refresh or load more within
            // those 200 ms changes which page it fetches.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initJoinPoints();
                }
            }, 200);
        }
    }
}
