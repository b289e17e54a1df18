/*
 * Declares the empty view and presenter types that tie the activation success screen to the
 * framework's MVP base types.
 */
package com.valdavel.blsupport.ui.activation.success;

import com.valdavel.framework.base.FrameworkPresenter;
import com.valdavel.framework.base.FrameworkView;

interface ActivationCardSuccessContract {

    interface ActivationCardSuccessView extends FrameworkView {

    }

    interface ActivationCardSuccessPresenter extends FrameworkPresenter<ActivationCardSuccessView> {

    }
}
