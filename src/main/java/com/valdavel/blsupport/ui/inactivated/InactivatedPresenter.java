/*
 * Closes the inactivated-card screen when a card gets activated. On attach it subscribes to
 * ActiveCardEvent on the shared bus, moves delivery to the Android main thread and, for each
 * event, asks the attached view to close.
 */
package com.valdavel.blsupport.ui.inactivated;

import android.support.annotation.NonNull;

import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.events.ActiveCardEvent;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseSingleObserver;
import com.valdavel.mvp.ViewAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

final class InactivatedPresenter extends BasePresenter<InactivatedContract.View> implements InactivatedContract.Presenter {

    @Override
    public void attachView(@NonNull InactivatedContract.View view) {
        // super runs first so that the view is attached before any event can try to reach it.
        super.attachView(view);
        // Close the page once a card has been activated
        Rx2Bus.getInstance().toObservable(ActiveCardEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<ActiveCardEvent>(this) {
                    @Override
                    public void onNext(final ActiveCardEvent event) {
                        super.onNext(event);
                        InactivatedPresenter.this.runOnView(new ViewAction.Task<InactivatedContract.View>() {
                            @Override
                            public void run(InactivatedContract.View view) {
                                view.closeView();
                            }
                        });
                    }

                    // No progress indicator is shown, because this subscription waits on bus
                    // events rather than on a request.
                    @Override
                    protected boolean shouldShowProgress() {
                        return false;
                    }
                });

    }


}
