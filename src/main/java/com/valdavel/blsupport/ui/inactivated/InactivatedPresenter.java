package com.valdavel.blsupport.ui.inactivated;

import android.support.annotation.NonNull;

import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.events.ActiveCardEvent;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseSingleObserver;
import com.valdavel.mvp.BaseMvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Watches the event bus for card activations and closes the attached page when one arrives.
 */
final class InactivatedPresenter extends BasePresenter<InactivatedContract.View2> implements InactivatedContract.Presenter {

    @Override
    public void addDisposable2(@NonNull InactivatedContract.View2 view2) {
        // The base setup runs before the bus subscription is made.
        super.addDisposable2(view2);
        // Close the page once a card has been activated
        Rx2Bus.getInstance().toObservable(ActiveCardEvent.class)
                .a(AndroidSchedulers.mainThread())
                .d(new BaseSingleObserver<ActiveCardEvent>(this) {
                    @Override
                    public void onNext(final ActiveCardEvent event) {
                        super.onNext(event);
                        // If no view is attached when the event arrives, nothing is closed and the
                        // event is not kept.
                        InactivatedPresenter.this.ifViewAttached(new BaseMvpPresenter.ViewAction<InactivatedContract.View2>() {
                            @Override
                            public void run(InactivatedContract.View2 view) {
                                view.closeView();
                            }
                        });
                    }

                    @Override
                    protected boolean shouldHandleError() {
                        return false;
                    }
                });

    }


}
