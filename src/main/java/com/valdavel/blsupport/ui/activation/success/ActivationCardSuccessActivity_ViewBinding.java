/*
 * Connects ActivationCardSuccessActivity's mBtnJump and mImgVersion fields to the btn_jump and
 * img_version views, and clears them again on unbind.
 */
package com.valdavel.blsupport.ui.activation.success;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public final class ActivationCardSuccessActivity_ViewBinding implements Unbinder {
    private ActivationCardSuccessActivity activity;

    @UiThread
    public ActivationCardSuccessActivity_ViewBinding(ActivationCardSuccessActivity activity) {
        // Uses the window's decor view as the root, so both ids are looked up across the whole
        // activity window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ActivationCardSuccessActivity_ViewBinding(ActivationCardSuccessActivity activity, View source) {
        this.activity = activity;
        activity.mBtnJump = Utils.findRequiredViewAsType(source, R.id.btn_jump, "field 'mBtnJump'", Button.class);
        activity.mImgVersion = Utils.findRequiredViewAsType(source, R.id.img_version, "field 'mImgVersion'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivationCardSuccessActivity activity = this.activity;
        // A second unbind finds activity already null and throws instead of passing silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Releasing the activity reference first makes any later unbind call hit the check above.
        this.activity = null;
        activity.mBtnJump = null;
        activity.mImgVersion = null;
    }
}
