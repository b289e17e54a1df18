// Stand-in for the Shanyan one-key login SDK (not served): listener for getPhoneInfo (pre-fetch of the phone number); a(code, result).
package com.chuanglan.shanyan_sdk.d;

public interface b {
    void a(int code, String result);
}
