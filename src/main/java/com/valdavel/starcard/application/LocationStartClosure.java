/*
 * Closure for around advice on starting a client. run passes the LocationManager from state[0] and
 * the join point from state[1] to LocationManager.startClient.
 */
package com.valdavel.starcard.application;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationStartClosure extends AroundClosure {
  public LocationStartClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] params) {
    LocationManager locationManager = (LocationManager) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    LocationManager.startClient(locationManager, joinPoint);
    return null;
  }
}
