/*
 * Copies the "url", "title", "style" and "marginBottom" arguments into the matching fields of a
 * WebViewFragment when the router injects it. Keys that are absent read as null for strings and 0
 * for ints, so the fragment's -1 defaults are replaced whenever this runs.
 */
package com.valdavel.starcard.activities.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewFragment substitute = (WebViewFragment)target;
    substitute.targetUrl = substitute.getArguments().getString("url");
    substitute.pageTitle = substitute.getArguments().getString("title");
    substitute.webStyle = substitute.getArguments().getInt("style");
    substitute.bottomMargin = substitute.getArguments().getInt("marginBottom");
  }
}
