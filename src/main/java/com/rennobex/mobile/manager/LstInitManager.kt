package com.rennobex.mobile.manager

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.baidu.mapapi.SDKInitializer
import com.ralsadex.pay.sdk.app.ElectricPaySDKApplication
import com.rennobex.mobile.utils.DeviceIdUtils
import com.rennobex.smartcard.util.SuTongSmart
import com.tencent.bugly.crashreport.CrashReport

/**
 * Starts the card reader library, the pay SDK and the outside SDKs once the user has agreed to the
 * privacy policy: at launch when agreed before (LstApplication), right after agreeing
 * (SplashActivity), and again for each SDK when the permission it needs is granted later
 * (location: Baidu map and push; phone state: also Bugly).
 */
object LstInitManager {
    /** Bugly's app id; a placeholder, as the app's other keys. */
    private const val BUGLY_APP_ID = "BUGLY_APP_ID_PLACEHOLDER"

    fun initApplication(context: Context) {
        // The device id reads the Android ID, which may only happen after the agreement.
        LstApplication.deviceId = DeviceIdUtils.getDeviceId(context)
        // The card reader library and the pay SDK (which collects the device's request headers).
        SuTongSmart.init(context.applicationContext)
        ElectricPaySDKApplication.initData(context.applicationContext as Application)
        val location = granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        val phoneState = granted(context, Manifest.permission.READ_PHONE_STATE)
        if (location || phoneState) {
            initBaiduMap(context)
            initJPush(context)
        }
        if (phoneState) {
            initBugly(context)
        }
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun initBaiduMap(context: Context) {
        SDKInitializer.initialize(context.applicationContext)
    }

    fun initJPush(context: Context) {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(context.applicationContext)
    }

    fun initBugly(context: Context) {
        CrashReport.initCrashReport(context.applicationContext, BUGLY_APP_ID, false)
    }
}
