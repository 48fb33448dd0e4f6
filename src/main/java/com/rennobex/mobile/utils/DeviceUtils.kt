package com.rennobex.mobile.utils

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.location.LocationManagerCompat
import com.rennobex.mobile.dataclass.DeviceInfo
import com.rennobex.mobile.manager.LstApplication
import java.util.Locale

object DeviceUtils {

    /** This phone and app as the server's device fields want them. */
    fun getDeviceInfo(context: Context): DeviceInfo {
        val metrics = context.resources.displayMetrics
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val locale = Locale.getDefault()
        return DeviceInfo(
            deviceId = getDeviceId(),
            device = "${Build.MANUFACTURER}-${Build.MODEL}",
            oS = "Android",
            oSVersion = Build.VERSION.RELEASE,
            carrier = telephony?.networkOperatorName ?: "",
            resolution = "${metrics.widthPixels}*${metrics.heightPixels}",
            density = metrics.density.toString(),
            locale = "${locale.language}-${locale.country}".uppercase(Locale.ROOT),
            appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            brand = Build.BRAND,
        )
    }

    /**
     * The device id, worked out once the privacy policy is agreed (LstInitManager); empty before,
     * as the Android ID may not be read until then.
     */
    fun getDeviceId(): String = LstApplication.deviceId ?: ""

    fun getBluetoothEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        return manager?.adapter?.isEnabled == true
    }

    fun getLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Android 10 (API 29) or newer. */
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Android 11 (API 30) or newer. */
    fun isAndroidR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /** Android 12 (API 31) or newer. */
    fun isAndroid12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
