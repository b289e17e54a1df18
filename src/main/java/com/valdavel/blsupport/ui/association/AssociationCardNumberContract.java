/*
 * Defines the calls between the card association screen and its presenter: three requests go to
 * the presenter and three result callbacks come back to the view.
 */
package com.valdavel.blsupport.ui.association;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface AssociationCardNumberContract {

    interface AssociationCardNumberView extends FrameworkView {
        void onVerifyCodeSent(boolean isSuccess);

        void onVoiceCallStarted();

        void onPhoneVerified();
    }

    interface AssociationCardNumberPresenter extends FrameworkPresenter<AssociationCardNumberView> {
        void sendVerifyCode(String phone);

        /**
         * Arguments follow the activity's call: login key, entered code, phone, card number, user
         * id.
         */
        void bindCard(String key, String verifyCode, String phone, String cardNumber, String userId);

        void requestVoiceCode(String phone);
    }
}
