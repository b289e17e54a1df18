// Stand-in for the Shanyan one-key login SDK (not served): listener for openLoginAuth (whether the auth page opened); a(code, result).
package com.chuanglan.shanyan_sdk.d;

public interface f {
    void a(int code, String result);
}
