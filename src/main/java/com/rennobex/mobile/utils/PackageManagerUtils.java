/*
 * Holds package names of some third-party apps and checks whether a package is installed.
 */
package com.rennobex.mobile.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerUtils {
    public static final String APP_WX = "com.tencent.mm";
    public static final String APP_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String APP_AMAP = "com.autonavi.minimap";
    public static final String APP_TMAP = "com.tencent.map";

    public static boolean isAvilible(Context context, String packageName){
        boolean isInstalled = false;
        try {
            // Throws NameNotFoundException when the package is absent, leaving isInstalled false;
            // the icon itself is discarded.
            context.getPackageManager().getApplicationIcon(packageName);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装
        }
        return isInstalled;
    }
}
