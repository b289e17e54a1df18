/*
 * Sends an account password change with the old and new passwords in transformed form, and first
 * stores a user id and token if the caller supplied them. The repository's completion is observed
 * on the main thread and then forwarded to the view's onPasswordChanged, which updates the UI.
 */
package com.valdavel.blsupport.ui.changepwd.old;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.Md5Utils;
import com.valdavel.basiclibrary.utils.PasswordEncoder;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseCompletableObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

final class LegacyChangePasswordPresenter extends BasePresenter<LegacyChangePasswordContract.PasswordView>
        implements LegacyChangePasswordContract.PasswordPresenter {
    @Override
    public void changePassword(String oldPwd, String newPwd, @Nullable String token, @Nullable String userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("encrypt", "1");
        // The two passwords use different encodings: md5Short for the old one and
        // PasswordEncoder.encode for the new one.
        param.put("oldPs", Md5Utils.md5Short(oldPwd));
        param.put("newPs", PasswordEncoder.encode(newPwd, ""));

        // A null or empty value skips the write, so a previously stored id or token stays in
        // place. Both writes happen before the request is created.
        if (!TextUtils.isEmpty(userId)) {
            SharedPrefsHelper.setUserId(userId);
        }

        if (!TextUtils.isEmpty(token)) {
            SharedPrefsHelper.setToken(token);
        }
        SupportRepository.getInstance().changePassword(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(this) {
                    @Override
                    public void onComplete() {
                        // The base observer's completion handling runs first, and only then the
                        // view task.
                        super.onComplete();
                        LegacyChangePasswordPresenter.this.runOnView(new ViewAction.Task<LegacyChangePasswordContract.PasswordView>() {
                            @Override
                            public void run(LegacyChangePasswordContract.PasswordView component) {
                                component.onPasswordChanged();
                            }
                        });
                    }
                });
    }
}
