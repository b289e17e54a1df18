/*
 * Closure for around advice on starting location updates with a callback. run passes the listener
 * from state[0] and the join point from state[1] to LocationManager.startStaticClient.
 */
package com.valdavel.starcard.application;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationListenerClosure extends AroundClosure {
  public LocationListenerClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] params) {
    LocationManager.OnReceiveLocation onReceiveLocation = (LocationManager.OnReceiveLocation) state[0];
    JoinPoint joinPoint = (JoinPoint) state[1];
    LocationManager.startStaticClient(onReceiveLocation, joinPoint);
    return null;
  }
}
