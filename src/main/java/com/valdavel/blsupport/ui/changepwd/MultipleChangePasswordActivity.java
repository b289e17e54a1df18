/*
 * Screen for changing one card's password. The card arrives through the "data" extra, and on Save
 * the three input fields are checked in order, with the first failing check ending the click. A
 * valid entry goes to ChangePasswordPresenter along with the card number. On success the presenter
 * calls onPasswordChanged, which shows a toast and closes the screen.
 */
package com.valdavel.blsupport.ui.changepwd;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.framework.base.FrameworkBaseActivity;

@Route(path = "/support/com/valdavel/blsupport/ui/multiple/changepwd")
public final class MultipleChangePasswordActivity extends FrameworkBaseActivity implements ChangePasswordContract.PasswordView {
    @BindView(R2.id.personal_tv_cancel)
    TextView mBtnCancel;
    @BindView(R2.id.personal_tv_save)
    TextView mBtnSave;
    @BindView(R2.id.personal_et_old_pwd)
    EditText mEditOldPwd;
    @BindView(R2.id.personal_et_new_pwd)
    EditText mEditNewPwd;
    @BindView(R2.id.personal_et_confirm_pwd)
    EditText mEditConfirmPwd;

    @Autowired(name = "data")
    CardManagerBean cardBean;


    @Override
    @NonNull
    public ChangePasswordContract.PasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_change_password;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Without a card there is no number to send, so the screen closes before any listener is
        // set.
        if (cardBean == null) {
            finish();
            return;
        }
        // The cancel control is hidden and gets no listener, so Save is the only action this
        // screen wires up.
        mBtnCancel.setVisibility(View.GONE);
        mBtnSave.setOnClickListener(v -> {

            if (TextUtils.isEmpty(mEditOldPwd.getText())) {
                showToast("");
                return;
            }
            if (TextUtils.isEmpty(mEditNewPwd.getText())) {
                showToast("");
                return;
            }
            if (TextUtils.isEmpty(mEditConfirmPwd.getText())) {
                showToast("");
                return;
            }
            // A rejected new password ends the click here, and this listener shows no toast of its
            // own for it.
            if (!LoginHelper.validatePassword(mEditNewPwd.getText().toString())) {
                return;
            }
            // The texts are compared untrimmed, so "abc" and "abc " count as different and the
            // mismatch toast shows.
            if (!mEditNewPwd.getText().toString().equals(mEditConfirmPwd.getText().toString())) {
                showToast("两次卡密输入不一致");
                return;
            }
            ((ChangePasswordContract.PasswordPresenter) getPresenter()).changePassword(mEditOldPwd.getText().toString(), mEditNewPwd.getText().toString(), cardBean.getCardNum());
        });
    }

    @Override
    public void onPasswordChanged() {
        showToast("修改卡密成功");
        finish();
    }
}
