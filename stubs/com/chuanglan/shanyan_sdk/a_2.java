// Stand-in for the Shanyan one-key login SDK (not served): the one-key login manager
// (a() = getInstance()). This build offers no one-key login: the phone number pre-fetch and the
// auth page both answer a failure code, so the app falls back to its SMS login.
package com.chuanglan.shanyan_sdk;

public class a_2 {
    /** Failure code answered by getPhoneInfo and openLoginAuth (success would be 1022 / 1000). */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE = "{\"innerDesc\":\"one-key login not available\"}";

    private static final a_2 INSTANCE = new a_2();

    private com.chuanglan.shanyan_sdk.e.a authThemeConfig;

    public static a_2 a() {
        return INSTANCE;
    }

    /** getPhoneInfo: no phone number can be pre-fetched. */
    public void a(com.chuanglan.shanyan_sdk.d.b listener) {
        listener.a(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    /** setAuthThemeConfig: kept, though no auth page is shown. */
    public void a(com.chuanglan.shanyan_sdk.e.a config) {
        authThemeConfig = config;
    }

    /** openLoginAuth: the auth page cannot open; the login listener is never called. */
    public void a(boolean finishOnLogin, com.chuanglan.shanyan_sdk.d.f openListener,
                  com.chuanglan.shanyan_sdk.d.e loginListener) {
        openListener.a(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    /** finishAuthActivity: no auth page is open. */
    public void d() {
    }
}
