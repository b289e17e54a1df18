/*
 * Lists oil card products in a vertical RecyclerView. After the layout is set, initView sets the
 * adapter, then queries products with the arguments 2 and 1. It reads the "list" string from the
 * reply object, parses it as an array of EntertainmentCenterBean and passes the result to the
 * adapter. An outer reply that is not a JSON object is caught and printed, and the list stays as
 * it was.
 */
package com.valdavel.starcard.recharge.ui;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.OilCardCenterAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/recharge/ui/OilCardCenterActivity")
public class OilCardCenterActivity extends BaseActivity {
    @BindView(R.id.oil_center_rv)
    RecyclerView mRvCenter;
    private OilCardCenterAdapter adapter;

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void onCreateView() {
        // As on the other recharge screens, the base status bar handling is turned off and the bar
        // is made transparent only from Lollipop (API 21) on.
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_oil_card_center);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void initView() {
        adapter = new OilCardCenterAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvCenter.setLayoutManager(layoutManager);
        mRvCenter.setAdapter(adapter);
        RechargeRequests.queryProductsByCategory(this, 2, 1, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString returns an empty string rather than throwing when "list" is
                    // absent, so a reply without that key never reaches the catch block.
                    String data = jsonObject.optString("list");
                    List<EntertainmentCenterBean> bannerList = JSON.parseArray(data, EntertainmentCenterBean.class);
                    adapter.setItems(bannerList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
