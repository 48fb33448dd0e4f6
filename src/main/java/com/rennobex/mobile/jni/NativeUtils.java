/*
 * Exposes two native String getters; the static block loads lwscJni when the class is first used.
 */
package com.rennobex.mobile.jni;

public class NativeUtils {
    static {
        System.loadLibrary("lwscJni");
    }

    public static native String getKey();

    public static native String getSecretKey();
}
