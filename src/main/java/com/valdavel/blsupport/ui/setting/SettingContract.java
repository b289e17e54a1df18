package com.valdavel.blsupport.ui.setting;

import android.support.annotation.Nullable;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface SettingContract {
    interface SettingView extends FrameworkPresenter<SettingPresenter> {
        void login(@Nullable String cardNum, String phone, String key, String password, String userId);

        void activateCard(String cardNum, String phone, String password);
    }

    interface SettingPresenter extends FrameworkView{
        void shouldShowProgress();

        void getContext();
    }
}
