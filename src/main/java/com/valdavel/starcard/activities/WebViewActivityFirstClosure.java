/*
 * AspectJ around-advice closure: run() ignores its arguments, calls takePhoto() on the
 * WebViewActivity held in state[0], and returns null.
 */
package com.valdavel.starcard.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewActivityFirstClosure extends AroundClosure {
   public WebViewActivityFirstClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ((WebViewActivity)state[0]).takePhoto();
      return null;
   }
}
