/*
 * Builds a LocationData from the hall name, address and coordinate strings the page sends, then
 * opens LocationMapActivity with it.
 */
package com.rennobex.mobile.ui.web

import com.rennobex.mobile.dataclass.LocationData
import com.rennobex.mobile.ui.common.activity.map.LocationMapActivity

internal class SetLocationInfoAction(
    private val businessHallName: String,
    private val address: String,
    private val latitude: String?,
    private val longitude: String?,
    private val webJsInterface: WebJsInterface
) {
    fun run() {
        val locationData = LocationData(
            businessHallName,
            address,
            if (latitude.isNullOrEmpty()) 0.0 else latitude.toDouble(),
            if (longitude.isNullOrEmpty()) 0.0 else longitude.toDouble()
        )
        LocationMapActivity.newInstance(webJsInterface.activity, locationData)
    }
}
