/*
 * Binds the views of RechargeCenterAc to its fields, and sends clicks on the confirm button, the
 * contacts icon and the back icon to the activity's single onViewClicked(View) handler. That
 * handler tells the three apart by the view it is passed. unbind releases the fields and removes
 * the three click listeners; the three views are kept in fields so that unbind can reach them.
 */
package com.valdavel.starcard.recharge.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.widgets.banner.ConvenientBanner;
import com.valdavel.starcard.R;

public class RechargeCenterAc_ViewBinding implements Unbinder {
  private RechargeCenterAc target;

  private View viewBtConfirm;

  private View viewIvContacts;

  private View viewIvBack1;

  @UiThread
  public RechargeCenterAc_ViewBinding(RechargeCenterAc target) {
    // Uses the window's decor view as the root to search, so it must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCenterAc_ViewBinding(final RechargeCenterAc target, View source) {
    this.target = target;

    View view;
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvPhoneDesc = Utils.findRequiredViewAsType(source, R.id.tv_phone_desc, "field 'mTvPhoneDesc'", TextView.class);
    target.mTvFuhao = Utils.findRequiredViewAsType(source, R.id.tv_fuhao, "field 'mTvFuhao'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // The confirm button is both stored in a field and wired to the click handler, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", TextView.class);
    viewBtConfirm = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mFlCenter = Utils.findRequiredViewAsType(source, R.id.recharge_center_fl, "field 'mFlCenter'", FrameLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.recharge_center_recommend_rv, "field 'mRvRecommend'", RecyclerView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.recharge_center_tv_type, "field 'mTvType'", TextView.class);
    target.mTvSub = Utils.findRequiredViewAsType(source, R.id.recharge_center_tv_title, "field 'mTvSub'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mLayout'", RelativeLayout.class);
    // The contacts and back icons have no field; they are looked up only to attach the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_contacts, "method 'onViewClicked'");
    viewIvContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
    viewIvBack1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCenterAc target = this.target;
    // Calling unbind twice throws; target is set to null before the fields are cleared, so a
    // repeat call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
    target.mEtPhone = null;
    target.mTvPhoneDesc = null;
    target.mTvFuhao = null;
    target.mTvTotalPrice = null;
    target.mBtConfirm = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mFlCenter = null;
    target.mRvRecommend = null;
    target.mTvType = null;
    target.mTvSub = null;
    target.mLayout = null;

    // Removing the listeners stops the views from holding the activity through the handlers; after
    // that the view references are dropped.
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewIvContacts.setOnClickListener(null);
    viewIvContacts = null;
    viewIvBack1.setOnClickListener(null);
    viewIvBack1 = null;
  }
}
