/*
 * Presenter for the activation success screen that adds no methods to BasePresenter; the
 * activity's createPresenter returns a new instance.
 */
package com.valdavel.blsupport.ui.activation.success;

import com.valdavel.framework.base.BasePresenter;

final class ActivationCardSuccessPresenterImpl extends BasePresenter<ActivationCardSuccessContract.ActivationCardSuccessView> implements ActivationCardSuccessContract.ActivationCardSuccessPresenter {

}
