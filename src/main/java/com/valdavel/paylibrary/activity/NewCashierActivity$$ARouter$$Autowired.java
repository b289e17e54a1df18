/*
 * Copies intent extras into the fields of a NewCashierActivity when inject is called with that
 * activity as target, reading each one under the same key its @Autowired annotation names. The
 * target is cast without a check, so passing any other object throws ClassCastException, and
 * string extras that are absent become null.
 */
package com.valdavel.paylibrary.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Autowired生成的代码，解析自动注入字段的值
 */
public class NewCashierActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewCashierActivity substitute = (NewCashierActivity)target;
    substitute.errorMessage = substitute.getIntent().getStringExtra("errorMsg");
    substitute.businessOrderNo = substitute.getIntent().getStringExtra("businessOrderNo");
    substitute.orderType = substitute.getIntent().getStringExtra("orderType");
    // Boolean extras fall back to false when absent, which matches the fields' own initial values.
    substitute.orderFromH5 = substitute.getIntent().getBooleanExtra("orderFromH5", false);
    substitute.customData = substitute.getIntent().getStringExtra("customData");
    substitute.toDefSuccessPage = substitute.getIntent().getBooleanExtra("toDefSuccessPage", false);
  }
}
