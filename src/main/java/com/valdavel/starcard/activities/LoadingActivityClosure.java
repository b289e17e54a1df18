/*
 * AspectJ around-advice closure: run() ignores its arguments, calls requestHostData() on the
 * LoadingActivity stored in state[0], and returns null.
 */
package com.valdavel.starcard.activities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadingActivityClosure extends AroundClosure {
   public LoadingActivityClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ((LoadingActivity)state[0]).requestHostData();
      return null;
   }

}
