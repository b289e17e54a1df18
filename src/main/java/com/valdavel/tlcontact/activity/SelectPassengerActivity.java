/*
 * Lets the user pick passengers from the account's saved list and returns the checked ones to the
 * caller. onCreate reads the caller's limits from the Intent, sets up the list and starts an
 * automatic refresh, whose listener calls requestPassengers. The response string is parsed off the
 * main thread in parsePassengers, which pre-checks certificate numbers chosen earlier.
 * showPassengers then fills the shared passengers list the adapter draws from. Taps go through
 * onSelect, which keeps checkedCount in step with the checked items and caps it at maxNum, while
 * EditPassengerEvent bus events are applied at clickPosition.
 */
package com.valdavel.tlcontact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.api.ResultObserver;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.tlcontact.R;
import com.valdavel.tlcontact.R2;
import com.valdavel.tlcontact.adapter.SelectPassengerAdapter;
import com.valdavel.tlcontact.api.ContactApi;
import com.valdavel.tlcontact.bean.PassengerBen;
import com.valdavel.tlcontact.decoration.SpacingItemDecoration;
import com.valdavel.tlcontact.event.EditPassengerEvent;
import com.valdavel.tlcontact.passenger.CertUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectPassengerActivity extends BaseActivity implements TopbarLayout.TopbarOptListener, SelectPassengerAdapter.SelectListener {

    @BindView(R2.id.air_topbar)
    TopbarLayout mAirTopbar;
    @BindView(R2.id.rcy_air)
    XRecyclerView mRcyAir;
    @BindView(R2.id.rl_add)
    RelativeLayout mRlAdd;

    /**
     * A response with fewer than PAGE_SIZE items turns load-more off in showPassengers.
     */
    public final int PAGE_SIZE = 20;
    public final int initialPage = 1;
    private boolean isLoadMore;
    private int pageIndex;

    /**
     * checkedCount tracks how many entries in passengers have isListItemCheck set; clickPosition
     * is the row last opened for editing and is where bus events are applied.
     */
    private int checkedCount, clickPosition;
    private boolean onlyAdult, fromDoorTicket;
    private String airStartDate;

    /**
     * Certificate numbers the caller already chose; parsePassengers reads it for every parsed
     * entry, so the launching Intent must supply it.
     */
    private ArrayList<String> selectedCertNos;
    private int maxNum;
    /**
     * The same instance is handed to the adapter in initRecyclerView, so it is mutated in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<PassengerBen> passengers = new ArrayList<>();
    public static final String EXTRA_SELECTED_PASSENGER = "extra_selected_passenger";
    public static final String EXTRA_ALLOW_MAX_NUM = "extra_allow_max_num";
    public static final String EXTRA_IS_ONLY_ADULT = "extra_is_only_adult";
    public static final String EXTRA_IS_FROM_DOOR_TICKET = "extra_is_from_door_ticket";
    public static final String EXTRA_IS_FROM_DOOR_TICKET_GET = "extra_is_from_door_ticket_get";

    public static final String EXTRA_AIR_START_DATE = "extra_air_start_date";
    public static final String RESULT_SELECTED_PASSENGER = "result_selected_passenger";
    private SelectPassengerAdapter adapter;

    public void setListeners() {
        mRlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the add screen without expecting a result; the list is brought up to date
                // by the EditPassengerEvent subscription, whose last branch reloads everything.
                v.getContext().startActivity(new Intent(v.getContext(), AddPassengerActivity.class)
                        .putExtra(EXTRA_IS_FROM_DOOR_TICKET, fromDoorTicket).putExtra(EXTRA_AIR_START_DATE, airStartDate));
            }
        });
        findView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the checked rows in display order; this list is what the caller
                // receives.
                ArrayList<PassengerBen> list = new ArrayList<>();
                for (PassengerBen passengerBen : passengers) {
                    if (passengerBen.isListItemCheck) {
                        list.add(passengerBen);
                    }
                }
                // The ticket flow skips the companion rule below.
                if (!fromDoorTicket) {
                    int adult = CertUtils.countAdults(list);
                    int child = CertUtils.countChildren(list);
                    // Each adult may accompany at most two children: with 1 adult and 3 children,
                    // 2 < 3, so a dialog is shown and the activity stays open; with 2 children it
                    // passes.
                    if (adult * 2 < child) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SelectPassengerActivity.this);
                        builder.setMessage("抱歉，儿童必须在成人陪同下登机，一名成人最多携带两名儿童乘客登机").setPositiveButton("知道了", null);
                        builder.create().show();
                        return;
                    }
                }
                // The ArrayList goes in as a Serializable extra under RESULT_SELECTED_PASSENGER.
                Intent intent = new Intent();
                intent.putExtra(RESULT_SELECTED_PASSENGER, list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onCreateView() {
        setContentView(R.layout.travel_activity_passenger_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoDismissProgress = false;
        mAirTopbar.setTopbarOptListener(this);
        // The caller supplies the limits here; maxNum falls back to 9 when absent, and the boolean
        // flags default to false.
        selectedCertNos = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_SELECTED_PASSENGER);
        maxNum = getIntent().getIntExtra(EXTRA_ALLOW_MAX_NUM, 9);
        onlyAdult = getIntent().getBooleanExtra(EXTRA_IS_ONLY_ADULT, false);
        fromDoorTicket = getIntent().getBooleanExtra(EXTRA_IS_FROM_DOOR_TICKET, false);
        airStartDate = getIntent().getStringExtra(EXTRA_AIR_START_DATE);
        // Only the ticket flow changes the title and the add-button text; the flight flow keeps
        // the layout's defaults.
        if (fromDoorTicket) {
            // This extra tells picking a ticket collector apart from picking travellers.
            boolean calledFlag = getIntent().getBooleanExtra(EXTRA_IS_FROM_DOOR_TICKET_GET, false);
            if (calledFlag) {
                //从取票页进入
                mAirTopbar.setTitle("选择取票人");
            } else {
                mAirTopbar.setTitle("选择出行人");
            }
            ((TextView) findViewById(R.id.tv_add_tip)).setText("新增出行人");
        }
        initRecyclerView();
        // With isAutoRefresh true this only triggers the refresh header; the actual request comes
        // from the loading listener's onRefresh.
        requestPassengers(false, true);
        // Events are delivered on the main thread because the handler mutates passengers and
        // notifies the adapter.
        addDisposable(RxBusHelper.observeEvent(EditPassengerEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EditPassengerEvent>() {
            @Override
            public void accept(EditPassengerEvent editPassengerEvent) throws Exception {
                handleEvent(editPassengerEvent);
            }

            public void handleEvent(EditPassengerEvent attachResultEvent) throws Exception {
                // Events raised for the pre-order page belong to another screen and are ignored
                // here.
                if (attachResultEvent.isFromPreOrderPage) {
                    return;
                }
                // Delete and edit both act on clickPosition, so they assume the list has not been
                // reloaded or reordered since onEdit recorded it.
                if (attachResultEvent.isDetele) {
                    passengers.remove(clickPosition);
                    adapter.notifyDataSetChanged();
                } else if (attachResultEvent.isEdit) {
                    // Copies each field onto the existing object instead of replacing it, so its
                    // isListItemCheck state survives the edit.
                    passengers.get(clickPosition).setCertType(attachResultEvent.bean.getCertType());
                    passengers.get(clickPosition).setCreated(attachResultEvent.bean.getCreated());
                    passengers.get(clickPosition).setSex(attachResultEvent.bean.getSex());
                    passengers.get(clickPosition).setType(attachResultEvent.bean.getType());
                    passengers.get(clickPosition).setUid(attachResultEvent.bean.getUid());
                    passengers.get(clickPosition).setCertNo(attachResultEvent.bean.getCertNo());
                    passengers.get(clickPosition).setPhone(attachResultEvent.bean.getPhone());
                    passengers.get(clickPosition).setName(attachResultEvent.bean.getName());
                    passengers.get(clickPosition).setTableNum(attachResultEvent.bean.getTableNum());
                    passengers.get(clickPosition).setId(attachResultEvent.bean.getId());
                    passengers.get(clickPosition).setUpdated(attachResultEvent.bean.getUpdated());
                    passengers.get(clickPosition).setBornDate(attachResultEvent.bean.getBornDate());
                    passengers.get(clickPosition).setIsDel(attachResultEvent.bean.isIsDel());
                    // Age flags depend on the birth data and the flight date, so they are
                    // recomputed after the copy.
                    CertUtils.updateAgeFlags(passengers.get(clickPosition), airStartDate);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any event that is neither a delete nor an edit reloads the whole list.
                    mRcyAir.refreshauto();
                }
            }

        }));
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initRecyclerView() {
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(SelectPassengerActivity.this, .5f, false);
        mRcyAir.addItemDecoration(itemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcyAir.setItemAnimator(new DefaultItemAnimator());
        mRcyAir.setRefreshProgressStyle(22);
        mRcyAir.setArrowImageView(R.mipmap.iconfont_downgrey);
        mRcyAir.setLayoutManager(linearLayoutManager);
        // Load-more is off from the start and onLoadMore is empty, so the list is a single page
        // refreshed as a whole.
        mRcyAir.setLoadingMoreEnabled(false);
        XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestPassengers(false, false);
            }

            @Override
            public void onLoadMore() {
            }
        };
        mRcyAir.setLoadingListener(loadingListener);
        // The activity is passed as the SelectListener, so row taps reach onEdit and onSelect.
        adapter = new SelectPassengerAdapter(passengers, this);
        mRcyAir.setAdapter(adapter);
    }

    /**
     * 获取出行人列表
     *
     * @param isLoadMore    是否加载更多
     * @param isAutoRefresh 是否通过自动刷新触发
     */
    public void requestPassengers(boolean isLoadMore, boolean isAutoRefresh) {
        // Stored in a field because the response callbacks read it later to choose between
        // appending and replacing.
        this.isLoadMore = isLoadMore;
        if (isAutoRefresh) {
            mRcyAir.refreshauto();
            return;
        }
        if (!isLoadMore) {
            // A refresh restarts pageIndex at 1; showPassengers increments it after each non-empty
            // result.
            pageIndex = 1;
        }
        // not clearDisposable(): the EditPassengerEvent subscription is kept there too, and a reload must not end it
        ApiFactory.getInstance().create(ContactApi.class)
                .getByUserId(fromDoorTicket ? "11" : "4", "YOUR_APP_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver(SelectPassengerActivity.this) {
                    @Override
                    public void onData(Object t) {
                        // The observer delivers the body as a raw JSON string, cast here before
                        // parsing.
                        String json = (String) t;
                        handleResponse(json);
                    }

                    public void handleResponse(final String json) {
                        // checkedCount is reset only on a full refresh, because parsePassengers
                        // counts pre-checked items from zero; on load-more it keeps counting on
                        // top of existing selections.
                        if (!isLoadMore) {
                            checkedCount = 0;
                        }
                        parsePassengers(json);
                    }
                });
    }

    public void parsePassengers(final String json) {
        Observable.create(new ObservableOnSubscribe<List<PassengerBen>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PassengerBen>> emitter) throws Exception {
                // Parsing and age-flag work run on the io scheduler; the result is delivered on
                // the main thread.
                List<PassengerBen> passengerBens = JSONArray.parseArray(json, PassengerBen.class);
                if (CollectionUtils.isNotEmpty(passengerBens)) {
                    try {
                        for (PassengerBen passengerBen : passengerBens) {
                            // Pre-checks only entries whose certificate number was chosen before
                            // and whose type is 1, and stops once maxNum is reached: with maxNum 2
                            // and three matching entries, the first two are checked and the third
                            // is left unchecked.
                            if (selectedCertNos.contains(passengerBen.getCertNo())) {
                                if (passengerBen.getType() == 1) {
                                    if (checkedCount + 1 <= maxNum) {
                                        passengerBen.isListItemCheck = true;
                                        checkedCount++;
                                    }
                                }
                            }
                            //获取证件状态
                            CertUtils.updateAgeFlags(passengerBen, airStartDate);
                        }
                    } catch (Exception e) {
                        // An exception ends the loop but the list is still emitted, so the
                        // remaining entries keep their default flags.
                        e.printStackTrace();
                    }
                }
                // A null or empty parse emits an empty list, so showPassengers still clears the
                // screen and stops the refresh header.
                if (CollectionUtils.isNotEmpty(passengerBens)) {
                    emitter.onNext(passengerBens);
                } else {
                    emitter.onNext(new ArrayList<PassengerBen>());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<PassengerBen>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered with the activity's disposables, so delivery is dropped once they are
                // disposed.
                addDisposable(d);
            }

            @Override
            public void onNext(List<PassengerBen> passengerBens) {
                showPassengers(isLoadMore, passengerBens);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showPassengers(boolean isLoadMore, List<PassengerBen> passengerBens) {
        // A non-empty result replaces the list on refresh or is appended on load-more; an empty
        // one clears it only on refresh.
        if (!CollectionUtils.isEmpty(passengerBens)) {
            if (isLoadMore) {
                passengers.addAll(passengerBens);
            } else {
                passengers.clear();
                passengers.addAll(passengerBens);
            }
            pageIndex++;
        } else {
            if (!isLoadMore) {
                passengers.clear();
            }
            mRcyAir.setLoadingMoreEnabled(false);
        }
        // Fewer than PAGE_SIZE items, say 12 of 20, means there is no further page, so load-more
        // stays off.
        if (passengerBens == null || passengerBens.size() < PAGE_SIZE) {
            mRcyAir.setLoadingMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();
        // Both completion calls run so that whichever indicator started the request is stopped.
        mRcyAir.loadMoreComplete();
        mRcyAir.refreshComplete();
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    public void onEdit(int position) {
        // Remembered so the EditPassengerEvent handler knows which row to update or remove.
        this.clickPosition = position;
        AddPassengerActivity.start(SelectPassengerActivity.this, passengers.get(position), false, fromDoorTicket, airStartDate);
    }

    @Override
    public void onSelect(int position) {
        // The ticket flow has its own rules: certType must be 1 with a certificate number, a phone
        // number is required, and the age and adult-only checks do not apply.
        if (fromDoorTicket) {
            if (passengers.get(position).getCertType() != 1 || TextUtils.isEmpty(passengers.get(position).getCertNo())) {
                ToastUtils.showShort("门票仅支持身份证信息，请更新个人信息");
                return;
            }
            if (TextUtils.isEmpty(passengers.get(position).getPhone())) {
                ToastUtils.showShort("缺少联系方式，请更新个人信息");
                return;
            }
            // Unchecking is always allowed and frees one slot.
            if (passengers.get(position).isListItemCheck) {
                checkedCount--;
                passengers.get(position).isListItemCheck = !passengers.get(position).isListItemCheck;
                adapter.notifyDataSetChanged();
            } else {
                // Checking stops at maxNum: with maxNum 9 and 9 already checked, the tenth tap
                // shows a toast and nothing changes.
                if (checkedCount + 1 > maxNum) {
                    ToastUtils.showShort("最多可添加" + maxNum + "人");
                } else {
                    checkedCount += 1;
                    passengers.get(position).isListItemCheck = !passengers.get(position).isListItemCheck;
                    adapter.notifyDataSetChanged();
                }
            }
            return;
        }

        // Flight flow: a certificate number is required, and a birth date as well unless certType
        // is 1 or 9.
        if (TextUtils.isEmpty(passengers.get(position).getCertNo())) {
            ToastUtils.showShort("请先填写有效证件号");
            return;
        }
        if (passengers.get(position).getCertType() != 1 && passengers.get(position).getCertType() != 9 && TextUtils.isEmpty(passengers.get(position).getBornDate())) {
            ToastUtils.showShort("请先填写出生日期");
            return;
        }

        // Passengers flagged isBaby cannot be selected at all, even to uncheck.
        if (passengers.get(position).isBaby) {
            ToastUtils.showShort("暂不支持添加小于2岁婴儿乘机");
            return;
        }
        if (passengers.get(position).isListItemCheck) {
            checkedCount--;
            passengers.get(position).isListItemCheck = !passengers.get(position).isListItemCheck;
            adapter.notifyDataSetChanged();
        } else {
            // On adult-only flights children cannot be newly checked, though a child already
            // checked can still be unchecked above.
            if (onlyAdult && passengers.get(position).isChild) {
                ToastUtils.showShort("该航班仅限成人预定");
            } else {
                if (checkedCount + 1 > maxNum) {
                    ToastUtils.showShort("最多可添加" + maxNum + "人");
                } else {
                    checkedCount += 1;
                    passengers.get(position).isListItemCheck = !passengers.get(position).isListItemCheck;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public boolean needCompleteInfo() {
        // Only the flight flow asks for complete passenger information.
        return !fromDoorTicket;
    }
}
