/*
 * Copies the intent extras "key", "phone", "cardNum", "userId" and "memberShipId" into the
 * matching fields of a SettingPwdActivity.
 */
package com.valdavel.blsupport.ui.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SettingPwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SettingPwdActivity or the cast throws. An extra that is absent from the
    // intent leaves its field null.
    SettingPwdActivity substitute = (SettingPwdActivity)target;
    substitute.authKey = substitute.getIntent().getStringExtra("key");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.cardNum = substitute.getIntent().getStringExtra("cardNum");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.memberShipId = substitute.getIntent().getStringExtra("memberShipId");
  }
}
