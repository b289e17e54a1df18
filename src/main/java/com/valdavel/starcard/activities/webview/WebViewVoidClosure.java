/*
 * Closure for around advice on WebViewFragment.recordVideo: run reads the fragment from state[0],
 * calls recordVideo and returns null.
 */
package com.valdavel.starcard.activities.webview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewVoidClosure extends AroundClosure {
  public WebViewVoidClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] params) {
    WebViewFragment fragment = (WebViewFragment) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    fragment.recordVideo();
    return null;
  }
}
