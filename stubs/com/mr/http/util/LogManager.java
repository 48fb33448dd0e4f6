// Small working replacement for the "mr" HTTP layer (com.mr.http), which no registry serves: it hands
// requests to Volley (com.android.volley). Only the members the pay SDK calls.
package com.mr.http.util;

import android.util.Log;

/** Log lines of the HTTP layer and the pay SDK, under one tag. */
public class LogManager {
    private static final String TAG = "MR_HTTP";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String msg, Object value) {
        Log.i(TAG, msg + value);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg, Object value) {
        Log.e(TAG, msg + ": " + value);
    }
}
