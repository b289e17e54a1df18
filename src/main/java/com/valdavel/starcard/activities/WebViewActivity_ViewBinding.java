/*
 * Butter Knife-style binder for WebViewActivity. The constructor finds every required view in the
 * source, casts it to the field's type and assigns it to the activity. Three views, iv_back,
 * ll_back and iv_info, also get debouncing click listeners that all forward to the same onClick
 * method, so that method must tell them apart by view id. The binder keeps its own references to
 * those three views so that unbind can detach their listeners. unbind nulls the activity's fields
 * and the listeners, and it can run only once.
 */
package com.valdavel.starcard.activities;

import android.support.annotation.CallSuper;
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

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View viewIvBack;
    private View viewLlBack;
    private View viewIvInfo;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // This constructor binds against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails immediately if the id is missing or the view has another
        // type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.webview_tv_title, "field 'tvTitle'", TextView.class);
        target.webviewRely = Utils.findRequiredViewAsType(source, R.id.webviewRely, "field 'webviewRely'", WebViewRelayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.webview_rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
        target.ivNoNetwork = Utils.findRequiredViewAsType(source, R.id.webview_iv_no_network, "field 'ivNoNetwork'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // The back icon is both stored as a field and wired to onClick.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        // llBack is stored as a plain View with no cast, so any view type with this id is
        // accepted.
        target.llBack = view;
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvChat = Utils.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'mIvChat'", ImageView.class);
        target.mLayoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webview, "field 'mLayoutWebView'", RelativeLayout.class);
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mLayoutRoot'", ViewGroup.class);
        // The shadow view is likewise stored without a type check.
        target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
        target.mViewMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mViewMore'", ImageView.class);
        // The field name iv_info matches the resource id, and this is the third view wired to
        // onClick.
        view = Utils.findRequiredView(source, R.id.iv_info, "field 'iv_info' and method 'onClick'");
        target.iv_info = Utils.castView(view, R.id.iv_info, "field 'iv_info'", ImageView.class);
        viewIvInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        // Unbinding twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fourteen view fields are nulled, including the non-clickable ones.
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
        target.mViewShadow = null;
        target.mViewMore = null;
        target.iv_info = null;

        // Only the three views that got listeners in the constructor are detached here.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewIvInfo.setOnClickListener(null);
        viewIvInfo = null;
    }
}
