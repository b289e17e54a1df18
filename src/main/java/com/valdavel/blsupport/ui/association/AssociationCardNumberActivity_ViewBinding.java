/*
 * Attaches AssociationCardNumberActivity's six view fields to their layout ids and sets them back
 * to null on unbind. initView dereferences these fields, so binding must happen before it runs.
 */
package com.valdavel.blsupport.ui.association;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;

public class AssociationCardNumberActivity_ViewBinding implements Unbinder {
    private AssociationCardNumberActivity activity;

    @UiThread
    public AssociationCardNumberActivity_ViewBinding(AssociationCardNumberActivity activity) {
        // The decor view is the lookup root, so all six ids are searched in the activity's full
        // window hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AssociationCardNumberActivity_ViewBinding(AssociationCardNumberActivity activity, View source) {
        this.activity = activity;
        activity.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mBtnVoice'", TextView.class);
        activity.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
        // Both the phone and code inputs are looked up as LoginRelativeLayout, and the typed
        // lookup fails if either id holds a different view class.
        activity.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'mLayoutPhone'", LoginRelativeLayout.class);
        activity.mLayoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'mLayoutCode'", LoginRelativeLayout.class);
        activity.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTextTips'", TextView.class);
        activity.mBtnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'mBtnChat'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AssociationCardNumberActivity activity = this.activity;
        // Calling unbind twice throws, because the first call already nulled the activity
        // reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.mBtnVoice = null;
        activity.mBtnConfirm = null;
        activity.mLayoutPhone = null;
        activity.mLayoutCode = null;
        activity.mTextTips = null;
        activity.mBtnChat = null;
    }
}
