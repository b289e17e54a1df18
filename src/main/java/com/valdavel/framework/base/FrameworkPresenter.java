/*
 * Adds onViewInitialized to the MVP Presenter contract; the framework activity and fragment bases
 * call it after initView.
 */
package com.valdavel.framework.base;

import com.valdavel.mvp.core.MvpView;
import com.valdavel.mvp.core.Presenter;

/**
 * 对Presenter的要求.
 */
public interface FrameworkPresenter<V extends MvpView> extends Presenter<V> {
   void onViewInitialized();
}
