/*
 * Holds two compile-time constants: a development flag, currently off, and a base URL.
 */
package com.rennobex.mobile.manager;

public class LstConfig {
    public static final boolean isDev = false;
    public static final String SVIP_BASE_URL = "https://www.tollcard.example/svipcard";
}
