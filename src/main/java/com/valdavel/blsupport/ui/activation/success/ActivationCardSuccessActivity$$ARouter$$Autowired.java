/*
 * Copies the "memberShipId" string extra from the launching Intent into
 * ActivationCardSuccessActivity.membershipId when ARouter injection runs on that activity.
 */
package com.valdavel.blsupport.ui.activation.success;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivationCardSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other kind of object.
    ActivationCardSuccessActivity substitute = (ActivationCardSuccessActivity)target;
    substitute.membershipId = substitute.getIntent().getStringExtra("memberShipId");
  }
}
