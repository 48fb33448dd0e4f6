/*
 * Reports the device location to the page through two JavaScript calls, always the status first
 * and the coordinates second. With fine location permission it asks LocationManager for a fix: a
 * non-null fix sends status 0 with latitude and longitude, a null fix sends 1 with two empty
 * strings. Without permission it sends 2 and empty strings at once.
 */
package com.rennobex.mobile.ui.web

import android.Manifest

import com.rennobex.mobile.manager.LocationManager

class LocationInfoLoader(private val activity: WebActivity) {

    fun load() {
        // 初始化定位
        val locationManager = LocationManager.getInstance()
        if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationManager.initLocation(activity.mActivity) { latLng ->
                latLng?.let {
                    activity.binding.webView.loadUrl("javascript:getLocationStatus(0)")
                    activity.binding.webView.loadUrl("javascript:getLocationInfo('${latLng.latitude}','${latLng.longitude}')")
                } ?: run {
                    activity.binding.webView.loadUrl("javascript:getLocationStatus(1)")
                    activity.binding.webView.loadUrl("javascript:getLocationInfo('','')")
                }
            }
        } else {
            // 返回定位失效
            activity.binding.webView.loadUrl("javascript:getLocationStatus(2)")
            activity.binding.webView.loadUrl("javascript:getLocationInfo('','')")
        }
    }
}
