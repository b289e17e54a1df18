/*
 * Holds sFlavor as global state. As an int field it starts at 0, which the code table means
 * production, until something writes it.
 */
package com.valdavel.basiclibrary.config;

/**
 * Settings fixed when the app starts. sFlavor is the server environment code: 0 production,
 * 1 test, 3 staging, other values development (ApiUrls.setEnvironment writes it).
 */
public final class AppInitConfig {
    public static int sFlavor;

    private AppInitConfig() {
    }
}
