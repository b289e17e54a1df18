/*
 * Copies the launching intent's "pid" extra into OilCardOrderActivity.productId and its "info"
 * parcelable into accountInfo when inject is called. The target must be an OilCardOrderActivity or
 * the cast throws.
 */
package com.valdavel.starcard.recharge.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.valdavel.starcard.recharge.event.AccountInfoBean;

public class OilCardOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(SerializationService.class);
    OilCardOrderActivity substitute = (OilCardOrderActivity)target;
    substitute.productId = substitute.getIntent().getStringExtra("pid");
    substitute.accountInfo = substitute.getIntent().getParcelableExtra("info");
  }
}
