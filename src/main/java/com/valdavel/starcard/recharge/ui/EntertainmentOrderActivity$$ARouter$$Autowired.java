/*
 * Copies the "id" string extra from the launching intent into the activity's productId field when
 * inject is called. It also fetches a serialization service from the router; the activity finishes
 * itself if productId is empty.
 */
package com.valdavel.starcard.recharge.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EntertainmentOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EntertainmentOrderActivity substitute = (EntertainmentOrderActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("id");
  }
}
