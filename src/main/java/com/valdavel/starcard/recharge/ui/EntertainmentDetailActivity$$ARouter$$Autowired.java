/*
 * Fills EntertainmentDetailActivity.orderSeq from the launching intent's "orderSeq" string extra.
 * inject casts its argument, so any other type throws ClassCastException, and a missing extra
 * leaves the field null.
 */
package com.valdavel.starcard.recharge.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EntertainmentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EntertainmentDetailActivity substitute = (EntertainmentDetailActivity)target;
    substitute.orderSeq = substitute.getIntent().getStringExtra("orderSeq");
  }
}
