/*
 * Copies the "key" and "phone" string extras from the launching intent into the cardKey and phone
 * fields of the BindingCardActivity passed to inject.
 */
package com.valdavel.blsupport.ui.binding;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindingCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindingCardActivity substitute = (BindingCardActivity)target;
    // When an extra is absent, getStringExtra returns null, so the field ends up null.
    substitute.cardKey = substitute.getIntent().getStringExtra("key");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
