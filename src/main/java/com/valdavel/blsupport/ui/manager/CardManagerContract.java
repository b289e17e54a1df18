/*
 * Declares the two sides of the card manager screen: the view receives card lists, per-card
 * privileges, switch results and messages, and the presenter loads cards, loads privileges,
 * switches the active card and refreshes.
 */
package com.valdavel.blsupport.ui.manager;

import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.blsupport.data.bean.MbPrivilegeBean;
import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

import java.util.List;

interface CardManagerContract {
    interface CardManagerView extends FrameworkView {
        void showCards(List<CardManagerBean> cards);

        void showCardsUpdated(List<CardManagerBean> cards);

        /**
         * The presenter passes null for the privilege list when the response has no entries, so
         * implementations must handle null as well as an empty list.
         */
        void showPrivileges(String cardNo, List<MbPrivilegeBean.PrivilegeListBean> privilegeListBeans);

        void onCardSwitched(CardManagerBean cardManagerBean);

        void showMessage(String msg);

        void showMessageRes(int msgId);
    }

    interface CardManagerPresenter extends FrameworkPresenter<CardManagerView> {
        void loadCards();

        void loadPrivileges(String cardNo);

        void switchCard(CardManagerBean cardManagerBean);

        void refresh();
    }
}
