/*
 * When the router injects PayResultActivity, this fills its orderNo and orderType from the
 * launching Intent's string extras; a field becomes null when its extra is absent. The router's
 * SerializationService is looked up on each call.
 */
package com.valdavel.paylibrary.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
    substitute.orderType = substitute.getIntent().getStringExtra("orderType");
  }
}
