/*
 * The view side of the MVP contract, receiving the loading and toast calls BasePresenter forwards
 * and supplying an activity Context.
 */
package com.valdavel.framework.base;

import android.content.Context;

import com.valdavel.mvp.core.MvpView;

public interface FrameworkView extends MvpView {
   void showLoadingMessage(String message);
   void showLoading(String message);
   void setLoading(boolean showLoading);
   void showToast(String message);
   boolean isInitialized();
   Context getActivityContext();
}
