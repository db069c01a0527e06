package com.renvevel.aiproforremote.ait.dashcamassist;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.example.iot";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 146;
  public static final String VERSION_NAME = "1.4.6";
}
