/*
 * Older change-password screen that, unlike the card screen, sends no card number. The caller may
 * pass a userId and a token. On Save these are forwarded to LegacyChangePasswordPresenter once the
 * trimmed inputs pass the empty, rule and match checks. On success the screen records an analytics
 * event, hands the new password back as the activity result and closes. A touch on the content
 * area toggles the keyboard.
 */
package com.valdavel.blsupport.ui.changepwd.old;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.framework.base.FrameworkBaseActivity;

@Route(path = "/support/com/valdavel/blsupport/ui/changepwd")
public class ChangePasswordActivity extends FrameworkBaseActivity implements LegacyChangePasswordContract.PasswordView {

    @BindView(R2.id.personal_et_old_pwd)
    EditText etOldPwd;
    @BindView(R2.id.personal_et_new_pwd)
    EditText etNewPwd;
    @BindView(R2.id.personal_et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R2.id.personal_tv_cancel)

    TextView tvCancel;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    /**
     * Nullable, and passed through unchanged; the presenter stores it only when it is non-empty.
     */
    @Autowired(name = "userId")
    @Nullable
    String userId;

    @Autowired(name = "token")
    @Nullable
    String token;
    /**
     * 是否隐藏取消按钮
     */
    @Autowired(name = "hideCancel")
    boolean hideCancel;

    @Override
    @NonNull
    public LegacyChangePasswordContract.PasswordPresenter createPresenter() {
        return new LegacyChangePasswordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_change_password;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The control is visible unless the launching intent set hideCancel, and tapping it closes
        // the screen without setting a result.
        tvCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(v -> finish());
        // Save is found by id here instead of being bound like the other views.
        findViewById(R.id.personal_tv_save).setOnClickListener(v -> {
            // All three inputs are trimmed, so surrounding spaces neither count as content nor
            // take part in the comparison below.
            String oldPwd = etOldPwd.getText().toString().trim();
            String newPwd = etNewPwd.getText().toString().trim();
            String confirmPwd = etConfirmPwd.getText().toString().trim();
            // One toast covers any empty field, unlike the card screen's separate checks.
            if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
                ToastUtils.showLong("");
                return;
            }
            // A rejected new password ends the click, and this listener shows no toast of its own
            // for it.
            if (!LoginHelper.validatePassword(newPwd)) {
                return;
            }
            if (!newPwd.equals(confirmPwd)) {
                ToastUtils.showLong("两次输入的新卡密不一致");
                return;
            }

            ((LegacyChangePasswordContract.PasswordPresenter) getPresenter()).changePassword(oldPwd, newPwd, token, userId);
        });
        llContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //第一次分发触摸事件时关闭键盘
                AppUtils2.toggleKeyboard(ChangePasswordActivity.this);
            }
            // Returning false leaves the touch unconsumed, so the layout's normal touch handling
            // still runs.
            return false;
        });
    }

    @Override
    public void onPasswordChanged() {
        // The event is recorded only on success, since this method is reached only from the
        // presenter's completion callback.
        AnalyticsReporter.onEvent(this,"user_change_ps");
        // The caller gets RESULT_OK with the field's new password under the "password" key.
        final Intent data = new Intent();
        data.putExtra("password", etNewPwd.getText().toString());
        setResult(Activity.RESULT_OK, data);
        ToastUtils.showLong("");
        finish();
    }


}
