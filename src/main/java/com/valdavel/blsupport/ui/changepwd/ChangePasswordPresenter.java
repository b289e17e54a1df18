/*
 * Builds the request for changing one card's password and reports success back to the view. The
 * phone number comes from stored config, the card number from the caller, and both passwords are
 * transformed before the request is sent. The repository call's completion is moved to the main
 * thread, and only then does the view's onPasswordChanged run, so the view can safely touch the UI
 * there.
 */
package com.valdavel.blsupport.ui.changepwd;

import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.Md5Utils;
import com.valdavel.basiclibrary.utils.PasswordEncoder;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseCompletableObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

final class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.PasswordView>
        implements ChangePasswordContract.PasswordPresenter {
    @Override
    public void changePassword(String oldPwd, String newPwd, String cardNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", ConfigManager.getInstance().getConfig("user_phone", "").getValue());
        params.put("cardNum", cardNum);
        // The old password goes through Md5Utils.md5Short and the new one through
        // PasswordEncoder.encode, so the two fields are sent in different forms.
        params.put("oldPassword", Md5Utils.md5Short(oldPwd));
        params.put("password", PasswordEncoder.encode(newPwd, ""));
        SupportRepository.getInstance().addOrEditCardPassword(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onComplete() {
                        // The base observer's own completion handling runs before the view is
                        // told.
                        super.onComplete();
                        ChangePasswordPresenter.this.runOnView(new ViewAction.Task<ChangePasswordContract.PasswordView>() {
                            @Override
                            public void run(ChangePasswordContract.PasswordView component) {
                                component.onPasswordChanged();
                            }
                        });
                    }
                });
    }
}
