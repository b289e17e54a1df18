/*
 * Ties a presenter to this activity's lifecycle. onCreate asks the subclass for the presenter and
 * attaches this activity as its view, and onDestroy detaches it. getPresenter returns null before
 * onCreate.
 */
package com.valdavel.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.valdavel.mvp.core.MvpView;
import com.valdavel.mvp.core.Presenter;

/**
 * Activity that creates its presenter, attaches itself as the view on create and detaches on
 * destroy.
 */
@SuppressWarnings("unchecked")
public abstract class MvpActivity<V extends MvpView, P extends Presenter<V>> extends AppCompatActivity
        implements MvpView {
    private P presenter;

    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast: a subclass must itself implement V, or the presenter receives a view
            // of the wrong type.
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
