/*
 * Sends account-binding and card-activation requests through SupportRepository, observes the
 * results on the Android main thread, and on success posts Rx2Bus events before calling the view
 * back. login stores the given user id in shared preferences only while its register request runs,
 * and a doFinally step resets it afterwards. activateCard sends a password request with type 3,
 * and its completion posts card-refresh and activation events.
 */
package com.valdavel.blsupport.ui.setting;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.PasswordEncoder;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.blsupport.events.ActiveCardEvent;
import com.valdavel.blsupport.events.AutoLoginEvent;
import com.valdavel.blsupport.events.RefreshCardManagerEvent;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseCompletableObserver;
import com.valdavel.framework.component.rx.BaseObserver;
import com.valdavel.mvp.ViewAction;

import java.util.HashMap;
import java.util.Map;

final class SettingPresenterImpl extends BasePresenter<SettingContract.SettingView> implements SettingContract.SettingPresenter {

    @Override
    public void login(@Nullable String cardNum, String phone, String key, String password, String userId) {
        // The register body's type depends on cardNum: a non-empty card number adds cardNum with
        // type 2, and null or "" sends type 1 with no cardNum key.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(cardNum)) {
            map.put("cardNum", cardNum);
            map.put("type", 2);
        } else {
            map.put("type", 1);
        }
        map.put("phone", phone);
        map.put("key", key);
        // Only the encoded password goes into the request; the raw password is still captured and
        // later posted in the AutoLoginEvent.
        map.put("password", PasswordEncoder.encode(password, ""));
        // A null or empty userId leaves the stored id untouched before the call, but doFinally
        // still overwrites it when the request ends.
        if (!TextUtils.isEmpty(userId)) {
            SharedPrefsHelper.setUserId(userId);
        }
        // Observing on the main thread lets the toast, the login redirect and the view callbacks
        // below touch the UI.
        SupportRepository.getInstance()
                .register(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    // clears the stored user id once the request is over
                    @Override
                    public void run() throws Exception {
                        SharedPrefsHelper.setUserId("");
                    }
                })
                .subscribe(new BaseObserver<UserInfo>(this) {
                    @Override
                    protected boolean onCustomError(NetException e, String code, String msg) {
                        // Server code "1115" shows the server message, redirects to login through
                        // this observer's handler, and returns true so base error handling is
                        // skipped; any other code goes to the superclass.
                        if (TextUtils.equals(code, "1115")) {
                            SettingPresenterImpl.this.showToast(msg);
                            LoginHelper.redirectToLogin(this.handler);
                            return true;
                        }
                        return super.onCustomError(e, code, msg);
                    }

                    @Override
                    public void onSuccess(UserInfo o) {
                        onLoginSuccess(o);
                    }

                    // Runs base success handling first, then posts an AutoLoginEvent with the card
                    // number taken from the response rather than the argument, and only then
                    // notifies the view through runOnView.
                    void onLoginSuccess(UserInfo info) {
                        super.onSuccess(info);
                        Rx2Bus.getInstance()
                                .post(new AutoLoginEvent(info.getCardNum(), password, key));
                        SettingPresenterImpl.this.runOnView(new ViewAction.Task<SettingContract.SettingView>() {
                            @Override
                            public void run(SettingContract.SettingView view) {
                                view.onBindSuccess();
                            }
                        });
                    }
                });
    }

    @Override
    public void activateCard(String cardNum, String phone, String password) {
        // Unlike login, the card number is always sent here, and the type is fixed at 3.
        Map<String, Object> map = new HashMap<>();
        map.put("cardNum", cardNum);
        map.put("phone", phone);
        map.put("password", PasswordEncoder.encode(password, ""));
        map.put("type", 3);

        SupportRepository.getInstance()
                .addOrEditCardPassword(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onComplete() {
                        // On completion it posts RefreshCardManagerEvent first and ActiveCardEvent
                        // second, and then tells the view that activation succeeded.
                        super.onComplete();
                        Rx2Bus.getInstance()
                                .post(new RefreshCardManagerEvent());
                        Rx2Bus.getInstance()
                                .post(new ActiveCardEvent());
                        SettingPresenterImpl.this.runOnView(new ViewAction.Task<SettingContract.SettingView>() {
                            @Override
                            public void run(SettingContract.SettingView view) {
                                view.onActivateSuccess();
                            }
                        });
                    }
                });
    }
}
