// Stand-in for the AOP permission library (not served): the bean handed to a @PermissionCanceled
// method.
package com.ninetripods.aopermission.permissionlib.b;

public class a {
    private final int requestCode;

    public a(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
