/*
 * Shows the success screen after an entertainment order. initView fills a three-column
 * recommendation grid from a request keyed by an order id kept in shared preferences, wires the
 * two top bar exits, then asks the server for a reward on orderSeq. When that reply carries a
 * positive amount, a coin dialog appears and a sound plays. isStopped links the lifecycle to the
 * reward callback, so the dialog is skipped once the activity has stopped.
 */
package com.valdavel.starcard.recharge.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.audio.AudioPlayer;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.RechargeRecommendAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.RecommendInfoBean;
import com.valdavel.starcard.recharge.contract.RechargeUrls;
import com.valdavel.starcard.recharge.dialog.RechargeSuccessDialog;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

@Route(path = "/recharge/ui/EntertainmentSuccessActivity")
public class EntertainmentSuccessActivity extends BaseActivity {
    @BindView(R.id.entertainment_order_top_bar)
    TopbarLayout mTopBar;
    @BindView(R.id.recommend_ll_root)
    LinearLayout mLlRecommend;
    @BindView(R.id.entertainment_success_rv)
    RecyclerView mRvRecommend;

    /**
     * orderSeq is routed in under the extra name given here. It is the order posted by
     * requestReward and the detail opened on back.
     */
    @Autowired(name = "orderSeq", desc = "商品id")
    String orderSeq;
    @Autowired(name = "customData", desc = "其他数据")
    String customData;
    private List<RecommendInfoBean> recommendList;
    private RechargeRecommendAdapter recommendAdapter;
    /**
     * onStop sets this and initView clears it. The reward callback reads it so that a reply
     * arriving after the screen has stopped shows no dialog.
     */
    private boolean isStopped = false;

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void onCreateView() {
        // Turns off the base class flag isSetStatusBar. The status bar is made transparent here
        // instead, only on Lollipop (API 21) and above.
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_entertainment_success);
    }


    @Override
    protected boolean initData() {
        // The top bar's right text starts hidden or in another colour, so initData shows it and
        // turns it black to serve as the exit to the recharge center.
        ViewUtils.showView(mTopBar.rightText);
        mTopBar.rightText.setTextColor(Color.BLACK);
        return false;
    }

    @Override
    protected void initView() {
        isStopped = false;

        recommendAdapter = new RechargeRecommendAdapter(this);
        // Three cards per row. The recommendation beans fill the rows left to right.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvRecommend.setLayoutManager(gridLayoutManager);
        mRvRecommend.setAdapter(recommendAdapter);
        // The id comes from shared preferences under the key read from the string resource, not
        // from orderSeq. The reply is parsed as a JSON array of RecommendInfoBean and handed to
        // refreshRecommendList.
        RechargeRequests.loadRecommendInfo(this, SharedPrefsHelper.readString(getString(R.string.entertainment_order_id)), new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String json) {
                recommendList = JSON.parseArray(json, RecommendInfoBean.class);
                refreshRecommendList();
            }
        });

        mTopBar.setTopbarOptListener(new TopbarLayout.TopbarOptListener() {
            @Override
            public void onBackClick() {
                // Back leaves for the detail page of the same order and finishes this activity, so
                // the success page is not left in the back stack.
                RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                rechargeRouter.openEntertainmentDetail(orderSeq);
                EntertainmentSuccessActivity.this.finish();
            }
        });

        mTopBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text opens the recharge center with 6 as given and finishes this
                // screen in the same way.
                RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                rechargeRouter.openRechargeCenter(6);
                EntertainmentSuccessActivity.this.finish();
            }
        });
        // Runs last, after both listeners are in place. Its reply comes back asynchronously and
        // does not hold up the screen.
        requestReward();
    }

    private void requestReward() {
        // The TreeMap keeps parameters sorted by key. Only orderSeq is sent.
        TreeMap<String, String> parameters = new TreeMap<>();
        parameters.put("orderSeq", orderSeq);
        // The request is tagged with the class's simple name, so it can be told apart from other
        // requests.
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.GIVE_GOLD_URL,
                parameters, getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onData(String data) {
                        // Empty data means there is no reward to show. A network failure, an empty
                        // result and a server error reach no-op callbacks, so the screen stays
                        // silent.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }
                        try {
                            // For example, "2.5" parses to 2.5 and shows the dialog. "0" or "-1"
                            // shows nothing. A non-numeric value throws, and the throw is caught
                            // and printed below.
                            double amount = Double.parseDouble(data);
                            if (amount > 0 && !isStopped) {
                                showRewardDialog(amount);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse() {

                    }

                    @Override
                    public void onError(String err, String msg) {

                    }
                });
            }
        });
    }

    /**
     * The dialog is shown before the sound is tried, so a missing or unreadable gold.mp3 asset
     * only prints a stack trace and the dialog stays up.
     */
    private void showRewardDialog(double amount) {
        RechargeSuccessDialog.showWithCoins(EntertainmentSuccessActivity.this, amount);
        try {
            AssetFileDescriptor descriptor = BaseApplication.getAppContext().getAssets().openFd("gold.mp3");
            AudioPlayer.playAsset(descriptor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list leaves the adapter's current items in place instead of clearing the
     * grid.
     */
    private void refreshRecommendList() {
        if (CollectionUtils.isNotEmpty(recommendList)) {
            recommendAdapter.setItems(recommendList);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }
}
