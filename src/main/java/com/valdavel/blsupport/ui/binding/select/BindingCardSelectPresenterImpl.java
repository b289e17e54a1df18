/*
 * Loads inactive cards for a key and phone and routes the answer to the view, and also closes the
 * view when an auto-login happens. attachView subscribes to AutoLoginEvent on the shared bus
 * without a progress indicator. loadUnActiveCards sends the key and phone, treats the result as a
 * card list, and calls showCardOrCreate(null) for an empty list or showCards otherwise. Error code
 * "1115" shows the message and redirects to login.
 */
package com.valdavel.blsupport.ui.binding.select;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valdavel.basiclibrary.http.v2.exception.NetException;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.blsupport.data.bean.UnActiveCardBean;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.blsupport.events.AutoLoginEvent;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseObserver;
import com.valdavel.framework.component.rx.BaseSingleObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class BindingCardSelectPresenterImpl extends BasePresenter<BindingCardSelectContract.BindingCardSelectView> implements BindingCardSelectContract.BindingCardSelectPresenter {

    @Override
    public void attachView(@NonNull BindingCardSelectContract.BindingCardSelectView view) {
        super.attachView(view);
        // BindingCardPresenterImpl posts AutoLoginEvent after a successful bind with any key other
        // than "-1", so this screen then finishes through onFinished.
        Rx2Bus.getInstance().toObservable(AutoLoginEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<AutoLoginEvent>(this) {
                    @Override
                    protected boolean shouldShowProgress() {
                        return false;
                    }

                    @Override
                    public void onNext(AutoLoginEvent event) {
                        // The base handling runs first, and then the view is told to finish.
                        super.onNext(event);
                        runOnView(new ViewAction.Task<BindingCardSelectContract.BindingCardSelectView>() {
                            @Override
                            public void run(BindingCardSelectContract.BindingCardSelectView view) {
                                view.onFinished();
                            }
                        });
                    }

                });
    }

    @Override
    public void loadUnActiveCards(String key,String phone) {
        Map<String, Object> map = new HashMap<>();
        // The request carries only the key and phone, both possibly null if the extras were
        // absent.
        map.put("key", key);
        map.put("phone", phone);
        SupportRepository.getInstance().getUnActiveCards(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver(this) {
            @Override
            public void onSuccess(Object o) {
                // The untyped result is cast to a list of UnActiveCardBean; a value that is not a
                // List would throw ClassCastException here.
                handleCards((List<UnActiveCardBean>) o);
            }

            @Override
            protected boolean onCustomError(NetException exception, String code, String message) {
                // Code "1115" is handled as in the binding presenter: toast the server message,
                // redirect to login and return true; other codes go to the base handler.
                if (TextUtils.equals(code, "1115")) {
                    BindingCardSelectPresenterImpl.this.showToast(message);
                    LoginHelper.redirectToLogin(handler);
                    return true;
                }
                return super.onCustomError(exception, code, message);
            }

            public void handleCards(final List<UnActiveCardBean> beans) {
                // The list goes to the base observer's success handling before the view method is
                // chosen.
                super.onSuccess(beans);
                // An empty list becomes a null card, so the view offers to create one; the list
                // must be non-null, or isEmpty throws.
                if (beans.isEmpty()) {
                    runOnView(new ViewAction.Task<BindingCardSelectContract.BindingCardSelectView>() {
                        @Override
                        public void run(BindingCardSelectContract.BindingCardSelectView view) {
                            view.showCardOrCreate(null);
                        }
                    });
                } else {
                    runOnView(new ViewAction.Task<BindingCardSelectContract.BindingCardSelectView>() {
                        @Override
                        public void run(BindingCardSelectContract.BindingCardSelectView view) {
                            // The cast to ArrayList holds only when the repository supplies an
                            // ArrayList; any other List type would throw ClassCastException.
                            view.showCards((ArrayList<UnActiveCardBean>) beans);
                        }
                    });
                }
            }
        });
    }
}
