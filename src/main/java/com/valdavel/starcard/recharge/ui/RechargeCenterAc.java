/*
 * Phone top-up screen for call credit or mobile data, where the route's "type" extra (7 for data,
 * anything else for bills) decides which of two fragments is created and shown. A phone number can
 * arrive from typing, from the history popup, from a picked contact or from the stored account
 * number. Every source funnels into setPhoneNumber, which skips repeats, posts a PhoneChangeEvent
 * on the bus and, for a valid number, asks the server for province and carrier to show under the
 * field. Fragments report the chosen product through RechargeSelectChangeEvent, which sets
 * selectChangeEvent, the total price and the confirm button's state. Confirm requires the event's
 * phone to match the field, saves history, builds an order and routes to payment. Banners and a
 * recommendation grid load from the network independently of this flow.
 */
package com.valdavel.starcard.recharge.ui;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.bean.BannerBean;
import com.valdavel.basiclibrary.bean.OrderSuccessBean;
import com.valdavel.basiclibrary.bean.puhui.PhoneInfo;
import com.valdavel.basiclibrary.config.OrderCenterConfig;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.AlertDialogUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ContactsUtils;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.FragmentUtils;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.MoneyFormatter;
import com.valdavel.basiclibrary.utils.NumberParser;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.BannerImageLoader;
import com.valdavel.basiclibrary.widgets.banner.ConvenientBanner;
import com.valdavel.basiclibrary.widgets.banner.holder.HolderCreator;
import com.valdavel.basiclibrary.widgets.banner.listener.OnItemClickListener;
import com.valdavel.componentservice.router.RouterHelper;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.util.BannerRouter;
import com.valdavel.starcard.recharge.adapter.RechargeRecommendAdapter;
import com.valdavel.starcard.recharge.bean.BillSelectBean;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;
import com.valdavel.starcard.recharge.bean.EntertainmentOrderConfig;
import com.valdavel.starcard.recharge.bean.FlowSoldConfig;
import com.valdavel.starcard.recharge.bean.PhoneHistoryBean;
import com.valdavel.starcard.recharge.bean.RechargePayJson;
import com.valdavel.starcard.recharge.bean.RecommendInfoBean;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.contract.RechargeUrls;
import com.valdavel.starcard.recharge.contract.SelectCallback;
import com.valdavel.starcard.recharge.event.PhoneChangeEvent;
import com.valdavel.starcard.recharge.event.PhoneHistoryEvent;
import com.valdavel.starcard.recharge.event.RechargeSelectChangeEvent;
import com.valdavel.starcard.recharge.util.PhoneNumberHelper;
import com.valdavel.starcard.recharge.util.RechargeHistoryCache;
import com.valdavel.starcard.recharge.util.RechargeUtils;
import com.valdavel.starcard.recharge.util.StatsLogger;
import com.valdavel.starcard.recharge.widget.RechargePopupWindow;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话费、流量充值界面
 */
@Route(path = "/recharge/ui/RechargeCenterAc")
public class RechargeCenterAc extends BaseActivity implements SelectCallback {

    /**
     * Internal page codes held in currentType and matched against event page types; they differ
     * from the server codes 6 and 7 kept in rechargeType.
     */
    public static final int TYPE_BILL = 0;//话费类型
    public static final int TYPE_FLOW = 1;//流量类型
    /**
     * Together with the bare "90001", these are the codes for which proceErrorCodeWithMsg returns
     * false.
     */
    public static final String ERROR_CODE_SKIP_1 = "E90001";
    public static final String ERROR_CODE_SKIP_2 = "E90002";
    /**
     * Intent key written by startWithType; it matches the key the injector reads into
     * rechargeType.
     */
    public static String EXTRA_PAY_PHONE_TYPE = "type";
    /**
     * Set only in initData: TYPE_FLOW when rechargeType is 7, else TYPE_BILL.
     */
    public int currentType;//当前选中的类型
    //充值类型 6 话费 7 流量
    @Autowired(name = "type", desc = "话费 or 流量")
    int rechargeType;

    private List<BannerBean> bannerList;

