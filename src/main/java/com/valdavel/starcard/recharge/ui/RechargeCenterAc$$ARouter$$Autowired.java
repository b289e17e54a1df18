/*
 * ARouter injector that casts the target to the recharge activity and copies the launching
 * intent's int extra "type" into its rechargeType field, giving 0 when the extra is absent.
 */
package com.valdavel.starcard.recharge.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeCenterAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeCenterAc substitute = (RechargeCenterAc)target;
    substitute.rechargeType = substitute.getIntent().getIntExtra("type", 0);
  }
}
