/*
 * Fills the autowired fields of the NewWebViewActivity passed to inject, using that activity's
 * launching intent.
 */
package com.valdavel.starcard.activities.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewWebViewActivity substitute = (NewWebViewActivity)target;
    // Reads the "style" extra and yields 0 when it is absent, which overwrites the field's own
    // initial value of -1.
    substitute.style = substitute.getIntent().getIntExtra("style", 0);
  }
}
