/*
 * Defines the settings-screen contract, in which a presenter binds an account or activates a card
 * and reports success back through two view callbacks.
 */
package com.valdavel.blsupport.ui.setting;

import android.support.annotation.Nullable;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface SettingContract {
    interface SettingPresenter extends FrameworkPresenter<SettingView> {
        /**
         * cardNum may be null or empty; the implementation then sends a phone-only request instead
         * of a card one.
         */
        void login(@Nullable String cardNum, String phone, String key, String password, String userId);

        void activateCard(String cardNum, String phone, String password);
    }

    interface SettingView extends FrameworkView{
        void onBindSuccess();

        void onActivateSuccess();
    }
}
