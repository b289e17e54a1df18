// Stand-in for the AOP permission library (not served): a(ctx, perms...) tells whether every given
// Android permission is granted.
package com.ninetripods.aopermission.permissionlib.e;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class c {
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
