/*
 * Same presenter lifecycle as the activity base, bound to the fragment's onCreate and onDestroy
 * rather than to its view. The presenter is therefore attached before onCreateDialog builds the
 * dialog and stays attached while it shows.
 */
package com.valdavel.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.valdavel.mvp.core.MvpView;
import com.valdavel.mvp.core.Presenter;

/**
 * Dialog fragment that creates its presenter and attaches itself on create, and detaches on
 * destroy (a dialog may have no content view of its own).
 */
@SuppressWarnings("unchecked")
public abstract class MvpDialogFragment<V extends MvpView, P extends Presenter<V>> extends DialogFragment
        implements MvpView {
    private P presenter;

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null from createPresenter is tolerated; getPresenter then returns null and no attach
        // or detach happens.
        presenter = createPresenter();
        if (presenter != null) {
            // (V) this is unchecked; the subclass must implement V.
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
