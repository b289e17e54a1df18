/*
 * Shows a four-column grid of entertainment products fetched through
 * RechargeRequests.queryProductsByCategory, and switches between the grid with its title and an
 * empty-state layout depending on the result. onCreateView sets a transparent status bar on
 * Lollipop and later, then inflates the layout. initView attaches the layout manager, spacing
 * decoration and adapter before starting the request, so the callback always has an adapter to
 * fill. A view event is logged through StatsLogger each time initView runs.
 */
package com.valdavel.starcard.recharge.ui;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.EntertainmentCenterAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;
import com.valdavel.starcard.recharge.util.StatsLogger;
import com.valdavel.starcard.recharge.widget.TopSpacingItemDecoration;

import java.util.List;

@Route(path = "/recharge/ui/EntertainmentCenterActivity")
public class EntertainmentCenterActivity extends BaseActivity {

    @BindView(R.id.entertainment_center_rv)
    RecyclerView mRvCenter;
    @BindView(R.id.entertainment_center_tv)
    TextView entertainment_center_tv;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    private EntertainmentCenterAdapter adapter;

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_entertainment_center);

    }

    @Override
    protected void initView() {
        adapter =new EntertainmentCenterAdapter(this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        mRvCenter.setLayoutManager(gridLayoutManager);
        mRvCenter.addItemDecoration(new TopSpacingItemDecoration(3,30));
        mRvCenter.setAdapter(adapter);

        loadEntertainmentList();
        StatsLogger.logEvent("EntertainmentCenterActivity_video_view","title","EntertainmentCenterActivity");
    }

    private void loadEntertainmentList() {

        // Asks for category 4, page 1; the reply is a JSON object whose "list" field holds the
        // product array.
        RechargeRequests.queryProductsByCategory(this, 4, 1, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String s) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    // A null object, or a null or empty list, shows the empty layout. Any parse
                    // exception is only printed, which leaves the views as they were.
                    if (jsonObject != null) {
                        List<EntertainmentCenterBean> beans = JSON.parseArray(jsonObject.getString("list"), EntertainmentCenterBean.class);
                        if (CollectionUtils.isNotEmpty(beans)) {
                            setListVisible(true);
                            adapter.setItems( beans);
                        } else {
                            setListVisible(false);
                        }
                    } else {
                        setListVisible(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The grid and its title always share one visibility, and the empty layout takes the opposite
     * one; for example, visible=false gives GONE, GONE and VISIBLE.
     */
    private void setListVisible(boolean visible) {
        mRvCenter.setVisibility(visible ? View.VISIBLE : View.GONE);
        entertainment_center_tv.setVisibility(visible ? View.VISIBLE : View.GONE);
        rl_empty.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected boolean initData() {
        return false;
    }
}
