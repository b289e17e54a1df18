/*
 * Collects a card password twice and sends it either to a login or to a card activation, depending
 * on whether an auth key arrived with the intent. The router fills the string fields from intent
 * extras, and ButterKnife fills the view fields before initView wires up the listeners. Each
 * password field has its own show/hide toggle, its own clear button and a text watcher that keeps
 * the confirm button enabled only while both fields contain text. On success, the presenter's
 * callbacks show a toast and close the screen, and activation also opens the activation-success
 * route.
 */
package com.valdavel.blsupport.ui.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.framework.base.FrameworkBaseActivity;
import com.valdavel.mvp.core.Presenter;

@Route(path = "/support/com/valdavel/blsupport/ui/settingPwd")
public final class SettingPwdActivity extends FrameworkBaseActivity implements SettingContract.SettingView {
    /**
     * A non-empty value here makes confirm call login; null or empty makes it call activateCard.
     */
    @Autowired(name = "key")
    String authKey;
    @Autowired(name = "phone")
    String phone;
    /**
     * cardNum, userId and memberShipId may be absent; they are passed to the presenter or router
     * as they are.
     */
    @Autowired(name = "cardNum")
    @Nullable
    String cardNum;
    @Autowired(name = "userId")
    @Nullable
    String userId;
    @Autowired(name = "memberShipId")
    @Nullable
    String memberShipId;
    @BindView(R2.id.layout_pwd)
    ViewGroup mLayoutPwd;
    @BindView(R2.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R2.id.edit_pwd_again)
    EditText mEditPwdAgain;
    @BindView(R2.id.layout_again)
    ViewGroup mLayoutAgain;

    @BindView(R2.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R2.id.btn_visibility_again)
    ImageView mBtnVisibilityAgain;
    @BindView(R2.id.btn_visibility)
    ImageView mBtnVisibility;
    @BindView(R2.id.btn_clear_text_again)
    ImageView mBtnClearTextAgain;
    @BindView(R2.id.btn_clear_text)
    ImageView mBtnClearText;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Each call builds a new SettingPresenterImpl, and confirm casts getPresenter() to
        // SettingContract.SettingPresenter, so both must stay the same type.
        return createSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_setting_pwd;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mBtnVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the toggle tracks visibility: selected shows the text in
                // plain form and unselected masks it again.
                mBtnVisibility.setSelected(!mBtnVisibility.isSelected());
                if (mBtnVisibility.isSelected()) {
                    mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        mBtnVisibilityAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnVisibilityAgain.setSelected(!mBtnVisibilityAgain.isSelected());
                if (mBtnVisibilityAgain.isSelected()) {
                    mEditPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEditPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        mEditPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text, and the confirm state
                // is recomputed on every edit, including the edit made by clearing.
                mBtnClearTextAgain.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                refreshConfirmState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnClearText.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                refreshConfirmState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBtnClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPwd.setText("");
            }
        });
        mBtnClearTextAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPwdAgain.setText("");
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, with each showing its own toast and stopping: first
                // field empty, second field empty, password rules, then equality of the two
                // entries.
                if (TextUtils.isEmpty(mEditPwd.getText())) {
                    ToastUtils.showLong("卡密不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(mEditPwdAgain.getText())) {
                    ToastUtils.showLong("请再次输入卡密！");
                    return;
                }

                // When LoginHelper.validatePassword rejects the first entry, this handler makes no
                // request and shows nothing itself; only the first field is checked against the
                // rules, and the second must then match it exactly.
                if (LoginHelper.validatePassword(mEditPwd.getText().toString())) {
                    //验证密码是否一致
                    if (!mEditPwd.getText().toString().equals(mEditPwdAgain.getText().toString())) {
                        ToastUtils.showLong("两次密码输入不一致！");
                        return;
                    }

                    if (!TextUtils.isEmpty(authKey)) {
                        ((SettingContract.SettingPresenter) getPresenter())
                                .login(cardNum, phone, authKey, mEditPwd.getText().toString(), userId);
                    } else {
                        ((SettingContract.SettingPresenter) getPresenter())
                                .activateCard(cardNum, phone, mEditPwd.getText().toString());
                    }
                }
            }
        });
    }

    @NonNull
    public SettingContract.SettingPresenter createSettingPresenter() {
        return new SettingPresenterImpl();
    }

    @Override
    protected boolean shouldDrawFirst() {
        // Sets each field's right padding to the measured width of its surrounding layout, so text
        // stops short of that width. The measured width is only meaningful after layout, which is
        // why this runs here rather than in initView.
        mEditPwd.setPadding(mEditPwd.getPaddingLeft(), mEditPwd.getPaddingTop(), mLayoutPwd.getMeasuredWidth(), mEditPwd.getPaddingBottom());
        mEditPwdAgain.setPadding(mEditPwdAgain.getPaddingLeft(), mEditPwdAgain.getPaddingTop(), mLayoutAgain.getMeasuredWidth(), mEditPwdAgain.getPaddingBottom());
        return super.shouldDrawFirst();
    }

    @Override
    public void onBindSuccess() {
        showToast("绑定成功");
        finish();
    }

    @Override
    public void onActivateSuccess() {
        // finish is called before the success route opens, so this screen is not left behind the
        // success page; memberShipId may be null.
        showToast("激活黑卡成功");
        finish();
        SupportRouter.openActivationSuccess(memberShipId);
    }

    private void refreshConfirmState() {
        // Both fields must be non-empty; for example, text in only the first field leaves the
        // button disabled.
        mBtnConfirm.setEnabled(!TextUtils.isEmpty(mEditPwd.getText()) && !TextUtils.isEmpty(mEditPwdAgain.getText()));
    }
}
