/*
 * Copies the url, title and style extras of the launching intent into a WebViewActivity's fields
 * when ARouter injects it, after first fetching the serialization service.
 */
package com.valdavel.starcard.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.valdavel.starcard.activities.WebViewActivity substitute = (com.valdavel.starcard.activities.WebViewActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // A missing style extra becomes 0 here, replacing the field's -1 default that initView tests
    // for.
    substitute.style = substitute.getIntent().getIntExtra("style", 0);
  }
}
