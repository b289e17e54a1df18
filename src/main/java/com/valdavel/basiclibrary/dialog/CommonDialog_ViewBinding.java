/*
 * Fills and clears the five bound view fields of CommonDialog. The constructor looks each field up
 * by id in a source view and assigns it. unbind nulls the same fields and drops the target
 * reference.
 */
package com.valdavel.basiclibrary.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.basiclibrary.R;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target) {
        // For a Dialog the views are looked up under the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.txwDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'txwDesc'", TextView.class);
        target.txwPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'txwPositive'", TextView.class);
        target.txwNegative = Utils.findRequiredViewAsType(source, R.id.txv_negative, "field 'txwNegative'", TextView.class);
        target.txwTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txwTitle'", TextView.class);
        target.vDivide = Utils.findRequiredView(source, R.id.vb_divide, "field 'vDivide'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDialog target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txwDesc = null;
        target.txwPositive = null;
        target.txwNegative = null;
        target.txwTitle = null;
        target.vDivide = null;
    }
}
