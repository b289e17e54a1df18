/*
 * Turns the association screen's requests into SupportRepository calls. Each method builds a
 * parameter map, observes the result on the Android main thread and hands the outcome to the view
 * through runOnView. Sending a code reports both success and failure, and a voice request reports
 * success only. A successful bind posts an AutoLoginEvent on Rx2Bus and then tells the view.
 */
package com.valdavel.blsupport.ui.association;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.blsupport.events.AutoLoginEvent;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseCompletableObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

final class AssociationCardNumberPresenterImpl extends BasePresenter<AssociationCardNumberContract.AssociationCardNumberView> implements AssociationCardNumberContract.AssociationCardNumberPresenter {
    @Override
    public void sendVerifyCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // msgType "newBind" tags the code request, and bindCard sends the same value as codeType
        // when checking the code.
        map.put("msgType", "newBind");
        // observeOn moves the callbacks onto the main thread so the view can update its widgets.
        SupportRepository.getInstance().getPwdCode(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCompletableObserver(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                AssociationCardNumberPresenterImpl.this.runOnView(new ViewAction.Task<AssociationCardNumberContract.AssociationCardNumberView>() {
                    @Override
                    public void run(AssociationCardNumberContract.AssociationCardNumberView view) {
                        // true makes the activity show the sent toast and leaves the countdown
                        // running.
                        view.onVerifyCodeSent(true);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Failure is reported as onVerifyCodeSent(false), which makes the activity reset
                // its countdown.
                super.onError(e);
                AssociationCardNumberPresenterImpl.this.runOnView(new ViewAction.Task<AssociationCardNumberContract.AssociationCardNumberView>() {
                    @Override
                    public void run(AssociationCardNumberContract.AssociationCardNumberView view) {
                        view.onVerifyCodeSent(false);
                    }
                });
            }
        });
    }

    @Override
    public void requestVoiceCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNum", phone);
        map.put("os", "newBind");
        map.put("deviceId", AppUtils2.fetchDeviceId());
        map.put("versionNo", AppUtils2.getAppVersionName());
        // onError is not overridden here, so a failed voice request triggers no view callback from
        // this class.
        SupportRepository.getInstance().sendVoiceCode(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCompletableObserver(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                AssociationCardNumberPresenterImpl.this.runOnView(new ViewAction.Task<AssociationCardNumberContract.AssociationCardNumberView>() {
                    @Override
                    public void run(AssociationCardNumberContract.AssociationCardNumberView view) {
                        view.onVoiceCallStarted();
                    }
                });
            }
        });
    }

    @Override
    public void bindCard(@Nullable final String loginKey, final String verifyCode, final String phone, final String cardNumber, @Nullable String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("codeType", "newBind");
        map.put("code", verifyCode);
        map.put("cardNum", cardNumber);
        // A non-empty userId is written to SharedPrefsHelper before checkPwdCode starts.
        if (!TextUtils.isEmpty(userId))
            SharedPrefsHelper.setUserId(userId);
        // doFinally resets the stored user id to an empty string once the check completes, fails
        // or is disposed, whether or not a userId was supplied.
        SupportRepository.getInstance().checkPwdCode(map).observeOn(AndroidSchedulers.mainThread()).doFinally(new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
                SharedPrefsHelper.setUserId("");
            }
        }).subscribe(new BaseCompletableObserver(this) {
            @Override
            public void onComplete() {
                super.onComplete();
                // The event carries the card number and login key. It is posted before
                // onPhoneVerified runs, which finishes the activity.
                Rx2Bus.getInstance().post(new AutoLoginEvent(cardNumber, "", loginKey));
                AssociationCardNumberPresenterImpl.this.runOnView(new ViewAction.Task<AssociationCardNumberContract.AssociationCardNumberView>() {
                    @Override
                    public void run(AssociationCardNumberContract.AssociationCardNumberView view) {
                        view.onPhoneVerified();
                    }
                });
            }
        });
    }
}
