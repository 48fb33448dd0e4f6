package com.rennobex.mobile;

/**
 * Hand-written in place of the build-generated class (this build has no Gradle).
 */
public final class BuildConfig {
  /** Key for SecretUtils' encryption of account fields; a placeholder, as the code's other keys. */
  public static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";
  /** When set (Java system property server.url), every server base URL is replaced by it. */
  public static final String SERVER_URL = System.getProperty("server.url");
}
