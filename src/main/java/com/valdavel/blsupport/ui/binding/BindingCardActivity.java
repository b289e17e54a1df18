/*
 * Screen where the user enters a card number and a card password to bind a card. The key and phone
 * come from the intent, and initView wires the inputs and buttons. The bind button checks both
 * fields, then hands them, with the key and phone, to the presenter's bindCard. When the presenter
 * reports success through onBindSuccess, the screen shows a toast naming the card, posts a
 * BindCardEvent on the shared bus and closes.
 */
package com.valdavel.blsupport.ui.binding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.event.BindCardEvent;
import com.valdavel.basiclibrary.ui.listener.SimpleTextWatcher;
import com.valdavel.basiclibrary.utils.EventReporter;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;
import com.valdavel.framework.base.FrameworkBaseActivity;

import java.util.Collections;

@Route(path = "/support/com/valdavel/blsupport/ui/binding")
public final class BindingCardActivity extends FrameworkBaseActivity implements BindingCardContract.BindingCardView {

    @BindView(R2.id.ll_back)
    LinearLayout mBtnBack;
    @BindView(R2.id.cardcode)
    LoginRelativeLayout mCardcode;
    @BindView(R2.id.psw)
    LoginRelativeLayout mPsw;
    @BindView(R2.id.btn_binding)
    Button mBtnBinding;

    /**
     * Passed unchanged to bindCard as its first argument, where a value of "-1" selects the
     * card-manager refresh path.
     */
    @Autowired(name = "key")
    String cardKey;
    /**
     * Passed through to bindCard.
     */
    @Autowired(name = "phone")
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_binding_card;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A null or empty key reports fromType "cardMananger"; any other key, including "-1",
        // reports "login".
        if (TextUtils.isEmpty(cardKey)) {
            EventReporter.reportEvent(getClass(), "bind", Collections.singletonMap("fromType", "cardMananger"));
        } else {
            EventReporter.reportEvent(getClass(), "bind", Collections.singletonMap("fromType", "login"));
        }
        // Both inputs get the same text and hint colours.
        mCardcode.getEditText().setTextColor(getResources().getColor(R.color.color_404040_100));
        mCardcode.getEditText().setHintTextColor(getResources().getColor(R.color.color_AAAAAA_100));
        mPsw.getEditText().setTextColor(getResources().getColor(R.color.color_404040_100));
        mPsw.getEditText().setHintTextColor(getResources().getColor(R.color.color_AAAAAA_100));
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card number is checked before the password, so when both are blank only the
                // card-number toast appears; the presenter is called only when both fields hold
                // text.
                if (TextUtils.isEmpty(mCardcode.getContent())) {
                    ToastUtils.showLong("卡号不能为空！");
                } else if (TextUtils.isEmpty(mPsw.getContent())) {
                    ToastUtils.showLong("卡密不能为空！");
                } else {
                    // The verify event is reported only once validation has passed, just before
                    // the request is made.
                    EventReporter.reportEvent(getClass(), "verify", Collections.emptyMap());
                    ((BindingCardContract.BindingCardPresenter) getPresenter())
                            .bindCard(cardKey, mCardcode.getContent(), mPsw.getContent(), phone);
                }
            }
        });
        // Every change to either field recomputes whether the bind button is enabled.
        mCardcode.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateButtonState();
            }
        });
        mPsw.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateButtonState();
            }
        });
    }

    @NonNull
    @Override
    public BindingCardContract.BindingCardPresenter createPresenter() {
        return new BindingCardPresenterImpl();
    }

    @Override
    public void onBindSuccess() {
        // The card number in the toast is read from the field when success arrives, not when the
        // request was sent.
        showToast(getString(R.string.blsupport_binding_success, mCardcode.getContent()));
        // Other Rx2Bus subscribers receive the BindCardEvent before this screen finishes.
        Rx2Bus.getInstance().post(new BindCardEvent());
        finish();
    }

    private void updateButtonState() {
        // Enabled only when neither field is empty; for example, card "123" with an empty password
        // leaves the button disabled.
        mBtnBinding.setEnabled(!TextUtils.isEmpty(mCardcode.getContent()) && !TextUtils.isEmpty(mPsw.getContent()));
    }
}
