/*
 * Holds the app's server base URLs as mutable static fields and switches them between production,
 * test and development sets. The static initializer applies the set for the default environment
 * value 0 (ENV_PROD), so every URL field it assigns is filled once the class is loaded.
 * setEnvironment later overwrites the same fields in place, so readers see whichever set was
 * applied last. The image hosts and isOfficialHost are assigned only in the static initializer and
 * are not touched by an environment switch.
 */
package com.valdavel.basiclibrary.base;

public class ApiEnvironment {
    public static final String TAG = "ApiManager";
    public static final int ENV_PROD = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_DEV = 3;
    /**
     * Starts at 0, the int default, which equals ENV_PROD.
     */
    public static int environment;
    public static String appHost = null;
    public static String appHostSecure = null;
    public static String travelUrl = null;
    public static String gatewayHost = null;
    public static String gatewayApiHost = null;
    public static String flightUrl = null;
    public static String staticUrl = null;
    public static String staticBaseUrl = null;
    public static String dailyProphetUrl = null;
    public static String collectUrl = null;
    public static final String EXPRESS_PATH = "/2.1/express/getTrue";
    public static String imageHost = null;
    public static String imageHostBackup = null;
    public static boolean isOfficialHost;

    static {
        // Static field initializers and static blocks run in textual order, so the null defaults
        // above are assigned first and then replaced here. This call also has to come before the
        // isOfficialHost comparison, which reads appHost.
        applyEnvironment(environment);
        imageHost = "https://img2.beta.example";
        imageHostBackup = "https://img2.beta.example";
        // Computed once at class load from the production set; a later setEnvironment does not
        // recompute it.
        isOfficialHost = "https://app.alpha.example".equals(appHost);
    }

    public static void setEnvironment(int env) {
        // Skips the reapply when the value is unchanged. Because the initializer already applied
        // 0, calling setEnvironment(ENV_PROD) on a fresh load changes nothing.
        if (environment == env) {
            return;
        }
        environment = env;
        applyEnvironment(environment);
    }

    private static void applyEnvironment(int env) {
        // Java matches case labels by value, not by position, so 3 still reaches the ENV_DEV
        // branch even though default is written before it. Any other value, for example 2, takes
        // the default branch.
        switch (env) {
            case ENV_PROD:
                appHost = "https://app.alpha.example";
                appHostSecure = "https://app.alpha.example";
                travelUrl = "https://static.beta.example/app/travel/index.html#/travel";
                gatewayHost = "https://gw.alpha.example";
                gatewayApiHost = "https://gw.alpha.example";
                flightUrl = "https://static.beta.example/app/flight";
                staticUrl = "https://static.beta.example/app";
                staticBaseUrl = "https://static.beta.example/app/";
                dailyProphetUrl = "https://static.beta.example/daily-prophet/";
                collectUrl = "https://collect.alpha.example/sa";
                break;
            case ENV_TEST:
                appHost = "http://apptest.gamma.example";
                appHostSecure = "http://apptest.gamma.example";
                travelUrl = "http://testweb.beta.example/apptest/travel/index.html#/travel";
                gatewayHost = "http://gw.gamma.example";
                gatewayApiHost = "http://gw.gamma.example";
                flightUrl = "http://testweb.beta.example/apptest/travel";
                staticUrl = "http://testweb.beta.example/apptest";
                staticBaseUrl = "http://testweb.beta.example/apptest/";
                dailyProphetUrl = "http://testweb.beta.example/daily-prophet/";
                collectUrl = "http://collect.gamma.example/sa";
                break;
            default:
                appHost = "http://app-dev.gamma.example";
                appHostSecure = "http://app-dev.gamma.example";
                travelUrl = "http://testweb.beta.example/appdev/index.html#/travel";
                gatewayHost = "http://gw-dev.gamma.example";
                gatewayApiHost = "http://gw-dev.gamma.example";
                flightUrl = "http://testweb.beta.example/apptest/travel";
                staticBaseUrl = "http://testweb.beta.example/apptest/";
                dailyProphetUrl = "http://testweb.beta.example/daily-prophet/";

                break;
            // Uses the production app, static and collect URLs, with only the two gateway fields
            // set differently.
            case ENV_DEV:
                appHost = "https://app.alpha.example";
                appHostSecure = "https://app.alpha.example";
                travelUrl = "https://static.beta.example/app/travel/index.html#/travel";
                gatewayHost = "http://172.16.30.34:9527";
                gatewayApiHost = "http://172.16.30.34:9527";
                flightUrl = "https://static.beta.example/app/flight";
                staticUrl = "https://static.beta.example/app";
                staticBaseUrl = "https://static.beta.example/app/";
                dailyProphetUrl = "https://static.beta.example/daily-prophet/";
                collectUrl = "https://collect.alpha.example/sa";
                break;
        }

    }
}
