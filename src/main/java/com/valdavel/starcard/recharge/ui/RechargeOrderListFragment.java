/*
 * Shows the user's recharge orders as a paged, pull-to-refresh list. `initViews` sets up the list
 * and loads page 1. `loadData` installs the refresh and load-more listeners, which reset or
 * advance `pageNo` and call `loadOrders`. A successful payment result and any
 * `VirtualRechargeEvent` on the bus also reload from page 1. `loadOrders` snapshots `pageNo` into
 * `requestPage` and sends the query; the callback then replaces or appends to `orderList`,
 * switches the empty view and enables or disables load-more. `pageNo`, `requestPage` and
 * `orderList` are shared by all of these callbacks.
 */
package com.valdavel.starcard.recharge.ui;

import android.graphics.Rect;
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
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.widgets.EmptyView;
import com.valdavel.paylibrary.PayResultListener;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.RechargeOrderListAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.ItemListBean;
import com.valdavel.starcard.recharge.event.VirtualRechargeEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeOrderListFragment extends BaseFragment implements PayResultListener {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.root_view)
    RelativeLayout mLayout;
    /**
     * Page to fetch next; 1 means a fresh load that replaces the list, and larger values append.
     */
    private int pageNo = 1;
    /**
     * Copy of `pageNo` taken when a request is sent, so the response decides between replace and
     * append by the page it actually asked for.
     */
    private int requestPage = 1;
    /**
     * Bus subscription for recharge events, disposed in `onDetach`.
     */
    private Disposable subscription;
    RechargeOrderListAdapter adapter;
    /**
     * Orders from all pages loaded so far, in request order; the adapter is always handed this
     * same list.
     */
    private List<ItemListBean> orderList;

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            new HashMap<>();
        }
    }

    @Override
    protected boolean shouldTrack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_orderlist;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        orderList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        adapter = new RechargeOrderListAdapter(context, mLayout);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.addFootView();
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(23);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setAdapter(adapter);
        // Every item gets a 30-pixel gap below it and no offset on its other sides.
        xRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 30);
            }
        });
        // Reset before the first load so its response is treated as page 1 and replaces
        // `orderList`.
        pageNo = 1;
        loadOrders();
    }

    /**
     * Stops the list's progress indicator on the host activity's thread. It picks
     * `refreshComplete` when `pageNo` is 1 and `loadMoreComplete` otherwise, reading `pageNo` when
     * the runnable runs. The null check skips the call once the view has been unbound.
     */
    private void getLifecycleDispatcher() {
        ((BaseActivity) context).post(new Runnable() {
            @Override
            public void run() {
                if (null != xRecyclerView) {
                    if (pageNo == 1) {
                        xRecyclerView.refreshComplete();
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // Both actions run after a 50 ms delay. Refresh sets `pageNo` to 1, while load-more
        // increments it, e.g. from 2 to 3, before calling `loadOrders`.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        loadOrders();
                    }
                }, 50);
            }

            @Override
            public void onLoadMore() {
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo++;
                        loadOrders();
                    }
                }, 50);
            }
        });
        initJoinPoints();
    }

    private void initJoinPoints() {
        // Registered here and unregistered in `onDestroyView`, so payment results reach this
        // fragment only while it has a view.
        PayUtils.registerPayCallBack(this);
        // The raw `Consumer` receives `Object`, so each event is cast. Any recharge event triggers
        // a reload from page 1, whatever the event contains.
        subscription = Rx2Bus.getInstance().toObservable(VirtualRechargeEvent.class)
            .subscribe(new Consumer() {
                @Override
                public void accept(Object event) throws Exception {
                    handleEvent((VirtualRechargeEvent) event);
                }

                public void handleEvent(VirtualRechargeEvent obj) {
                    pageNo = 1;
                    loadOrders();
                }
            });

    }

    @Override
    public void onPayResult(PayResultConverter payResultConverter) {
        // Only a "success" status reloads; other statuses are ignored. The reload waits 1500 ms
        // before fetching page 1.
        if ("success".equals(payResultConverter.getResultStatus())) {
            ThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNo = 1;
                    loadOrders();
                }
            }, 1500);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PayUtils.unRegisterPayCallBack(this);
    }

    private void loadOrders() {
        requestPage = pageNo;
        // The cast requires the host activity to be a `BaseActivity`, otherwise it throws
        // `ClassCastException`.
        RechargeRequests.queryUserOrders((BaseActivity) getActivity(),
          2,
          requestPage,
          new RechargeRequests.ResultCallback() {
              @Override
              public void onResult(String result) {
                  try {
                      JSONObject object = new JSONObject(result);
                      // `list` is parsed into beans, and `hasNextPage` turns load-more on or off;
                      // a missing `hasNextPage` reads as false and disables it.
                      List<ItemListBean> list = JSON.parseArray(object.optString("list"), ItemListBean.class);
                      xRecyclerView.setLoadingMoreEnabled(object.optBoolean("hasNextPage"));
                      // The indicator is stopped before the content branches, so it also stops on
                      // the empty-page path that returns early.
                      getLifecycleDispatcher();
                      // An empty first page shows the empty view with its tip, clears the adapter
                      // and returns without touching `orderList`. An empty later page, e.g. page
                      // 3, instead hides the empty view and appends nothing.
                      if (requestPage == 1 && CollectionUtils.isEmpty(list)) {
                          mEmptyView.setVisibility(View.VISIBLE);
                          mEmptyView.setImageAndTip(R.mipmap.icon_basic_empty, "暂无订单");
                          adapter.setItems(null);
                          return;
                      } else {
                          mEmptyView.setVisibility(View.GONE);
                      }
                      // A page-1 response replaces the list: for example, after pages 1 and 2 are
                      // loaded, a refresh clears both pages and keeps only the new page 1.
                      if (requestPage == 1) {
                          orderList.clear();
                      }
                      // Guards against a null parse result, e.g. when the response has no `list`
                      // field on a later page.
                      if (list != null) {
                          orderList.addAll(list);
                      }
                      adapter.setItems(orderList);
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
              }
          });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The bus subscription is disposed whenever the fragment detaches.
        if (subscription != null) {
            subscription.dispose();
        }
    }

}
