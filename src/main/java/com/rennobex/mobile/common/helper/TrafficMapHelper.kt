package com.rennobex.mobile.common.helper

import android.content.Context
import android.location.LocationManager

object TrafficMapHelper {

    /** Whether the phone's location service is on (GPS or network positioning). */
    fun isLocServiceEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
