/*
 * Pairs the binding screen's presenter, which binds a card from a key, card number, password and
 * phone, with a view that is told only about success.
 */
package com.valdavel.blsupport.ui.binding;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface BindingCardContract {

    interface BindingCardPresenter extends FrameworkPresenter<BindingCardView> {

        void bindCard(String cardKey, String cardNum, String password, String phone);
    }

    interface BindingCardView extends FrameworkView {

        void onBindSuccess();
    }
}
