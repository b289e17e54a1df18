/*
 * Pairs the older change-password view with its presenter. Besides the two passwords, the
 * presenter takes an optional token and userId.
 */
package com.valdavel.blsupport.ui.changepwd.old;

import android.support.annotation.Nullable;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface LegacyChangePasswordContract {
    interface PasswordPresenter extends FrameworkPresenter<PasswordView> {

        void changePassword(String oldPwd, String newPwd, @Nullable String token, @Nullable String userId);
    }

    interface PasswordView extends FrameworkView {
        void onPasswordChanged();
    }
}
