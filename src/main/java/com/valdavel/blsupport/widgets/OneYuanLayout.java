/*
 * Renders one optional add-on offer: a switch to turn it on or off, a title, a description, a
 * price label, a quantity picker and an explain icon that opens a web page. Callers configure it
 * with chained setters, then read back the switch state, quantity and total price. Switch changes
 * flow through onCheckedChanged into setChecked, which shows or hides the quantity area and swaps
 * the price label, and are then passed on to the listener given to setSwitchButtonCheckedListener.
 */
package com.valdavel.blsupport.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.widgets.NumChoiceLinear;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;

public class OneYuanLayout extends FrameLayout implements SwitchButton.OnCheckedChangeListener {
	@BindView(R2.id.free_switch_button)
	SwitchButton   mSbEnable;
	/**
	 * 标题
	 */
	@BindView(R2.id.tv_free_name)
	TextView       mTvTitle;
	/**
	 * 文字描述
	 */
	@BindView(R2.id.tv_desc)
	TextView       mDesc;
	/**
	 * 说明
	 */
	@BindView(R2.id.iv_free_explain)
	ImageView      mIvExplain;
	/**
	 * 价格
	 */
	@BindView(R2.id.tv_free_explain)
	TextView       mTvPrice;
	/**
	 * 数量控制
	 */
	@BindView(R2.id.ncl_count)
	NumChoiceLinear mNclCount;
	@BindView(R2.id.rl_enable_visible)
	View           vEnableVisible;
	@BindView(R2.id.view_line)
	View           mDivide;
	private String	activityNo;
	private String	jumpUrl;
	/**
	 * Price per unit; setting it does not refresh the label, which is rewritten only in
	 * setChecked.
	 */
	private double price;
	private SwitchButton.OnCheckedChangeListener switchListener;
	private String unselectedPrice;
	private String lotteryConfigId;

	public int getNum() {
		return mNclCount.getNum();
	}
	public String getLotteryConfigId() {
		return lotteryConfigId;
	}

	public OneYuanLayout setLotteryConfigId(String lotteryConfigId) {
		this.lotteryConfigId = lotteryConfigId;
		return this;
	}

	public String getTitle() {
		return mTvTitle.getText().toString();
	}

	public String getActivityNo() {
		return activityNo;
	}

	public boolean isSwitchChecked() {
		return mSbEnable.isChecked();
	}

	public double getPrice() {
		return price;
	}

	public OneYuanLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initListeners();
	}

	/**
	 * Unit price times the picker's quantity, e.g. 2.5 with 3 chosen gives 7.5; the switch state
	 * is not checked here.
	 */
	public double getTotalPrice(){
		return this.price * getNum();
	}
	public OneYuanLayout setDividerVisible(boolean visible){
		if(visible){
			mDivide.setVisibility(VISIBLE);
		}else {
			mDivide.setVisibility(GONE);
		}
		return this;
	}
	public OneYuanLayout setLimit(int limit){
		mNclCount.setLimit(limit);
		return this;
	}
	public OneYuanLayout setPrice(double price){
		this.price = price;
		return this;
	}
	public OneYuanLayout setActivityNo(String activityNo) {
		this.activityNo = activityNo;
		return this;
	}

	public OneYuanLayout setUnselectedPrice(String unselectedPrice) {
		this.unselectedPrice = unselectedPrice;
		return this;
	}

	/**
	 * When checked, the label is built from the double price, so a price of 1 shows "¥1.0/份"; when
	 * unchecked it shows whatever setUnselectedPrice stored.
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			mSbEnable.setChecked(true);
			vEnableVisible.setVisibility(View.VISIBLE);
			mTvPrice.setText("¥" + price + "/份");
		} else {
			vEnableVisible.setVisibility(View.GONE);
			mTvPrice.setText(unselectedPrice);
			mSbEnable.setChecked(false);
		}
	}

	public OneYuanLayout setDesc(String desc) {
		mDesc.setText(desc);
		return this;
	}

	public OneYuanLayout setTitle(String title) {
		mTvTitle.setText(title);
		return this;
	}

	public OneYuanLayout setJumpUrl(String jumpUrl){
		this.jumpUrl = jumpUrl;
		return this;
	}


	private void initListeners() {
		mSbEnable.setOnCheckedChangeListener(this);
		mNclCount.setLimitListener(new NumChoiceLinear.LimitListener() {
			@Override
			public void onLimitReached(int limitNum) {
				// Only a reported limit of exactly 17 shows the toast; any other limit passes
				// silently.
				if (17 == limitNum){
					ToastUtils.showLong("您的购买份额已经达到最高值");
				}
			}
		});
	}

	public void setNumChoiceListener(NumChoiceLinear.NumChangeListener listener){
		mNclCount.setNumChoiceListener(listener);
	}
	public void setSwitchButtonCheckedListener(SwitchButton.OnCheckedChangeListener listener){
		this.switchListener = listener;
	}

	private void initView() {
		View.inflate(getContext(), R.layout.blsupport_one_yuan_layout, this);
		ButterKnife.bind(this);
		// Starts checked; the listener is attached afterwards in initListeners, so this initial
		// state does not pass through onCheckedChanged.
		mSbEnable.setChecked(true);
	}

	@Override
	public void onCheckedChanged(SwitchButton view, boolean isChecked) {
		// The local views are updated first, so the external listener sees the new state already
		// applied.
		setChecked(isChecked);
		if(switchListener != null){
			switchListener.onCheckedChanged(view,isChecked);
		}
	}
	@OnClick(R2.id.iv_free_explain)
	public void onButterKnifeBtnClick() {
		// Opens the webview route with jumpUrl as the url extra; jumpUrl is null if setJumpUrl was
		// never called.
		ARouter.getInstance()
				.build("/app/com/valdavel/dit/activities/webview")
				.withString("url", jumpUrl)
				.withString("title","")
				.navigation();
	}
}
