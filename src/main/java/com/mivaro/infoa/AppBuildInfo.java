/*
 * Fixed build constants for the environment, build type, debug state and app version. As
 * compile-time finals, they are inlined into every caller.
 */
package com.mivaro.infoa;

public final class AppBuildInfo {
  public static final String ENVIRONMENT = "SIT";

  public static final String SIDE = "LEFT";

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mivaro.infoa";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 86;

  public static final String VERSION_NAME = "5.8.2";
}
