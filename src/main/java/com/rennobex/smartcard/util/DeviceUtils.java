/*
 * Reports whether the device runs Android 12 (API level 31) or newer.
 */
package com.rennobex.smartcard.util;

import android.os.Build;

public class DeviceUtils {

    /**
     * 是否为安卓 12 及以上
     **/
    public static boolean isAndroid12(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

}
