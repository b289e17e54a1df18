/*
 * Binds CouponSelectActivity's list, top bar and empty view by resource id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, and the
 * required-view helpers fail when an id is absent or its view has the wrong type.
 */
package com.valdavel.starcard.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.starcard.R;

public class CouponSelectActivity_ViewBinding implements Unbinder {

    private CouponSelectActivity activity;

    @UiThread
    public CouponSelectActivity_ViewBinding(CouponSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponSelectActivity_ViewBinding(CouponSelectActivity target, View source) {
        this.activity = target;
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", XRecyclerView.class);
        target.mTopbarLayout = Utils.findRequiredViewAsType(source, R.id.tl_detail, "field 'mTopbarLayout'", TopbarLayout.class);
        target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponSelectActivity target = this.activity;
        // A second unbind throws, because the first one cleared the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mRvCoupon = null;
        target.mTopbarLayout = null;
        target.mViewEmpty = null;
    }
}
