// Plain stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: no map is drawn
// and no map service is reached. Only the members this app calls, written from its callers.
package com.baidu.mapapi;

import android.content.Context;

/** Stands for the map SDK's start-up; with no map engine here there is nothing to start. */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
