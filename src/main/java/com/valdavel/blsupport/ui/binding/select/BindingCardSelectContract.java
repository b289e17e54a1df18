/*
 * Pairs the selection screen's presenter, which looks up inactive cards for a key and phone, with
 * a view that can show a card list, show a single card or the create prompt, or close itself.
 */
package com.valdavel.blsupport.ui.binding.select;

import android.support.annotation.Nullable;

import com.valdavel.blsupport.data.bean.UnActiveCardBean;
import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

import java.util.ArrayList;

interface BindingCardSelectContract {

    interface BindingCardSelectPresenter extends FrameworkPresenter<BindingCardSelectView> {

        void loadUnActiveCards(String key,String phone);
    }

    interface BindingCardSelectView extends FrameworkView {

        /**
         * Receives null when no inactive cards exist, which leads to the create prompt.
         */
        void showCardOrCreate(@Nullable UnActiveCardBean bean);

        void showCards(ArrayList<UnActiveCardBean> beans);

        /**
         * Called when an auto-login event arrives, so that the screen closes.
         */
        void onFinished();
    }
}
