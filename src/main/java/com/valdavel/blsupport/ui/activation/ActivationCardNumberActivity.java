/*
 * Screen that activates a card with a verification code sent to the account phone, which is read
 * once from ConfigManager's "user_phone" entry. The send button asks the presenter for a code and
 * starts a 60-second countdown on itself, and the confirm button submits the typed code with that
 * phone. A successful check opens the password-setting route with the phone, card number and
 * membership id, then closes this screen. The video button asks the presenter to place a call,
 * passing the phone. The countdown timer is the one mutable field shared by the click handlers,
 * showSendResult and onDestroy.
 */
package com.valdavel.blsupport.ui.activation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.DrawableUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.framework.base.FrameworkBaseActivity;

import java.util.Locale;

@Route(path = "/support/com/valdavel/blsupport/ui/activation")
public final class ActivationCardNumberActivity extends FrameworkBaseActivity<ActivationContract.View, ActivationContract.Presenter> implements ActivationContract.View {
    @BindView(R2.id.edit_code)
    EditText mEditCode;//验证码
    @BindView(R2.id.btn_send)
    TextView mBtnSend;//发送验证码
    @BindView(R2.id.btn_video)
    ViewGroup mBtnVideo;//视频
    @BindView(R2.id.btn_confirm)
    Button mBtnConfirm;//确认
    @BindView(R2.id.text_tips)
    TextView mTextTips;
    @Autowired(name = "data")
    CardManagerBean cardInfo;
    @Nullable
    private SendCodeTimer sendCodeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_activation_cardnumber;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // onBindSuccess reads the card number and membership id from cardInfo, so without it the
        // screen closes before any listener is wired.
        if (cardInfo == null) {
            finish();
            return;
        }
        // Read once here and captured by all three click listeners below.
        final String userPhone = ConfigManager.getInstance().getConfig("user_phone", "").getValue();
        mBtnSend.setBackground(DrawableUtils.createStrokeDrawable(Color.TRANSPARENT, R.color.color_C9AD7B_100, DisplayUtils.dpToPx(1)));
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field never reaches the presenter; a toast asks for the code instead.
                if (TextUtils.isEmpty(mEditCode.getText())) {
                    showToast("请输入验证码");
                } else {
                    getPresenter().verifyCode(mEditCode.getText().toString(), userPhone);
                }
            }
        });
        mTextTips.setText(String.format(Locale.getDefault(), "验证您的账号手机号%s激活黑卡", userPhone));
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running countdown is stopped and reset first so only one timer drives the
                // button; onFinish is called by hand because CountDownTimer.cancel does not invoke
                // it.
                if (sendCodeTimer != null) {
                    sendCodeTimer.cancel();
                    sendCodeTimer.onFinish();
                }
                // Disabled at once so a second tap cannot fire before the new timer's first tick.
                mBtnSend.setEnabled(false);
                getPresenter().sendCode(userPhone);
                sendCodeTimer = new SendCodeTimer(mBtnSend);
                sendCodeTimer.start();
            }
        });
        mBtnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().bindCard(userPhone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer no longer touches the button once the activity is
        // destroyed.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public ActivationContract.Presenter createPresenter() {
        return new ActivationPresenter();
    }

    /**
     * Counts down 60 s in 1 s steps on the button text, e.g. 45000 ms left shows "45S"; onFinish
     * re-enables the button and restores the send label.
     */
    private static class SendCodeTimer extends CountDownTimer {
        private final TextView button;

        private SendCodeTimer(TextView button) {
            super(1000 * 60, 1000);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setEnabled(false);
            button.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            button.setEnabled(true);
            button.setText(R.string.blsupport_send_verification_code);
        }
    }

    @Override
    protected boolean shouldDrawFirst() {
        // Right padding is set to the send button's measured width, so typed text stops short of a
        // strip as wide as that button.
        mEditCode.setPadding(mEditCode.getPaddingLeft(), mEditCode.getPaddingTop(), mBtnSend.getMeasuredWidth(), mEditCode.getPaddingBottom());
        return super.shouldDrawFirst();
    }

    @Override
    public void showSendResult(boolean success) {
        // Success only shows a toast and leaves the countdown running; on failure the countdown is
        // cancelled and reset so a new code can be requested at once.
        if (success) {
            showToast("发送验证码成功");
        } else if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
            sendCodeTimer.onFinish();
        }
    }

    @Override
    public void showCallHint() {
        showToast("已拨打您填写的电话，请注意接听");
    }

    @Override
    public void onBindSuccess() {
        // The phone is read again from config here, not taken from the value captured in initView;
        // the first and fourth route arguments are passed as null.
        SupportRouter.openSettingPwd(null, ConfigManager.getInstance().getConfig("user_phone", "").getValue(), cardInfo.getCardNum(), null, cardInfo.getMembershipId());
        finish();
    }
}
