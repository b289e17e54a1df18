/*
 * Declares the pair of interfaces that tie the card-password screen to its presenter. The view
 * asks for a change and hears back only on success.
 */
package com.valdavel.blsupport.ui.changepwd;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface ChangePasswordContract {
    interface PasswordPresenter extends FrameworkPresenter<PasswordView> {

        void changePassword(String oldPwd, String newPwd, String cardNum);
    }

    interface PasswordView extends FrameworkView {
        void onPasswordChanged();
    }
}
