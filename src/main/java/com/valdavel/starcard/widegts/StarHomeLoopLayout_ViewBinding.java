/*
 * Binds and clears StarHomeLoopLayout's three view fields in ButterKnife's generated-binding form.
 * The constructor looks up each id in the source view and assigns it, and fails when a view is
 * missing or has another type. unbind sets those fields back to null.
 */
package com.valdavel.starcard.widegts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.starcard.R;

public class StarHomeLoopLayout_ViewBinding implements Unbinder {
    private StarHomeLoopLayout target;

    @UiThread
    public StarHomeLoopLayout_ViewBinding(StarHomeLoopLayout target) {
        // The layout inflates its children into itself, so the target is also the search root.
        this(target, target);
    }

    @UiThread
    public StarHomeLoopLayout_ViewBinding(StarHomeLoopLayout target, View source) {
        this.target = target;

        target.mLlLoopRoot = Utils.findRequiredViewAsType(source, R.id.ll_loop_root, "field 'mLlLoopRoot'", LinearLayout.class);
        target.mIvLoopImage = Utils.findRequiredViewAsType(source, R.id.iv_loop_image, "field 'mIvLoopImage'", ImageView.class);
        target.mTvLoopText = Utils.findRequiredViewAsType(source, R.id.tv_loop_text, "field 'mTvLoopText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarHomeLoopLayout target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLoopRoot = null;
        target.mIvLoopImage = null;
        target.mTvLoopText = null;
    }
}
