package com.app.EdugorillaTest1;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.testseries.demoapp3";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demoapp3";
  public static final int VERSION_CODE = 315;
  public static final String VERSION_NAME = "01.01.315";
}
