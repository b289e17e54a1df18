// Stand-in for the Sensors Analytics AspectJ runtime (not served; not in SensorsAnalyticsSDK 4.3.6):
// the fragment advices. The around advice proceeds the join point; each advice hands the fragment
// event on to the served SDK's SensorsDataAutoTrackHelper.
package com.sensorsdata.analytics.android.runtime;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        Object result = joinPoint.proceed();
        Object[] args = joinPoint.getArgs();
        if (result instanceof View) {
            Bundle savedState = args.length > 2 && args[2] instanceof Bundle ? (Bundle) args[2] : null;
            SensorsDataAutoTrackHelper.onFragmentViewCreated(joinPoint.getTarget(), (View) result, savedState);
        }
        return result;
    }

    public void onHiddenChangedMethod(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args.length > 0 && args[0] instanceof Boolean) {
            SensorsDataAutoTrackHelper.trackOnHiddenChanged(joinPoint.getTarget(), (Boolean) args[0]);
        }
    }

    public void onResumeMethod(JoinPoint joinPoint) {
        SensorsDataAutoTrackHelper.trackFragmentResume(joinPoint.getTarget());
    }

    public void setUserVisibleHintMethod(JoinPoint joinPoint) {
        Object[] args = joinPoint.getArgs();
        if (args.length > 0 && args[0] instanceof Boolean) {
            SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(joinPoint.getTarget(), (Boolean) args[0]);
        }
    }
}
