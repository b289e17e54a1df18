/*
 * Looks up the five views of the change-password layout and assigns them to the activity's fields.
 * Unbinding clears those fields again.
 */
package com.valdavel.blsupport.ui.changepwd;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdavel.blsupport.R;

public final class MultipleChangePasswordActivity_ViewBinding implements Unbinder {
    private MultipleChangePasswordActivity target;

    @UiThread
    public MultipleChangePasswordActivity_ViewBinding(MultipleChangePasswordActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultipleChangePasswordActivity_ViewBinding(MultipleChangePasswordActivity target, View source) {
        this.target = target;

        // Each lookup is required: an absent id, or a view of another type, fails here instead of
        // leaving a null field.
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.personal_tv_cancel, "field 'mBtnCancel'", TextView.class);
        target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.personal_tv_save, "field 'mBtnSave'", TextView.class);
        target.mEditOldPwd = Utils.findRequiredViewAsType(source, R.id.personal_et_old_pwd, "field 'mEditOldPwd'", EditText.class);
        target.mEditNewPwd = Utils.findRequiredViewAsType(source, R.id.personal_et_new_pwd, "field 'mEditNewPwd'", EditText.class);
        target.mEditConfirmPwd = Utils.findRequiredViewAsType(source, R.id.personal_et_confirm_pwd, "field 'mEditConfirmPwd'", EditText.class);
    }

    @Override
    public void unbind() {
        MultipleChangePasswordActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mBtnCancel = null;
        target.mBtnSave = null;
        target.mEditOldPwd = null;
        target.mEditNewPwd = null;
        target.mEditConfirmPwd = null;
    }
}
