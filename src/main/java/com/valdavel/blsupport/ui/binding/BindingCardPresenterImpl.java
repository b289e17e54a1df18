/*
 * Sends a bind request built from the card number, a short MD5 of the password and the app
 * version, and reacts to the result on the main thread. On completion it posts either a
 * card-manager refresh or an auto-login event, depending on the key, then tells the attached view
 * the bind succeeded. Error code "1115" shows the server message and redirects to login; any other
 * error goes to the base observer's handling.
 */
package com.valdavel.blsupport.ui.binding;

import android.text.TextUtils;

import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.Md5Utils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.blsupport.events.AutoLoginEvent;
import com.valdavel.blsupport.events.RefreshCardManagerEvent;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseCompletableObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

final class BindingCardPresenterImpl extends BasePresenter<BindingCardContract.BindingCardView> implements BindingCardContract.BindingCardPresenter {


    @Override
    public void bindCard(final String cardKey, final String cardNum, final String password, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNum", cardNum);
        // Only the hashed password goes into the request, and the phone argument never enters the
        // map.
        map.put("initPwd", Md5Utils.md5Short(password));
        map.put("versionNo", AppUtils2.getAppVersionName());
        SupportRepository.getInstance().addCardNum(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCompletableObserver(this) {
            @Override
            public void onComplete() {
                // The base completion handling runs before any event is posted or the view is
                // notified.
                super.onComplete();
                // a key of "-1" refreshes the card manager instead of logging in
                if (cardKey.equals("-1")) {
                    Rx2Bus.getInstance().post(new RefreshCardManagerEvent());
                } else {
                    // The auto-login event carries the plain password, not the hash, together with
                    // the card number and key.
                    Rx2Bus.getInstance().post(new AutoLoginEvent(cardNum, password, cardKey));
                }
                // The view is notified after the bus event has been posted, on the main thread
                // chosen above.
                runOnView(new ViewAction.Task<BindingCardContract.BindingCardView>() {
                    @Override
                    public void run(BindingCardContract.BindingCardView view) {
                        view.onBindSuccess();
                    }
                });
            }

            @Override
            protected boolean onCustomError(NetException exception, String code, String message) {
                // Code "1115" shows the server's message and sends the user back to login.
                if (TextUtils.equals(code, "1115")) {
                    BindingCardPresenterImpl.this.showToast(message);
                    LoginHelper.redirectToLogin(handler);
                    // Returning true marks the error as handled, so the base handling does not run
                    // for it.
                    return true;
                }
                // Every other code falls back to the base observer's error handling.
                return super.onCustomError(exception, code, message);
            }
        });
    }
}
