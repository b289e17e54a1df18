/*
 * Lets a user verify a phone number by SMS or voice code and then bind the card number received
 * through ARouter extras. Each button validates the phone field before calling the presenter. The
 * presenter reports back through onVerifyCodeSent, onVoiceCallStarted and onPhoneVerified, and a
 * successful bind closes the screen. The send-code button is driven by a 60 second VerifyCodeTimer
 * that the activity cancels on failure, on resend and in onDestroy.
 */
package com.valdavel.blsupport.ui.association;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.utils.EventReporter;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ValidateUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.componentservice.service.AppServiceFactory;
import com.valdavel.componentservice.service.app.ChatService;
import com.valdavel.framework.base.FrameworkBaseActivity;

import java.util.Collections;
import java.util.Locale;

@Route(path = "/support/com/valdavel/blsupport/ui/association")
public class AssociationCardNumberActivity extends FrameworkBaseActivity
        implements AssociationCardNumberContract.AssociationCardNumberView {

    @BindView(R2.id.btn_voice)
    TextView mBtnVoice;
    @BindView(R2.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R2.id.layout_phone)
    LoginRelativeLayout mLayoutPhone;
    @BindView(R2.id.layout_code)
    LoginRelativeLayout mLayoutCode;
    @BindView(R2.id.text_tips)
    TextView mTextTips;
    @BindView(R2.id.btn_chat)
    TextView mBtnChat;

    /**
     * Comes from the "cardNum" extra and is passed unchanged to bindCard.
     */
    @Autowired(name = "cardNum")
    String cardNumber;

    /**
     * Null or empty selects the verify-phone tip and the cardMananger event source. Any other
     * value selects the please-verify tip and the login source. The value is also passed through
     * to bindCard.
     */
    @Nullable
    @Autowired(name = "key")
    String loginKey;

    /**
     * Passed to bindCard, which writes it to SharedPrefsHelper while the check runs, but only when
     * it is non-empty.
     */
    @Nullable
    @Autowired(name = "userId")
    String userId;

    @NonNull
    @Override
    public AssociationCardNumberContract.AssociationCardNumberPresenter createPresenter() {
        return new AssociationCardNumberPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_association_cardnumber;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mBtnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(loginKey)) {
                    EventReporter.reportEvent(this.getClass(), "zixun", Collections.singletonMap("fromType", "cardMananger"));
                } else {
                    EventReporter.reportEvent(this.getClass(), "zixun", Collections.singletonMap("fromType", "login"));
                }
                // With a stored user id, chat opens through the in-app ChatService, and nothing
                // happens if the factory returns none. Without a stored id, a web chat page is
                // opened instead.
                if (!TextUtils.isEmpty(SharedPrefsHelper.getUserId())) {
                    ChatService service = (ChatService) AppServiceFactory.createChat().navigate();
                    if (service != null) {
                        service.openChat(getActivityContext(), null);
                    }
                } else {
                    AppRouteProxy.openWebview("https://support.example/m/chat.html",null,1);
                }
            }
        });
        if (TextUtils.isEmpty(loginKey))
            mTextTips.setText(R.string.blsupport_verify_phone);
        else
            mTextTips.setText(R.string.blsupport_please_verify_phone);
        mBtnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of checks decides the message: an empty field gets the enter-phone
                // toast before the format check can report an invalid number.
                if (TextUtils.isEmpty(mLayoutPhone.getContent())) {
                    showToast("请输入绑定的手机号");
                } else if (!ValidateUtils.isPhoneNumber(mLayoutPhone.getContent())) {
                    showToast("请输入正确的手机号");
                } else {
                    ((AssociationCardNumberContract.AssociationCardNumberPresenter) getPresenter())
                            .requestVoiceCode(mLayoutPhone.getContent());
                }
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mLayoutPhone.getContent())) {
                    showToast("请输入绑定的手机号");
                } else if (!ValidateUtils.isPhoneNumber(mLayoutPhone.getContent())) {
                    showToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(mLayoutCode.getContent())) {
                    showToast("请输入验证码");
                } else {
                    ((AssociationCardNumberContract.AssociationCardNumberPresenter) getPresenter())
                            .bindCard(loginKey, mLayoutCode.getContent(), mLayoutPhone.getContent(), cardNumber,userId);
                }
            }
        });
        mLayoutPhone.getBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mLayoutPhone.getContent())) {
                    showToast("请输入绑定的手机号");
                } else if (!ValidateUtils.isPhoneNumber(mLayoutPhone.getContent())) {
                    showToast("请输入正确的手机号");
                } else {
                    // CountDownTimer.cancel does not call onFinish, so onFinish is called directly
                    // to re-enable the button and restore its label before a fresh timer replaces
                    // the old one.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    ((AssociationCardNumberContract.AssociationCardNumberPresenter) getPresenter())
                            .sendVerifyCode(mLayoutPhone.getContent());
                    // The timer starts only after sendVerifyCode is dispatched; if the send fails,
                    // onVerifyCodeSent(false) resets it.
                    countDownTimer = new VerifyCodeTimer(mLayoutPhone.getBtn());
                    countDownTimer.start();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates the button after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Null until the first send-code tap; holds the latest timer so that resends and failures can
     * reset the button.
     */
    @Nullable
    private VerifyCodeTimer countDownTimer;

    @Override
    public void onVerifyCodeSent(boolean isSuccess) {
        if (isSuccess) {
            showToast("发送验证码成功");
        } else {
            // On failure the countdown stops and the button is restored at once, so the user can
            // ask for another code without waiting 60 seconds.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        }
    }

    @Override
    public void onVoiceCallStarted() {
        showToast("已拨打您填写的电话，请注意接听");
    }

    @Override
    public void onPhoneVerified() {
        showToast("验证手机号成功");
        // A successful bind ends the screen after the toast.
        finish();
    }

    /**
     * Counts down 60 seconds in 1 second steps, keeping the send-code button disabled and showing
     * the seconds left.
     */
    private static class VerifyCodeTimer extends CountDownTimer {

        private final TextView button;

        private VerifyCodeTimer(@NonNull TextView button) {
            super(60 * 1000L, 1000L);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setEnabled(false);
            // Integer division truncates, e.g. 42,700 ms left shows "42S".
            button.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Runs both on natural expiry and on the manual calls after cancel, restoring the
            // button either way.
            button.setEnabled(true);
            button.setText(R.string.blsupport_send_verification_code);
        }
    }
}
