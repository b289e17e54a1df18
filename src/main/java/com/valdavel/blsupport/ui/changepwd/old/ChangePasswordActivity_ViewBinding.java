/*
 * Binds and unbinds the five views of the older change-password screen, including the content
 * layout that carries the keyboard touch listener.
 */
package com.valdavel.blsupport.ui.changepwd.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Using the decor view as the root lets the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        // These lookups are required, so an absent id or a view of another type fails at bind
        // time.
        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.personal_et_old_pwd, "field 'etOldPwd'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.personal_et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.personal_et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.personal_tv_cancel, "field 'tvCancel'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's hold on its views.
        target.etOldPwd = null;
        target.etNewPwd = null;
        target.etConfirmPwd = null;
        target.tvCancel = null;
        target.llContent = null;
    }
}
