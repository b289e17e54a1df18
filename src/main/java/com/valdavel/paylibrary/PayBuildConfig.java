/*
 * Holds fixed build constants for the pay library: a release build of the prod flavor, with
 * debugging and test mode both switched off.
 */
package com.valdavel.paylibrary;

public final class PayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valdavel.paylibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean TEST_MODE = false;
}
