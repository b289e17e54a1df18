/*
 * Fills AssociationCardNumberActivity's loginKey, cardNumber and userId from the Intent string
 * extras "key", "cardNum" and "userId" when ARouter injection runs.
 */
package com.valdavel.blsupport.ui.association;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AssociationCardNumberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AssociationCardNumberActivity substitute = (AssociationCardNumberActivity)target;
    // getStringExtra returns null for a missing key, so any of the three fields may end up null.
    substitute.loginKey = substitute.getIntent().getStringExtra("key");
    substitute.cardNumber = substitute.getIntent().getStringExtra("cardNum");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
