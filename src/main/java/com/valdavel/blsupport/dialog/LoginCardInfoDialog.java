/*
 * Shows a bottom-sheet dialog that lists the user's active cards and switches to the one picked.
 * The constructor inflates the views and starts loading the cards at once. When they arrive, the
 * card whose number matches the stored "CARDNUM" config is preselected. Tapping a row moves the
 * adapter's selection, and the confirm button passes the selected card to switchCard. switchCard
 * activates it through CardManagerService, posts a SwitchCardEvent and reports the new UserInfo to
 * the optional listener. Both network subscriptions hand their Disposable to the host activity
 * when it is a BaseActivity.
 */
package com.valdavel.blsupport.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.ActiveCardBean;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dialog.MultyDialog;
import com.valdavel.basiclibrary.event.SwitchCardEvent;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.componentservice.service.CardManagerFactory;
import com.valdavel.componentservice.service.support.CardManagerService;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class LoginCardInfoDialog {

    private final Activity activity;
    /**
     * Created only in show, so it stays null until show has been called.
     */
    private MultyDialog dialog;
    private View rootView;
    private LoginCardInfoAdapter adapter;
    private CardSwitchListener cardSwitchListener;

    /**
     * Receives the UserInfo returned after a card has been activated successfully.
     */
    public interface CardSwitchListener{
        void onCardSwitched(UserInfo bean);
    }
    public void setCardSwitchListener(CardSwitchListener listener){
        this.cardSwitchListener = listener;
    }

    /**
     * Loading begins here, not in show, so the list may already be filled when the dialog appears.
     */
    public LoginCardInfoDialog(Activity activity) {
        this.activity = activity;
        initViews();
    }

    /**
     * Each call builds a new MultyDialog around the same rootView and replaces the reference held
     * in dialog.
     */
    public void show() {
        dialog = new MultyDialog(activity, rootView);
        dialog.setWindowAnimation(R.style.BottomToTopAnim);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.show(activity);
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.blsupport_applogin_cardinfo_dialog, null);
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rootView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener or adapter, the confirm button just closes the dialog.
                if(cardSwitchListener!=null
                        &&adapter!=null){
                    // With no selection the dialog stays open and only a toast is shown.
                    if (adapter.getSelectedPosition()==-1){
                        ToastUtils.showLong("请选择切换的卡");
                        return;
                    }
                    if (adapter.getItems().size()>adapter.getSelectedPosition()){
                        switchCard(adapter.getItems().get(adapter.getSelectedPosition()));
                    }
                }
                // The dialog closes right after switchCard starts, so the activation result
                // arrives after dismissal. handleSwitched checks dialog for null before
                // dismissing.
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LoginCardInfoAdapter(activity);
        // The adapter emits the tapped position as an Integer, which becomes the new selection.
        adapter.subscribeItemClick(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                select((Integer) o);
            }

            public void select(Integer integer) throws Exception {
                adapter.setSelectedPosition(integer);
            }
        });
        recyclerView.setAdapter(adapter);
        loadCards();
    }

    /**
     * Results are delivered on the main thread because setCards updates the adapter.
     */
    private void loadCards() {
        SupportRepository.getInstance().getActiveCards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ActiveCardBean>>() {
                    @Override
                    public void onSuccess(List<ActiveCardBean> beans) {
                        setCards(beans);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable lets the BaseActivity dispose the request.
                        // With any other Activity type, the subscription is not tracked.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).addDisposable(d);
                        }
                    }

                    // Finds the first card whose number equals the stored one; i stays -1 when
                    // none matches. For example, with cards A, B, C and stored B, i is 1. setItems
                    // must run before setSelectedPosition, because the adapter ignores positions
                    // beyond its current item count.
                    public void setCards(List<ActiveCardBean> beans) {
                        //查找当前卡ID的位置，highlight
                        String cardOld = ConfigManager.getInstance().getConfig("CARDNUM", "").getValue();
                        int i=-1;
                        for (int position=0; position<beans.size();position++) {
                            if(beans.get(position).getCardNum().equals(cardOld)){
                                i=position;
                                break;
                            }
                        }
                        adapter.setItems(beans);
                        adapter.setSelectedPosition(i);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only NetException errors are passed to the activity; any other error is
                        // dropped without feedback.
                        if (e instanceof NetException) {
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).dealErrorMsg((NetException) e);
                            }
                        }
                    }
                });
    }

    /**
     * If the card manager service cannot be obtained, the switch silently does nothing.
     */
    private void switchCard(ActiveCardBean card) {
        CardManagerService cardManager=(CardManagerService)CardManagerFactory.createCardManager().navigate();
        if(cardManager==null)return;
        cardManager.activateCard(card)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        handleSwitched(userInfo);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).addDisposable(d);
                        }
                    }

                    // Posts the event, then notifies the listener, then closes the dialog.
                    public void handleSwitched(UserInfo userInfo) {
                        //发出事件
                        Rx2Bus.getInstance().post(new SwitchCardEvent(card));
                        if(cardSwitchListener!=null){
                            cardSwitchListener.onCardSwitched(userInfo);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NetException) {
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).dealErrorMsg((NetException) e);
                            }
                        }
                    }
                });
    }
}
