// Stand-in for the AOP permission library (not served): the permission aspect. a() = aspectOf();
// a(joinPoint, NeedPermission) is the around advice: it checks the permissions on the context found
// from the join point, proceeds when all are granted, else requests them (when an Activity is at
// hand) and calls the target's @PermissionDenied method, or its @PermissionCanceled method when no
// request can be made.
package com.ninetripods.aopermission.permissionlib.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.content.pm.PackageManager;
import android.view.View;

import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionCanceled;
import com.ninetripods.aopermission.permissionlib.annotation.PermissionDenied;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    /** Around advice for methods that carry no permission list: runs the method. */
    public Object a(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            throw a.<RuntimeException>rethrow(t);
        }
    }

    /** Passes a checked throwable on unchanged, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public Object a(ProceedingJoinPoint joinPoint, NeedPermission needPermission) throws Throwable {
        Object target = joinPoint.getThis() != null ? joinPoint.getThis() : joinPoint.getTarget();
        Context context = contextOf(target);
        if (context == null) {
            for (Object arg : joinPoint.getArgs()) {
                context = contextOf(arg);
                if (context != null) {
                    break;
                }
            }
        }
        if (context == null) {
            context = applicationContext();
        }
        int requestCode = needPermission.requestCode();
        if (context == null) {
            notify(target, PermissionCanceled.class, new com.ninetripods.aopermission.permissionlib.b.a(requestCode));
            return null;
        }
        List<String> denied = new ArrayList<>();
        for (String name : needPermission.value()) {
            for (String permission : androidPermissions(name)) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                        && !denied.contains(permission)) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            return joinPoint.proceed();
        }
        // The denied method is called as soon as the request is sent, without waiting for the
        // user's answer, and the method never runs after a later grant; the library waits for the
        // result and proceeds when the permissions are granted.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
            notify(target, PermissionDenied.class, new com.ninetripods.aopermission.permissionlib.b.b(requestCode, denied));
        } else {
            notify(target, PermissionCanceled.class, new com.ninetripods.aopermission.permissionlib.b.a(requestCode));
        }
        return null;
    }

    /** Permission group names used in @NeedPermission; any other value is taken as an Android permission. */
    private static List<String> androidPermissions(String name) {
        switch (name) {
            case "permission_storage":
                return Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case "permission_phone_state":
                return Arrays.asList(Manifest.permission.READ_PHONE_STATE);
            case "permission_camera":
                return Arrays.asList(Manifest.permission.CAMERA);
            case "permission_location":
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            case "permission_contacts":
                return Arrays.asList(Manifest.permission.READ_CONTACTS);
            default:
                return Arrays.asList(name);
        }
    }

    private static Context contextOf(Object o) {
        if (o instanceof Context) {
            return (Context) o;
        }
        if (o instanceof android.support.v4.app.Fragment) {
            return ((android.support.v4.app.Fragment) o).getActivity();
        }
        if (o instanceof android.app.Fragment) {
            return ((android.app.Fragment) o).getActivity();
        }
        if (o instanceof View) {
            return ((View) o).getContext();
        }
        return null;
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calls the target's method carrying the given annotation, with the bean when it takes one. */
    private static void notify(Object target, Class<? extends Annotation> annotation, Object bean) throws Throwable {
        if (target == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    method.setAccessible(true);
                    try {
                        if (method.getParameterTypes().length == 1) {
                            method.invoke(target, bean);
                        } else {
                            method.invoke(target);
                        }
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                    return;
                }
            }
        }
    }
}
