/*
 * Binds the views of a WebViewFragment layout to the fragment's fields and wires up click
 * handling. The constructor looks up each id in the source view, casting where the field is typed.
 * Four of the views get debounced listeners that all forward to the fragment's onClick. unbind
 * later nulls every field and detaches those listeners.
 */
package com.valdavel.starcard.activities.webview;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;
import com.valdavel.starcard.widegts.WebViewRelayout;

public final class WebViewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private WebViewFragment target;

  /**
   * These four views are kept only so that unbind can remove their click listeners after the
   * fragment's fields are cleared.
   */
  private View ivShareView;

  private View ivBackView;

  private View llBackView;

  private View chatView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing from source or
    // the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.webview_tv_title, "field 'tvTitle'", TextView.class);
    target.webviewRely = Utils.findRequiredViewAsType(source, R.id.webviewRely, "field 'webviewRely'", WebViewRelayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.webview_rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.ivNoNetwork = Utils.findRequiredViewAsType(source, R.id.webview_iv_no_network, "field 'ivNoNetwork'", ImageView.class);
    // The view serves as both a field and a click source, so it is looked up once and then cast
    // rather than found twice.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    // llBack is assigned the raw View without a cast, so the field accepts any view type.
    target.llBack = view;
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topbar_right, "field 'mIvChat' and method 'onClick'");
    target.mIvChat = Utils.castView(view, R.id.iv_topbar_right, "field 'mIvChat'", ImageView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webview, "field 'mLayoutWebView'", RelativeLayout.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webviewRely = null;
    target.rlTitle = null;
    target.mImgBack = null;
    target.ivNoNetwork = null;
    target.ivShare = null;
    target.ivBack = null;
    target.llBack = null;
    target.mIvChat = null;
    target.mLayoutWebView = null;
    target.mLayoutRoot = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
