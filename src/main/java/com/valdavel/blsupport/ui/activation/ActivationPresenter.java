/*
 * Each request builds a parameter map, sends it through SupportRepository, and delivers the
 * outcome on the Android main thread to the attached view through runOnView. Every call subscribes
 * a BaseCompletableObserver built with this presenter. Each override calls super first, so the
 * base handling runs before the view is updated. Only sendCode reports failure to the view;
 * verifyCode and bindCard report success only and leave errors to the base observer.
 */
package com.valdavel.blsupport.ui.activation;

import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseCompletableObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

final class ActivationPresenter extends BasePresenter<ActivationContract.View> implements ActivationContract.Presenter {
    @Override
    public void sendCode(String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The value "newBind" goes under msgType here, while verifyCode sends the same value under
        // codeType.
        params.put("msgType", "newBind");
        SupportRepository.getInstance()
                .getPwdCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The view is reached through runOnView rather than held directly by the
                        // observer.
                        ActivationPresenter.this.runOnView(new ViewAction.Task<ActivationContract.View>() {
                            @Override
                            public void run(ActivationContract.View view) {
                                view.showSendResult(true);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ActivationPresenter.this.runOnView(new ViewAction.Task<ActivationContract.View>() {
                            @Override
                            public void run(ActivationContract.View view) {
                                // false lets the screen cancel its countdown and re-enable the
                                // send button.
                                view.showSendResult(false);
                            }
                        });
                    }
                });
    }

    @Override
    public void verifyCode(String code, String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("codeType", "newBind");
        // The code is sent exactly as typed; the screen only checks that it is not empty.
        params.put("code", code);
        SupportRepository.getInstance()
                .checkPwdCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ActivationPresenter.this.runOnView(new ViewAction.Task<ActivationContract.View>() {
                            @Override
                            public void run(ActivationContract.View view) {
                                // A completed check counts as activation success; the screen then
                                // opens password setup and closes itself.
                                view.onBindSuccess();
                            }
                        });
                    }
                });
    }

    @Override
    public void bindCard(String cardNum) {
        Map<String, Object> params = new HashMap<>();
        // cardNum holds whatever the caller passes; the screen passes the user's phone number
        // here.
        params.put("cardNum", cardNum);
        params.put("os", "newBind");
        // The device id and app version name are added to the request along with the number.
        params.put("deviceId", AppUtils2.fetchDeviceId());
        params.put("versionNo", AppUtils2.getAppVersionName());
        SupportRepository.getInstance()
                .sendVoiceCode(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ActivationPresenter.this.runOnView(new ViewAction.Task<ActivationContract.View>() {
                            @Override
                            public void run(ActivationContract.View view) {
                                // Completion only tells the user that a call has been placed.
                                view.showCallHint();
                            }
                        });
                    }
                });
    }
}
