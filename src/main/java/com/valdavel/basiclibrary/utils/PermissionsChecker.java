/*
 * Answers permission questions from the application context. hasPermission picks its check from
 * the device SDK and the app's targetSdkVersion, read from the app's own PackageInfo. The overlay
 * checks take a separate path: isFloatWindowAllowed branches on SDK level and RomChecker results.
 * Both it and checkCanDrawOverlays may fall back to isOpAllowed, which queries AppOpsManager by
 * reflection. Every reflective or lookup failure is logged or printed and becomes a false answer.
 */
package com.valdavel.basiclibrary.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.utils.system.rom.RomChecker;

import java.lang.reflect.Method;

public class PermissionsChecker {
    private static final String TAG = "PermissionsChecker";

    /**
     * Below API 23 the support PermissionChecker reports the install-time grant. It
     * returns false if the package lookup fails.
     */
    public static boolean hasPermission(final String permission) {
        boolean result = false;

        try {
            // The app's own PackageInfo supplies targetSdkVersion, which decides the check. This
            // lookup is what the NameNotFoundException catch guards.
            PackageInfo info = BaseApplication.getAppContext().getPackageManager().getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            int targetSdkversion = info.applicationInfo.targetSdkVersion;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (targetSdkversion >= Build.VERSION_CODES.M) { //系统与targetSdk均为6.0及以上时直接调用系统api
                    // Context.checkSelfPermission exists only from M on, which the outer SDK test
                    // guarantees.
                    result = BaseApplication.getAppContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                } else {
                    // For older targets, the support PermissionChecker also checks the app op,
                    // which a plain checkSelfPermission would not reflect.
                    result = PermissionChecker.checkSelfPermission(BaseApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
                }
            } else {
                result = PermissionChecker.checkSelfPermission(BaseApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Below KITKAT the window is assumed allowed. From KITKAT up to M, AppOps is checked only on
     * the listed ROMs. From M on, checkCanDrawOverlays decides.
     */
    private boolean isFloatWindowAllowed(Context context) {
        Boolean result = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            result = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!RomChecker.isOverlayRestrictedRom()
                    && !RomChecker.isOverlayOpsRom()
                    && !RomChecker.isOverlayGuardedRom()
                    && !RomChecker.isOverlayManagedRom()) {
                result = true;
            } else {
                // 24: 悬浮窗的AppOps操作码
                result = isOpAllowed(context, 24);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = checkCanDrawOverlays(context);
        }
        return result;
    }

    /**
     * op is an AppOps operation code. Only MODE_ALLOWED counts as allowed, so ignored, errored or
     * default modes all return false.
     */
    private boolean isOpAllowed(Context context, int op) {
        boolean result = false;
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // The int-op checkOp overload is not in the public SDK, so it is reached by
            // reflection. Any failure counts as not allowed.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside a binder transaction, getCallingUid returns this app's own uid.
            result = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Logged rather than rethrown, so a missing method, an access failure or an unboxing
            // error all read as not allowed.
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * Reached only from M on, through isFloatWindowAllowed.
     */
    private boolean checkCanDrawOverlays(Context context) {
        // Overlay-ops ROMs are checked through AppOps even on M and above.
        if (RomChecker.isOverlayOpsRom()) {
            // Uses the same op code as the pre-M path, so both paths check the same operation.
            return isOpAllowed(context, 24);
        } else {
            boolean result = false;
            try {
                // Any reflection failure leaves result false.
                Method canDrawOverlays = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
                // canDrawOverlays is static, hence the null receiver; the Boolean result is
                // unboxed here.
                result = (boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            return result;
        }
    }

}
