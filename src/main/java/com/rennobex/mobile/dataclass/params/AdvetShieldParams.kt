/*
 * Pairs a required resourceType with defaults: deviceId from LstApplication and position "0".
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.manager.LstApplication

data class AdvetShieldParams(
    val deviceId: String? = LstApplication.deviceId,
    val resourceType: String,
    val position: String = "0",
)
