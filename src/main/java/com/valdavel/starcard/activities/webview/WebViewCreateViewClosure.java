/*
 * Closure that lets around advice on WebViewFragment.onCreateView go on to the real method. run
 * ignores its params and unpacks state by fixed index: fragment, inflater, container, saved state,
 * then join point. It returns the view that the fragment creates.
 */
package com.valdavel.starcard.activities.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewCreateViewClosure extends AroundClosure {
  public WebViewCreateViewClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] params) {
    WebViewFragment fragment = (WebViewFragment) state[0];
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];
    JoinPoint joinPoint = (JoinPoint) state[4];
    return fragment.onCreateView(inflater, container, savedInstanceState);
  }
}
