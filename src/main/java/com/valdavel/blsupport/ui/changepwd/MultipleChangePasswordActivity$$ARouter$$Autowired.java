/*
 * Copies the "data" Parcelable extra from the launching intent into the activity's cardBean field.
 */
package com.valdavel.blsupport.ui.changepwd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MultipleChangePasswordActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MultipleChangePasswordActivity substitute = (MultipleChangePasswordActivity)target;
    // Stays null when the intent has no such extra, and initView then finishes the activity at
    // once.
    substitute.cardBean = substitute.getIntent().getParcelableExtra("data");
  }
}
