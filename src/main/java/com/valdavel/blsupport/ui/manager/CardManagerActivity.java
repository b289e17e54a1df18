/*
 * Screen side of an MVP pair. initView sets up both lists and asks the presenter for cards, and
 * the presenter answers through the view callbacks below. Two card numbers drive the state: the
 * card in use, read from the config store and kept by the card adapter, and the card selected for
 * the privilege grid, kept here and in the adapter. Every change of selection goes through
 * selectCard, which clears the grid and requests privileges. showPrivileges throws away answers
 * that no longer match the selection.
 */
package com.valdavel.blsupport.ui.manager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.data.bean.MbPrivilegeBean;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.framework.base.FrameworkBaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the user's cards: lists them with the card in use marked, shows the privileges of the
 * selected card four to a row, switches to another card and opens card binding. The list reloads
 * whenever a RefreshCardManagerEvent is posted (the presenter listens for it).
 */
@Route(path = "/support/com/valdavel/blsupport/ui/manager")
public final class CardManagerActivity extends FrameworkBaseActivity<CardManagerContract.CardManagerView, CardManagerContract.CardManagerPresenter>
        implements CardManagerContract.CardManagerView {

    /**
     * Key under which login stores the card in use.
     */
    private static final String KEY_CARD_NUM = "CARDNUM";

    /**
     * Created in initView; every callback below assumes initView has already run.
     */
    private CardManagerAdapter cardAdapter;
    private CardCopyrightAdapter privilegeAdapter;
    /**
     * The card whose privileges were last requested. isSelected compares against it to drop stale
     * answers.
     */
    private String selectedCardNum;

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_card_manager;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Key "-1" marks a bind started here: on success the binding screen posts a
                // RefreshCardManagerEvent instead of logging in again.
                SupportRouter.openBinding("-1", ConfigManager.getInstance().getConfig("user_phone", "").getValue());
            }
        });

        RecyclerView cardList = findViewById(R.id.rv_cards);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new CardManagerAdapter(this);
        cardAdapter.subscribeItemClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer position) throws Exception {
                // The bounds check covers a click that arrives after setItems has shortened the
                // list.
                if (position >= 0 && position < cardAdapter.getItems().size()) {
                    selectCard(cardAdapter.getItems().get(position));
                }
            }
        });
        cardAdapter.subscribeChildClick(new Consumer<Pair<View, Integer>>() {
            @Override
            public void accept(Pair<View, Integer> pair) throws Exception {
                // Only the switch button is registered for child clicks. Its position is checked
                // the same way as for item clicks.
                if (pair.first.getId() == R.id.btn_switch
                        && pair.second >= 0 && pair.second < cardAdapter.getItems().size()) {
                    getPresenter().switchCard(cardAdapter.getItems().get(pair.second));
                }
            }
        });
        cardList.setAdapter(cardAdapter);

        RecyclerView privilegeList = findViewById(R.id.rv_privileges);
        // Four privilege cells per row.
        privilegeList.setLayoutManager(new GridLayoutManager(this, 4));
        privilegeAdapter = new CardCopyrightAdapter(this);
        privilegeList.setAdapter(privilegeAdapter);

        // Set before loadCards so that showCards can find the card in use when it picks the first
        // selection.
        cardAdapter.setCurrentCardNum(ConfigManager.getInstance().getConfig(KEY_CARD_NUM, "").getValue());
        getPresenter().loadCards();
    }

    @NonNull
    @Override
    public CardManagerContract.CardManagerPresenter createPresenter() {
        return new CardManagerPresenterImpl();
    }

    /**
     * Shows the privileges of card; they arrive through showPrivileges.
     */
    private void selectCard(CardManagerBean card) {
        cardAdapter.setSelectedCardNum(card.getCardNum());
        selectedCardNum = card.getCardNum();
        // Emptying the grid right away keeps the previous card's privileges from showing while the
        // new request is pending.
        privilegeAdapter.setItems(new ArrayList<MbPrivilegeBean.PrivilegeListBean>());
        getPresenter().loadPrivileges(card.getCardNum());
    }

    @Override
    public void showCards(List<CardManagerBean> cards) {
        // The adapter copies the list, so later changes to cards do not reach it; null clears it.
        cardAdapter.setItems(cards);
        if (cards == null || cards.isEmpty()) {
            // With no cards there is nothing to select, so only the grid is emptied and
            // selectedCardNum keeps its old value.
            privilegeAdapter.setItems(new ArrayList<MbPrivilegeBean.PrivilegeListBean>());
            return;
        }
        // The card in use is selected first; without it, the first card.
        CardManagerBean selected = cards.get(0);
        for (CardManagerBean card : cards) {
            if (TextUtils.equals(card.getCardNum(), cardAdapter.getCurrentCardNum())) {
                selected = card;
                break;
            }
        }
        selectCard(selected);
    }

    @Override
    public void showCardsUpdated(List<CardManagerBean> cards) {
        // An updated list is handled exactly like the first load, so the selection goes back to
        // the card in use.
        showCards(cards);
    }

    @Override
    public void showPrivileges(String cardNo, List<MbPrivilegeBean.PrivilegeListBean> privilegeListBeans) {
        // A late answer for a card that is no longer selected is dropped.
        if (!cardAdapter.getItems().isEmpty() && !isSelected(cardNo)) {
            return;
        }
        // Reached when the card list is empty or cardNo is the selected card. A null list from the
        // presenter shows an empty grid.
        privilegeAdapter.setItems(privilegeListBeans != null ? privilegeListBeans : new ArrayList<MbPrivilegeBean.PrivilegeListBean>());
    }

    /**
     * True only when cardNo is the selected card and that card is still in the list. For example,
     * if a refresh removes card B, a late answer for B is dropped even though B was selected.
     */
    private boolean isSelected(String cardNo) {
        for (CardManagerBean card : cardAdapter.getItems()) {
            if (TextUtils.equals(card.getCardNum(), cardNo) && TextUtils.equals(cardNo, selectedCardNum)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The presenter has stored the new card's tokens and user id; the card number is stored here,
     * under the same key login uses, and the new card becomes the one in use.
     */
    @Override
    public void onCardSwitched(CardManagerBean cardManagerBean) {
        // Written to both SharedPreferences and the config store; initView reads the card in use
        // from the config store.
        SharedPrefsHelper.writeString(KEY_CARD_NUM, cardManagerBean.getCardNum());
        ConfigManager.getInstance().saveConfig(new ConfigBean(KEY_CARD_NUM, cardManagerBean.getCardNum()));
        // Marks the new card as in use, so its row shows 当前卡 with a disabled button, then selects
        // it to load its privileges.
        cardAdapter.setCurrentCardNum(cardManagerBean.getCardNum());
        selectCard(cardManagerBean);
        showToast("切换成功");
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showMessageRes(int msgId) {
        showToastRes(msgId);
    }
}
