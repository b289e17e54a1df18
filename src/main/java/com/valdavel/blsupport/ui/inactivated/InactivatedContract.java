/*
 * Pairs the screen with its presenter: the presenter is typed on View, and closeView is the call
 * the presenter makes back to the screen.
 */
package com.valdavel.blsupport.ui.inactivated;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface InactivatedContract {

    interface Presenter extends FrameworkPresenter<View> {
    }

    interface View extends FrameworkView {
        void closeView();
    }
}
