/*
 * AspectJ around-advice closure: run() ignores its arguments, calls startRecord() on the
 * WebViewActivity held in state[0], and returns null.
 */
package com.valdavel.starcard.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewActivitySecondClosure extends AroundClosure {
   public WebViewActivitySecondClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ((WebViewActivity)state[0]).startRecord();
      return null;
   }
}
