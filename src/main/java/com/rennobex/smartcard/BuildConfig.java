package com.rennobex.smartcard;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.rennobex.smartcard";
  public static final String BUILD_TYPE = "debug";
}
