// Stand-in for the Sensors Analytics AspectJ runtime (not served; not in SensorsAnalyticsSDK 4.3.6):
// the click advices, run after a click handler. They hand the clicked view on to the served SDK's
// SensorsDataAutoTrackHelper.
package com.sensorsdata.analytics.android.runtime;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;

public class ViewOnClickListenerAspectj {
    private static final ViewOnClickListenerAspectj INSTANCE = new ViewOnClickListenerAspectj();

    public static ViewOnClickListenerAspectj aspectOf() {
        return INSTANCE;
    }

    public void onViewClickAOP(JoinPoint joinPoint) {
        trackClickedView(joinPoint);
    }

    public void onButterknifeClickAOP(JoinPoint joinPoint) {
        trackClickedView(joinPoint);
    }

    private static void trackClickedView(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args.length > 0 && args[0] instanceof View) {
            SensorsDataAutoTrackHelper.trackViewOnClick((View) args[0]);
        }
    }
}
