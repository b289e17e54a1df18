// Stand-in for the Shanyan one-key login SDK (not served): listener for one-key login (the result of the auth page); a(code, result).
package com.chuanglan.shanyan_sdk.d;

public interface e {
    void a(int code, String result);
}
