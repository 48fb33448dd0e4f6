/*
 * Sends the user's location state to the page in a single getUserLocationStateRes call. That call
 * gets '0' with latitude and longitude when a fix arrives, '1' alone when the fix is null, and '2'
 * alone without fine location permission.
 */
package com.rennobex.mobile.ui.web

import android.Manifest

import com.rennobex.mobile.manager.LocationManager

class UserLocationStateLoader(private val activity: WebActivity){

    fun load() {
        // 初始化定位
        val locationManager = LocationManager.getInstance()
        if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationManager.initLocation(activity.mActivity) { latLng ->
                latLng?.let {
                    activity.binding.webView.loadUrl("javascript:getUserLocationStateRes('0', '${latLng.latitude}','${latLng.longitude}')")
                } ?: run {
                    activity.binding.webView.loadUrl("javascript:getUserLocationStateRes('1')")
                }
            }
        } else {
            // 返回定位失效
            activity.binding.webView.loadUrl("javascript:getUserLocationStateRes('2')")
        }
    }
}
