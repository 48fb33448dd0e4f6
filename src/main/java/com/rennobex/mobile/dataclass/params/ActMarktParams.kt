/*
 * Holds two show-position integers, with deviceId read from LstApplication at construction and
 * systemName defaulting to "android".
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.manager.LstApplication

data class ActMarktParams(
    val actShowPost: Int,
    val actShowSecPost: Int,
    val deviceId: String? = LstApplication.deviceId,
    val systemName: String = "android"

)
