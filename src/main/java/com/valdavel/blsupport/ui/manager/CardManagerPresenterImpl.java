/*
 * Fetches the user's cards, a card's privileges and card switches through SupportRepository,
 * observes each result on the Android main thread and hands it to the view through runOnView.
 * attachView also listens on Rx2Bus for RefreshCardManagerEvent and reloads the cards for each
 * event, so other screens can trigger a reload without holding this presenter. switchCard writes
 * the returned login token, RongCloud token and user id into SharedPrefsHelper before telling the
 * view, so later requests use the new card's credentials. attachView must run before any result
 * arrives, because each result is delivered only through the attached view.
 */
package com.valdavel.blsupport.ui.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.CardBean;
import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.basiclibrary.bean.SwitchCardBean;
import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.blsupport.data.bean.MbPrivilegeBean;
import com.valdavel.blsupport.events.RefreshCardManagerEvent;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseSingleObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

final class CardManagerPresenterImpl extends BasePresenter<CardManagerContract.CardManagerView>
        implements CardManagerContract.CardManagerPresenter {


    @Override
    public void attachView(@NonNull CardManagerContract.CardManagerView view) {
        // super.attachView runs first so the view reference exists before any bus event can lead
        // to runOnView.
        super.attachView(view);
        Rx2Bus.getInstance().toObservable(RefreshCardManagerEvent.class)
                .flatMap(new Function<RefreshCardManagerEvent, ObservableSource<RefreshCardManagerEvent>>() {
                    @Override
                    public ObservableSource<RefreshCardManagerEvent> apply(RefreshCardManagerEvent refreshCardManagerEvent) throws Exception {
                        // A positive lazy-refresh value delays that event by that many
                        // milliseconds, for example 500 delays the reload by half a second, while
                        // zero or a negative value passes the event through at once. Because
                        // flatMap does not keep order, an immediate event can be handled before an
                        // earlier delayed one; each one still triggers a full reload.
                        if (refreshCardManagerEvent.getLazyRefresh() > 0) {
                            return Observable.just(refreshCardManagerEvent).delay(refreshCardManagerEvent.getLazyRefresh(), TimeUnit.MILLISECONDS);
                        }

                        return Observable.just(refreshCardManagerEvent);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<RefreshCardManagerEvent>(this) {

                    @Override
                    public void onNext(RefreshCardManagerEvent o) {
                        super.onNext(o);
                        loadCards();
                    }

                    @Override
                    protected boolean shouldShowProgress() {
                        // Bus-triggered reloads run in the background, so no progress indicator is
                        // shown for them.
                        return false;
                    }
                });
    }

    @Override
    public void refresh() {
        loadCards();
    }

    @Override
    public void loadPrivileges(final String cardNo) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", cardNo);

        SupportRepository.getInstance().getPrivilege(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    // Takes only the first privilege of each MbPrivilegeBean and skips beans whose
                    // privilege list is empty. For example, three beans where the second has no
                    // privileges give a list of two. The view always receives the requested cardNo
                    // with the result.
                    public void handlePrivileges(final List<MbPrivilegeBean> privileges) {
                        runOnView(new ViewAction.Task<CardManagerContract.CardManagerView>() {
                            @Override
                            public void run(CardManagerContract.CardManagerView view) {
                                if (CollectionUtils.isNotEmpty(privileges) && privileges.size() > 0) {
                                    List<MbPrivilegeBean.PrivilegeListBean> list = new ArrayList<>();
                                    //转换 MbPrivilegeBean.PrivilegeListBean
                                    for (MbPrivilegeBean bean : privileges) {
                                        if (CollectionUtils.isNotEmpty(bean.getPrivilegeList())) {
                                            list.add(bean.getPrivilegeList().get(0));
                                        }
                                    }

                                    view.showPrivileges(cardNo, list);
                                } else {
                                    view.showPrivileges(cardNo, null);
                                }
                            }
                        });

                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getViewReference() != null && getViewReference().get() != null) {
                            if (getViewReference().get() instanceof BaseActivity) {
                                ((BaseActivity) getViewReference().get()).addDisposable(d);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only NetException is forwarded to the activity's dealErrorMsg; any other
                        // error, or a view that is not a BaseActivity, ends the request with
                        // nothing shown.
                        if (e instanceof NetException) {
                            if (getViewReference() != null && getViewReference().get() != null) {
                                if (getViewReference().get() instanceof BaseActivity) {
                                    ((BaseActivity) getViewReference().get()).dealErrorMsg((NetException) e);
                                }
                            }

                        }
                    }

                    @Override
                    public void onSuccess(Object value) {
                        handlePrivileges((List<MbPrivilegeBean>) value);
                    }
                });
    }

    @Override
    public void switchCard(final CardManagerBean cardManagerBean) {
        // The request sends the card to switch to together with the currently stored login token,
        // so the token must already be saved in SharedPrefsHelper.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("newCardNum", cardManagerBean.getCardNum());
        map.put("loginToken", SharedPrefsHelper.getToken());

        SupportRepository.getInstance().changeCardNum(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleSwitch((SwitchCardBean) o);
                    }

                    public void handleSwitch(final SwitchCardBean bean) {
                        // TextUtils.equals treats two nulls as equal, so a null card number in
                        // both the response and the request still passes this check.
                        if (!TextUtils.equals(bean.getCardNum(), cardManagerBean.getCardNum())) {
                            //切换卡号与请求参数不一致
                            return;
                        }
                        runOnView(new ViewAction.Task<CardManagerContract.CardManagerView>() {
                            @Override
                            public void run(CardManagerContract.CardManagerView view) {
                                // Each credential is overwritten only when the response carries a
                                // non-empty value; an empty field keeps the previously stored one.
                                // The view is then given the bean that was requested, not the
                                // response.
                                if (!TextUtils.isEmpty(bean.getLoginToken())) {
                                    SharedPrefsHelper.setToken(bean.getLoginToken());
                                }
                                if (!TextUtils.isEmpty(bean.getRongCloudToken())) {
                                    SharedPrefsHelper.setRongcloudToken(bean.getRongCloudToken());
                                }
                                if (!TextUtils.isEmpty(bean.getUserId())) {
                                    SharedPrefsHelper.setUserId(bean.getUserId());
                                }
                                view.onCardSwitched(cardManagerBean);
                            }
                        });

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the same fixed message and leaves the stored tokens
                        // unchanged.
                        runOnView(new ViewAction.Task<CardManagerContract.CardManagerView>() {
                            @Override
                            public void run(CardManagerContract.CardManagerView view) {
                                view.showMessage("切换失败，请稍后重试");
                            }
                        });
                    }

                });

    }


    @Override
    public void loadCards() {
        // The card list request sends an empty parameter map.
        TreeMap<String,Object> map=new TreeMap<>();
        SupportRepository.getInstance().getCardNumByUserId(map)
                .map(new Function<List<CardBean>, List<CardManagerBean>>() {
                    @Override
                    public List<CardManagerBean> apply(List<CardBean> cardBeans) throws Exception {
                        // An empty response maps to an empty list.
                        if(CollectionUtils.isNotEmpty(cardBeans)) {
                            List<CardManagerBean> beanList = new ArrayList<>();
                            /**
                             * 转换 CardBean --> CardManagerBean
                             */
                            for(CardBean bean:cardBeans){
                                // Entries that are null or have no membership are dropped, so the
                                // result can be shorter than the response. An entry without card
                                // style data still appears, with its style fields left unset.
                                if(bean!=null && bean.getUserMembership()!=null){
                                    CardManagerBean manager=new CardManagerBean();
                                    manager.setWebUrl(bean.getReapplyUrl());
                                    if(bean.getCardVo()!=null) {
                                        manager.setStyle(bean.getCardVo().getStyle());
                                        manager.setStyleImg(bean.getCardVo().getStyleImg());
                                        manager.setJointCardName(bean.getCardVo().getJcName());
                                        manager.setJointCardImg(bean.getCardVo().getJcImg());
                                        manager.setPinyin(bean.getCardVo().getPinyin());
                                        manager.setStyleColor(bean.getCardVo().getStyleColor());
                                    }
                                    if(bean.getUserMembership()!=null){
                                        // Card number, creation and end times and the membership
                                        // identifiers all come from the membership part of the
                                        // response, and the web link comes from the reapply URL.
                                        manager.setCardNum(bean.getUserMembership().getCardNum());
                                        manager.setCreated(bean.getUserMembership().getCreated());
                                        manager.setEndTime(bean.getUserMembership().getEndTime());
                                        manager.setMembershipId(bean.getUserMembership().getMembershipId());
                                        manager.setMembershipNo(bean.getUserMembership().getMembershipNo());
                                    }
                                    beanList.add(manager);
                                }
                            }
                            return beanList;
                        }
                        return new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result is the list built by the map step above, so it is never null;
                        // an empty list still reaches showCards.
                        handleCards((List<CardManagerBean>) o);
                    }

                    public void handleCards(final List<CardManagerBean> cards) {
                        runOnView(new ViewAction.Task<CardManagerContract.CardManagerView>() {
                            @Override
                            public void run(CardManagerContract.CardManagerView view) {
                                view.showCards(cards);
                            }
                        });

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
