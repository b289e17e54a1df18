/*
 * Pairs the activation screen's callbacks with the presenter's requests: sendCode leads to
 * showSendResult, verifyCode to onBindSuccess, and bindCard to showCallHint.
 */
package com.valdavel.blsupport.ui.activation;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface ActivationContract {
    interface View extends FrameworkView {
        void showSendResult(boolean success);

        void showCallHint();

        void onBindSuccess();
    }

    interface Presenter extends FrameworkPresenter<View> {
        void sendCode(String phone);

        void verifyCode(String code, String phone);

        void bindCard(String cardNum);
    }
}