    /**
     * A new popup is created each time the phone field gains focus while stored history exists; it
     * is dismissed on focus loss or on an outside touch.
     */
    private RechargePopupWindow phoneHistoryPopup;
    /**
     * Latest selection from a fragment, or null. A null or unselected event disables confirm, and
     * createOrder reads both the product and the phone from it.
     */
    private RechargeSelectChangeEvent selectChangeEvent;
    /**
     * Only one of these two fragments is created in initData, so the other stays null; the null
     * checks across the class use this to tell which page is active.
     */
    private PayPhoneBillFragment billFragment;
    private PayPhoneFlowFragment flowFragment;

    @BindView(R.id.rootView)
    RelativeLayout mLayout;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;

    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.bt_confirm)
    TextView mBtConfirm;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_fuhao)
    TextView mTvFuhao;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recharge_center_tv_title)
    TextView mTvSub;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_phone_desc)
    TextView mTvPhoneDesc;
    @BindView(R.id.recharge_center_tv_type)
    TextView mTvType;
    @BindView(R.id.recharge_center_fl)
    FrameLayout mFlCenter;
    @BindView(R.id.recharge_center_recommend_rv)
    RecyclerView mRvRecommend;
    private RechargeRecommendAdapter recommendAdapter;
    private List<RecommendInfoBean> recommendInfos;
    /**
     * Request code matched in onActivityResult when the contact picker returns.
     */
    public final int REQUEST_CONTACT = 100;
    /**
     * Last number handled by setPhoneNumber; a call with the same value returns early, so
     * consecutive duplicates are neither re-queried nor re-posted.
     */
    private String lastQueriedPhone = "";
    /**
     * Compared with the trimmed field text so the watcher skips text the activity set itself, as
     * fillUserPhone does by updating this first.
     */
    private String inputPhone = "";//监听手机号输入
    /**
     * Set as soon as initContact runs, before contacts finish loading; after that, queryPhoneInfo
     * labels numbers with a contact name or a not-in-contacts text.
     */
    boolean contactPicked = false;//是否拉取过通讯录
    /**
     * Normalized contacts; this stays null until the async load delivers, and it is passed as is
     * to the PhoneNumberHelper name lookups.
     */
    List<PhoneInfo> phoneInfos;
    private String pendingPhone;
    /**
     * Account phone read in fillUserPhone; when the queried number equals it, the description
     * shows the account username.
     */
    private String userPhone;
    private boolean phoneQueryPending = false;
    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        // The transparent status bar is applied only on API 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.recharge_ac_center1);
        StatsLogger.logEvent("RechargeCenterAc_page_view", "title", "RechargeCenterAc");
    }

    @Override
    protected boolean isCountFragment() {
        return true;
    }

    /**
     * Builds only the fragment for the chosen page and registers this activity as its
     * SelectCallback, so selectPosition and selectWithTag come back here. The data page also hides
     * the recommendation subtitle.
     */
    @Override
    protected boolean initData() {
        if (rechargeType == 7) {
            currentType = TYPE_FLOW;
            flowFragment = new PayPhoneFlowFragment();
            flowFragment.setStepCallback(this);
            mTvType.setText(ViewUtils.getString(R.string.recharge_center_flow));
            ViewUtils.hide(mTvSub);
        } else {
            currentType = TYPE_BILL;
            billFragment = new PayPhoneBillFragment();
            billFragment.setBillListener(this);
            mTvType.setText(ViewUtils.getString(R.string.recharge_center_bill));
        }

        return false;
    }

    @Override
    protected void initView() {
        //加载banner数据
        loadBanners();
        //初始化输入手机号码相关配置
        initPhoneHistory();
        // The selection listener is registered first; the call below then resets the price area to
        // the disabled 0.00 state.
        subscribeSelectChange();
        // Used for both page types: with a null event it only disables confirm and shows 0.00,
        // which is the same result on the data page.
        applyBillSelection(0, null);

        initContact();

        // Uses the same rechargeType test as initData, so the fragment shown is the one that was
        // created.
        FragmentUtils.showFragment(getSupportFragmentManager(), R.id.recharge_center_fl, rechargeType == 7 ? flowFragment : billFragment);

        initRecommendList();


    }
    @NeedPermission("permission_contacts")
    void initContact() {
        contactPicked = true;
        ContactsUtils.loadContacts().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PhoneInfo>>() {
            @Override
            public void accept(List<PhoneInfo> phoneInfoList) throws Exception {
                PhoneNumberHelper.normalizePhoneNumbers(phoneInfoList);
                LogUtils.error("phoneInfos---" + phoneInfoList.toString());
                phoneInfos = phoneInfoList;

            }
        });

    }

    /**
     * 监听
     */
    private void subscribeSelectChange() {
        // Events are routed by their page type, and only when the matching fragment exists, so an
        // event for the other page is ignored.
        addDisposable(RxBusHelper
                .observeEvent(RechargeSelectChangeEvent.class).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<RechargeSelectChangeEvent>() {
                    @Override
                    public void accept(RechargeSelectChangeEvent event) throws Exception {
                        int postType = event.getPageType();
                        //1.流量 0.话费
                        if (postType == TYPE_FLOW && flowFragment != null) {
                            applyFlowSelection(currentType, event);
                        } else if (postType == TYPE_BILL && billFragment != null) {
                            applyBillSelection(currentType, event);
                        }
                    }
                }));
    }

    /**
     * The price comes from the flow config matched to the selected product and falls back to 0.00
     * when no config matches. The bill version formats the product's own sold price instead.
     */
    private void applyFlowSelection(int currentType, RechargeSelectChangeEvent event) {

        if (event != null) {
            LogUtils.error("requestSelectChange--" + event.toString());
        }
        selectChangeEvent = event;
        if (selectChangeEvent == null || selectChangeEvent.isUnSelect()) {
            ViewUtils.setEnabled(mBtConfirm, false);
            ViewUtils.setDimmed(mTvFuhao, true);
            ViewUtils.setDimmed(mTvTotalPrice, true);
            mTvTotalPrice.setText("0.00");
        } else {
            ViewUtils.setEnabled(mBtConfirm, true);
            ViewUtils.setDimmed(mTvFuhao, false);
            ViewUtils.setDimmed(mTvTotalPrice, false);
            FlowSoldConfig flowSoldConfig = RechargeUtils.findSelectedFlowConfig(selectChangeEvent.getCurrentSelect());
            String sodaPriceString = flowSoldConfig != null ? MoneyFormatter.formatTwoDecimals(flowSoldConfig.getSoldPrice()) : "0.00";
            mTvTotalPrice.setText(sodaPriceString);
        }
    }

    /**
     * Unlike the data version, this reads getCurrentSelect() directly, so a selected event must
     * carry a current product.
     */
    private void applyBillSelection(int currentType, RechargeSelectChangeEvent event) {

        if (event != null) {
            LogUtils.error("requestSelectChange--" + event.toString());
        }
        selectChangeEvent = event;
        if (selectChangeEvent == null || selectChangeEvent.isUnSelect()) {
            ViewUtils.setEnabled(mBtConfirm, false);
            ViewUtils.setDimmed(mTvFuhao, true);
            ViewUtils.setDimmed(mTvTotalPrice, true);
            mTvTotalPrice.setText("0.00");
        } else {
            ViewUtils.setEnabled(mBtConfirm, true);
            ViewUtils.setDimmed(mTvFuhao, false);
            ViewUtils.setDimmed(mTvTotalPrice, false);

            String sodaPriceString = MoneyFormatter.formatTwoDecimals(selectChangeEvent.getCurrentSelect().getSoldPrice());
            mTvTotalPrice.setText(sodaPriceString);
        }
    }

    /**
     * 订阅填写号码信息
     */
    private void initPhoneHistory() {
        // The history listener is registered only if stored history exists at startup; if the
        // cache is empty then, picks from the popup have no listener for the life of this screen.
        List<PhoneHistoryBean> list = RechargeHistoryCache.loadHistory();
        if (CollectionUtils.isEmpty(list)) return;

        subscribePhoneHistory();
    }

    private void subscribePhoneHistory() {
        addDisposable(RxBusHelper
                .observeEvent(PhoneHistoryEvent.class).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<PhoneHistoryEvent>() {
                    @Override
                    public void accept(PhoneHistoryEvent phoneHistoryEvent) throws Exception {
                        LogUtils.error("PhoneHistoryEvent--" + phoneHistoryEvent.getBean().getNum());
                        PhoneHistoryBean phoneHistoryBean = phoneHistoryEvent.getBean();
                        if (phoneHistoryBean != null) {
                            // Passing true makes setPhoneNumber write the number into the field
                            // and move the cursor to its end.
                            setPhoneNumber(phoneHistoryBean.getNum(), true);
                        }

                    }
                }));
    }

    /**
     * 监听输入手机号
     */
    private void bindPhoneInput() {
        // Only afterTextChanged does any work: it trims the text and forwards it when it differs
        // from inputPhone, passing false because the text is already in the field.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                String editPhone = s.toString().trim();
                if (!inputPhone.equals(editPhone)) {
                    inputPhone = editPhone;
                    setPhoneNumber(editPhone, false);
                }

            }
        });
        // On focus gain, a history popup drops below the field only when stored history exists; on
        // focus loss, an open popup is dismissed.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    List<PhoneHistoryBean> lon = RechargeHistoryCache.loadHistory();
                    if (CollectionUtils.isEmpty(lon)) {
                        return;
                    }
                    phoneHistoryPopup = new RechargePopupWindow(RechargeCenterAc.this);
                    // 显示窗口
                    phoneHistoryPopup.showAsDropDown(mEtPhone);
                } else {
                    if (phoneHistoryPopup != null && phoneHistoryPopup.isShowing()) {
                        phoneHistoryPopup.dismiss();
                    }

                }
            }
        });


    }

    /**
     * The single entry point for every phone source. The repeat check and the lastQueriedPhone
     * update come before the view check. A valid number is posted with currentType on the bus and
     * then queried. For an invalid number, the warning is shown, and an event without a number is
     * posted only if the warning was not already showing, so further invalid keystrokes do not
     * repost.
     */
    private void setPhoneNumber(String phone, boolean isPopoWindow) {
        if (phone.equals(lastQueriedPhone)) return;
        lastQueriedPhone = phone;
        if (mEtPhone == null) {
            return;
        }
        if (isPopoWindow) {
            // When the watcher is bound, setting the text re-enters this method with the same
            // number, which then stops at the first check because lastQueriedPhone is already
            // updated.
            mEtPhone.setText(phone);

            mEtPhone.setSelection(phone.length());

        }
        boolean isLegalPhone = RechargeUtils.isValidPhone(phone);
        PhoneChangeEvent phoneChangeEvent = new PhoneChangeEvent();
        phoneChangeEvent.setPost(currentType);
        if (isLegalPhone) {
            phoneChangeEvent.setPhoneNum(phone);
            RxBusHelper.postEvent(phoneChangeEvent, PhoneChangeEvent.class);
            queryPhoneInfo(phone);
        } else {
            boolean changed = updatePhoneDesc(false, null);
            if (changed) {
                RxBusHelper.postEvent(phoneChangeEvent, PhoneChangeEvent.class);
            }
        }
    }

    /**
     * Returns true only when the shown text actually changes. With showDesc, phoneOperator is
     * shown in grey; otherwise the fixed invalid-number warning is shown in red. For example, a
     * second invalid entry while the warning is up returns false.
     */
    private boolean updatePhoneDesc(boolean showDesc, String phoneOperator) {
        if (showDesc) {
            if (!mTvPhoneDesc.getText().toString().equals(phoneOperator)) {
                mTvPhoneDesc.setText(phoneOperator);
                mTvPhoneDesc.setTextColor(getResources().getColor(R.color.color_6d6d6d_100));
                return true;
            }
        } else {
            String warnStrig = "请输入正确的手机号码";
            if (!mTvPhoneDesc.getText().toString().equals(warnStrig)) {
                mTvPhoneDesc.setText(warnStrig);
                mTvPhoneDesc.setTextColor(getResources().getColor(R.color.color_FF4040_100));
                return true;
            }
        }
        return false;
    }

    /**
     * Launches with the type under the key the injector reads; 7 opens the data page and any other
     * value opens the bill page.
     */
    public static void startWithType(Context a, int type) {
        Intent in = new Intent(a, RechargeCenterAc.class);
        in.putExtra(EXTRA_PAY_PHONE_TYPE, type);
        a.startActivity(in);
    }

    /**
     * Launches without a type extra, so rechargeType stays 0 and the bill page is shown.
     */
    public static void start(Context a) {
        Intent in = new Intent(a, RechargeCenterAc.class);
        a.startActivity(in);
    }

    /**
     * Opens the system contact picker; the result is handled in onActivityResult under
     * REQUEST_CONTACT.
     */
    @NeedPermission("permission_contacts")
    void goToContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        this.startActivityForResult(intent, REQUEST_CONTACT);
    }

    @OnClick({R.id.iv_back1, R.id.bt_confirm, R.id.iv_contacts})
    public void onViewClicked(View view) {
        // Quick repeated clicks are dropped for all three buttons.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back1:
                finish();
                break;
            case R.id.iv_contacts:
                goToContact();
                break;
            case R.id.bt_confirm: {
                // This local shadows the inputPhone field and reads the current field text
                // directly.
                String inputPhone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(inputPhone)) {
                    ToastUtils.showLong("请填写手机号");
                    return;
                }


                // Confirm proceeds only when a selection exists and its phone equals the field
                // text; otherwise it returns silently, for example after the number was edited and
                // no new selection has been posted.
                if (selectChangeEvent == null
                        || !(inputPhone.equals(selectChangeEvent.getPhoneNum()))
                        ) {
                    return;
                }
                // The number is saved to history, with any matching contact name, before the order
                // is created.
                PhoneHistoryBean phoneHistoryBean = new PhoneHistoryBean();
                phoneHistoryBean.setNum(inputPhone);
                String name = PhoneNumberHelper.findNameByNumber(phoneInfos, inputPhone);
                phoneHistoryBean.setName(name);
                RechargeHistoryCache.saveHistory(phoneHistoryBean);
                createOrder();

            }
            break;
        }
    }


    /**
     * On ACTION_DOWN, if the focused view is not an EditText or the touch falls outside it, the
     * phone field loses focus, the popup is closed and the keyboard is hidden before normal
     * dispatch. Other actions go to the window first and fall back to onTouchEvent when unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isTouchOutsideEditText(v, ev)) {
                mEtPhone.clearFocus();
                if (phoneHistoryPopup != null && phoneHistoryPopup.isShowing()) {
                    phoneHistoryPopup.dismiss();
                }

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch coordinates with the view's rectangle taken from getLocationInWindow. The
     * strict comparisons put the edges outside: a view at left 40 with width 200 covers x from 40
     * to 240, so x = 240 counts as outside. A null or non-EditText view always counts as outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return true;
    }

    //获取banner
    private void loadBanners() {
        // Posts a banner query with type 52, tagged with this class's simple name. Failures go to
        // handleFailure; error and empty responses leave the banner as it is.
        TreeMap treeMap = new TreeMap();
        treeMap.put("appkey", "YOUR_APP_KEY");
        treeMap.put("type", "52");
        Request request = HttpRequestHelper.buildTaggedPostRequest(ApiEndpoints.gatewayUrl + "/system/v1.0/banner/getBannerByType", treeMap, getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onResponse() {

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }

                    @Override
                    public void onData(String data) {
                        // The parsed list replaces bannerList before rendering, and the click
                        // listener later reads it by position.
                        bannerList = JSON.parseArray(data, BannerBean.class);
                        showBanners();
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
            }
        });
    }

    //获取手机号信息
    private void queryPhoneInfo(final String phone) {

        // The description is cleared first, so stale operator text is not shown while the request
        // is in flight.
        mTvPhoneDesc.setText("");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        Request request = HttpRequestHelper.buildTaggedPostRequest(RechargeUrls.MOBILE_INFO_URL, map, getClass().getSimpleName());
        ApiEndpoints.getApiService().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handleFailure(e);
                        // OkHttp runs failure callbacks off the main thread, so the warning update
                        // is posted back to the UI.
                        RechargeCenterAc.this.post(new Runnable() {
                            @Override
                            public void run() {
                                updatePhoneDesc(false, null);
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        handleCodeAndGetData(response, new ResponseCallback() {
                            @Override
                            public void onResponse() {
                            }

                            @Override
                            public void onError(String code, String msg) {
                                updatePhoneDesc(false, null);
                            }

                            @Override
                            public void onData(String data) {
                                try {
                                    JSONObject object = new JSONObject(data);
                                    String provinceName = object.optString("provinceName");
                                    String carriersName = object.optString("carriersName");
                                    // The reply is applied only if the field still holds the
                                    // queried number, so a late reply for an earlier number is
                                    // dropped.
                                    if (mEtPhone.getText().toString().trim().equals(phone)) {
                                        // The label is province followed by carrier with no
                                        // separator. For the account's own number it becomes
                                        // username(label); once contacts were requested it becomes
                                        // contactName(label); otherwise it is the label alone.
                                        String phoneOperator = provinceName + carriersName;

                                        if (phone.equals(userPhone)) {
                                            String name = ConfigManager.getInstance().getConfig("username").getValue();
                                            updatePhoneDesc(true, name + "(" + phoneOperator + ")");
                                        } else {
                                            if (contactPicked) {
                                                String name = PhoneNumberHelper.findNameByNumber(phoneInfos, phone);
                                                if (TextUtils.isEmpty(name)) {
                                                    // Once contacts were requested, a number with no
                                                    // matching contact shows a not-in-contacts text in
                                                    // place of a name.
                                                    name = "不在通讯录";
                                                }
                                                updatePhoneDesc(true, name + "(" + phoneOperator + ")");
                                            } else {
                                                updatePhoneDesc(true, phoneOperator);
                                            }
                                        }

                                    }
                                } catch (JSONException e) {
                                    // A malformed body shows the invalid-number warning, just as
                                    // an error response does.
                                    e.printStackTrace();
                                    updatePhoneDesc(false, null);

                                }
                            }

                            @Override
                            public void onEmpty() {
                            }
                        });
                    }
                });
    }

    //显示banner
    private void showBanners() {
        // A null or empty list hides the banner and stops here.
        if (bannerList == null || bannerList.size() == 0) {
            ViewUtils.hide(mConvenientBanner);
            return;
        } else {
            ViewUtils.show(mConvenientBanner);
        }
        List<String> bannerUrlList = new ArrayList<>();
        for (BannerBean bannerBean : bannerList) {
            bannerUrlList.add(AppUtils2.getImageUrl(bannerBean.getImg()));
        }
        // Height follows a 345:66 ratio of the screen width minus 32dp. For example, 1080px minus
        // 96px (32dp at density 3) gives 984, and 984 * 66 / 345 = 188 with integer division.
        int screenWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32);
        int bannerHeightAdaptive = screenWidth * 66 / 345;
        // The cast requires the banner's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mConvenientBanner.getLayoutParams();
        mLayoutParams.height = bannerHeightAdaptive;
        mConvenientBanner.setLayoutParams(mLayoutParams);

        mConvenientBanner.setPages(new HolderCreator() {
            @Override
            public Object createHolder() {
                return createLoader();
            }

            public BannerImageLoader createLoader() {
                return new BannerImageLoader();
            }
        }, bannerUrlList);
        ViewUtils.hide(mConvenientBanner.getLoPageTurningPoint());
        //设置为可轮播模式
        mConvenientBanner.setCanLoop(bannerUrlList.size() > 1);
        //开启自动翻页
        mConvenientBanner.startTurning(5000L);
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bounds check guards against positions past the list. A non-empty routeParams
                // URI is opened and returns early, so BannerRouter and the click stat run only for
                // banners without one.
                if (bannerList != null && bannerList.size() > position) {
                    BannerBean bannerBean = bannerList.get(position);
                    if (ViewUtils.isFastClick()) return;
                    String uri = bannerBean.getRouteParams();
                    if (!TextUtils.isEmpty(uri)) {
                        RouterHelper.openUri(uri);
                        return;
                    }

                    BannerRouter.handleBannerClick(RechargeCenterAc.this, bannerBean);
                    StatsLogger.logEvent("RechargeCenterAc_banner_click", "title", TextUtils.isEmpty(bannerBean.getTitle()) ? "  " : bannerBean.getTitle());
                }
            }
        });
    }

    @Override
    public boolean proceErrorCodeWithMsg(String code, String msg) {
        // Returns false for the three codes E90001, 90001 and E90002, and true for all others,
        // including a null code.
        return !(ERROR_CODE_SKIP_1.equals(code) || "90001".equals(code) || ERROR_CODE_SKIP_2.equals(code));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with null data is ignored, whatever the result code.
        if (data != null) {
            if (requestCode == REQUEST_CONTACT) {
                try {
                    String contactPhone = ContactsUtils.getContactPhone(this, data.getData());
                    if (!TextUtils.isEmpty(contactPhone)) {
                        // Every non-digit is stripped before use; for example, "12-34 56" becomes
                        // "123456".
                        String phone = Pattern.compile("[^0-9]").matcher(contactPhone).replaceAll("").trim();
                        setPhoneNumber(phone, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("联系人有误,请重新选择");
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Auto-turning is stopped only when the banner is visible and turning; a hidden banner is
        // left as is.
        if (mConvenientBanner.getVisibility() == View.VISIBLE) {
            if (mConvenientBanner.isTurning()) {
                mConvenientBanner.stopTurning();
            }
        }
    }

    /**
     * Skipped for data recharge. For bills, a five-column grid is filled from a request using the
     * bill code 6.
     */
    private void initRecommendList() {
        if (rechargeType == 7) {
            return;
        }
        recommendAdapter = new RechargeRecommendAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        mRvRecommend.setLayoutManager(gridLayoutManager);
        mRvRecommend.setAdapter(recommendAdapter);

        RechargeRequests.loadRecommendInfo(this, String.valueOf(6), new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String result) {
                List<RecommendInfoBean> list = JSON.parseArray(result, RecommendInfoBean.class);
                recommendInfos = list;
                showRecommendList();
            }
        });

    }

    private void showRecommendList() {
        // A null or empty result leaves the grid and its subtitle untouched; the subtitle is shown
        // only once recommendations arrive.
        if (CollectionUtils.isEmpty(recommendInfos)) return;
        ViewUtils.show(mTvSub);
        recommendAdapter.setItems(recommendInfos);

    }

    /**
     * Called by the fragment: position 0 with the bill fragment, or 1 with the data fragment,
     * triggers fillUserPhone; other combinations do nothing.
     */
    @Override
    public void selectPosition(int position) {
        if (position == 0 && billFragment != null) {
            fillUserPhone();
        } else if (position == 1 && flowFragment != null) {
            fillUserPhone();
        }

    }

    /**
     * Binds the input listeners right away and fills the stored account number on a later view
     * pass, so the watcher is already bound when the text is set. inputPhone is updated first, so
     * the watcher sees no change, and setPhoneNumber is then called directly. An empty account
     * number, or one equal to the current input, leaves the field alone.
     */
    public void fillUserPhone() {

        mEtPhone.post(new Runnable() {
            @Override
            public void run() {
                userPhone = ConfigManager.getInstance().getConfig("user_phone").getValue();
                if (StringUtils.isNotEmpty(userPhone) && !inputPhone.equals(userPhone)) {
                    inputPhone = userPhone;
                    mEtPhone.setText(userPhone);
                    setPhoneNumber(userPhone, false);
                }
            }
        });

        bindPhoneInput();


    }

    @Override
    public void selectWithTag(int currentType, String msg) {
        if (currentType == 0 && billFragment != null) {
            showErrorDialog(msg);
        } else if (currentType == 1 && flowFragment != null) {
            showErrorDialog(msg);
        }
    }

    private void showErrorDialog(String msg) {
        // The single confirm button has an empty action, so the dialog only informs the user.
        AlertDialogUtils.showConfirmWithLabels(this, msg, null, "确认", new AlertDialogUtils.ActionCallback() {
            @Override
            public void execute() {

            }
        });
    }

    /**
     * Relies on onViewClicked having checked that selectChangeEvent is non-null and matches the
     * field. The category comes from the bill fragment on the bill page and otherwise from
     * flowFragment.initJoinPoints(); a null category aborts with a toast.
     */
    private void createOrder() {
        BillSelectBean billSelectBean = selectChangeEvent.getCurrentSelect();
        //参数
        EntertainmentCenterBean currentCategorBean = currentType == TYPE_BILL && billFragment != null ? billFragment.getEntertainmentCenter() : flowFragment.initJoinPoints();
        if (currentCategorBean == null) {
            ToastUtils.showLong("获取分类信息失败，请重新查询！");
            return;
        }
        OrderCenterConfig orderCenterConfig = new OrderCenterConfig();
        orderCenterConfig.setOrderType(27);
        // The selected product's sold price is used for the order fee, the order price and the
        // real price alike.
        orderCenterConfig.setOrderFee(billSelectBean.getSoldPrice());

        EntertainmentOrderConfig entertainmentOrderConfig = new EntertainmentOrderConfig();
        entertainmentOrderConfig.setAccountName(AppUtils2.getUserDisplayName());
        entertainmentOrderConfig.setAccountNo(selectChangeEvent.getPhoneNum());
        entertainmentOrderConfig.setAppVersion(AppUtils2.getAppVersionName());
        entertainmentOrderConfig.setCid(currentCategorBean.getCid());
        entertainmentOrderConfig.setOrderPrice(String.valueOf(billSelectBean.getSoldPrice()));
        entertainmentOrderConfig.setPid(currentCategorBean.getId());
        entertainmentOrderConfig.setRealPrice(String.valueOf(billSelectBean.getSoldPrice()));
        FlowSoldConfig flowSoldConfig = null;
        flowSoldConfig = RechargeUtils.findSelectedFlowConfig(selectChangeEvent.getCurrentSelect());
        // For data, the sold id is the matched flow config's id, or "0" when none matches; for
        // bills it is the product's own id. Both are parsed with toIntSafe.
        entertainmentOrderConfig.setSoldId(NumberParser.toIntSafe(currentType == TYPE_FLOW ? (flowSoldConfig != null ? flowSoldConfig.getId() : "0") : billSelectBean.getId()));
        // Server codes are used here and in the stored order id: 7 for data and 6 for bills.
        entertainmentOrderConfig.setVoucherType(currentType == TYPE_FLOW ? 7 : 6);
        entertainmentOrderConfig.setSid(0);
        orderCenterConfig.setJson(JSON.toJSONString(entertainmentOrderConfig));
        SharedPrefsHelper.writeString(ViewUtils.getString(R.string.entertainment_order_id), currentType == TYPE_FLOW ? String.valueOf(7) : String.valueOf(6));
        RechargeRequests.createOrder(this, orderCenterConfig, new RechargeRequests.ResultCallback() {
            @Override
            public void onResult(String result) {
                OrderSuccessBean orderSuccessBean = JSON.parseObject(result, OrderSuccessBean.class);
                // Data orders go to startPay with order type "27". Bills build a PayInfo with the
                // server-returned order type and a serialized RechargePayJson note, then use
                // startPayNoResult.
                if (rechargeType == 7) {
                    PayRouter.startPay(RechargeCenterAc.this, new PayInfo.Builder(orderSuccessBean.getOrderSeq(), "27"));
                } else {

                    RechargePayJson rechargePayJson = new RechargePayJson(true);
                    PayInfo request = new PayInfo.Builder(orderSuccessBean.getOrderSeq(), orderSuccessBean.getOrderType()).setNote(com.alibaba.fastjson.JSON.toJSONString(rechargePayJson)).build();
                    PayRouter payRouter = RouterProxy.getRouter(PayRouter.class);
                    payRouter.startPayNoResult(RechargeCenterAc.this, request);

                }
            }
        });
        // Logged after the order request is started, regardless of what its callback later
        // receives.
        StatsLogger.logEvent("RechargeCenterAc_page_pay", "title", "Recharge_page_pay");
    }
}
