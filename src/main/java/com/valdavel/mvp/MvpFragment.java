/*
 * Separates the presenter's lifetime from its view's. The presenter is made once per fragment in
 * onCreate, attached in onViewCreated and detached in onDestroyView. A fragment whose view is torn
 * down and rebuilt, as on the back stack, reattaches the same presenter to the new view.
 */
package com.valdavel.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valdavel.mvp.core.MvpView;
import com.valdavel.mvp.core.Presenter;

/**
 * Fragment that creates its presenter on create, attaches itself once its view exists and
 * detaches when the view is destroyed.
 */
@SuppressWarnings("unchecked")
public abstract class MvpFragment<V extends MvpView, P extends Presenter<V>> extends Fragment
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
        presenter = createPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any view work the presenter tries before this point finds no view attached.
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
