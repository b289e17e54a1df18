// Stand-in for the AOP permission library (not served): the bean handed to a @PermissionDenied
// method, with the request code and the permissions not granted.
package com.ninetripods.aopermission.permissionlib.b;

import java.util.List;

public class b {
    private final int requestCode;
    private final List<String> denyList;

    public b(int requestCode, List<String> denyList) {
        this.requestCode = requestCode;
        this.denyList = denyList;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<String> getDenyList() {
        return denyList;
    }
}
