/*
 * Collects an oil card account number for the product routed in as "data" and moves on to the
 * order screen. initView loads the account numbers used before for the product's keyId, preselects
 * the first one and puts it in the edit text. Tapping a history row puts that row's number in the
 * field instead. The submit button checks the field is not blank, queries account info with the
 * keyId, the typed number and the channelId, and routes the parsed AccountInfoBean with the
 * product id to the order page.
 */
package com.valdavel.starcard.recharge.ui;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.OilCardHistoryAdapter;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;
import com.valdavel.starcard.recharge.bean.OilCardHistoryBean;
import com.valdavel.starcard.recharge.event.AccountInfoBean;

import java.util.List;

@Route(path = "/recharge/ui/OilCardHistoryActivity")
public class OilCardHistoryActivity extends BaseActivity {
    @BindView(R.id.oil_history_top_bar)
    TopbarLayout mTopBar;
    @BindView(R.id.oil_history_title)
    TextView mTvTitle;
    @BindView(R.id.oil_history_et)
    EditText mEtHistory;
    @BindView(R.id.oil_history_rv)
    RecyclerView mRvHistory;
    @BindView(R.id.oil_history_tv)
    TextView mTvSub;


    /**
     * The routed product must be present. initView calls getKeyId and getTitle on it without a
     * null check.
     */
    @Autowired(desc = "油卡信息", name = "data")
    EntertainmentCenterBean oilCardInfo;
    private List<OilCardHistoryBean> historyList;
    private OilCardHistoryAdapter historyAdapter;
    /**
     * Set by showHistoryList and by the adapter's select callback. bindOilCard sends the edit
     * text's content, so a number the user edits by hand wins over this selection.
     */
    private OilCardHistoryBean selectedHistory;

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_oil_card_history);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void initView() {
        historyAdapter = new OilCardHistoryAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvHistory.setLayoutManager(layoutManager);
        mRvHistory.setAdapter(historyAdapter);
        // The keyId is sent as a string. The reply is parsed as a JSON array of
        // OilCardHistoryBean.
        RechargeRequests.loadAccountInfoList(this, String.valueOf(oilCardInfo.getKeyId()), new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String json) {
                historyList = JSON.parseArray(json, OilCardHistoryBean.class);
                showHistoryList();
            }
        });

        historyAdapter.setListener(new OilCardHistoryAdapter.OnHistorySelectListener() {
            @Override
            public void onSelect(OilCardHistoryBean bean) {
                selectedHistory = bean;
                // A null selection leaves the field as it is. Otherwise the cursor moves to the
                // end of the new number.
                if (selectedHistory != null) {
                    mEtHistory.setText(selectedHistory.getAccountNo());
                    mEtHistory.setSelection(mEtHistory.getText().length());
                }
            }
        });

        mTvTitle.setText(oilCardInfo.getTitle());
        // The hint is built by formatting the oil_order_title string with the product title. It is
        // then sized at 20 dip through the span, with true meaning dip units, so its size is set
        // apart from the typed text's size.
        SpannableString hint = new SpannableString(String.format(ViewUtils.getString(R.string.oil_order_title), oilCardInfo.getTitle()));
        hint.setSpan(new AbsoluteSizeSpan(20, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtHistory.setHint(new SpannedString(hint));

        mEtHistory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself, for focus and
                // the keyboard, while the cursor is made visible.
                mEtHistory.setCursorVisible(true);
                return false;
            }
        });

        mEtHistory.setSelection(mEtHistory.getText().length());

    }

    private void showHistoryList() {
        // With no history, the label in mTvSub is hidden and the field and adapter stay as they
        // are.
        if (CollectionUtils.isEmpty(historyList)) {
            ViewUtils.hideView(mTvSub);
            return;
        }
        ViewUtils.showView(mTvSub);
        // The first entry is marked selected before setItems, so the adapter draws it selected.
        // For a list of three, entry 0 fills the field and the other two stay unselected.
        historyList.get(0).setSelect(true);
        selectedHistory = historyList.get(0);
        mEtHistory.setText(historyList.get(0).getAccountNo());
        mEtHistory.setSelection(mEtHistory.getText().length());
        historyAdapter.setItems(historyList);
    }

    @OnClick(R.id.oil_history_bt)
    public void onViewClick(View view) {
        // This check adds to the DebouncingOnClickListener the binding puts on the button.
        if (ViewUtils.isFastClick()) return;
        // isBlank treats text of only spaces as empty, so a long toast is shown and no request is
        // made.
        if (StringUtils.isBlank(mEtHistory.getText().toString())) {
            ToastUtils.showLong("请填写油卡号码");
        } else {
            bindOilCard();
        }
    }

    private void bindOilCard() {
        // The keyId, the typed number and the channelId go out as strings. The reply is parsed
        // into a single AccountInfoBean.
        RechargeRequests.queryAccountInfo(this, String.valueOf(oilCardInfo.getKeyId()), mEtHistory.getText().toString(), String.valueOf(oilCardInfo.getChannelId()), new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String json) {
                AccountInfoBean bean = JSON.parseObject(json, AccountInfoBean.class);
                sendAccountInfo(bean);
            }
        });
    }

    private void sendAccountInfo(AccountInfoBean bean) {
        // A null bean stops here and nothing is routed.
        if (bean == null) return;
        RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
        // The order screen receives the product's id, not the keyId used in the two requests.
        rechargeRouter.openOilCardOrder(String.valueOf(oilCardInfo.getId()), bean);
    }
}
