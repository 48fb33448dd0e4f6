/*
 * Gathers parameters where park, skip, jtAppId, dataType and path details are required and the
 * other fields have defaults.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.utils.DateUtils

/**
 * The timestamp default comes from DateUtils.getCurrentDate() at each construction unless a value
 * is passed.
 */
data class StaticParams(
    val appid: String? = "10002",
    val carId: String? = null,
    val memberType: String? = null,
    val pagepath: String?,
    val productId: String? = null,
    val serialNo: String? = null,
    val skipType: Int,
    val parkCode: String,
    val parkName: String,
    val timestamp: String = DateUtils.getCurrentDate(),
    val type: String = "2",

    val jtAppId: String,
    val dataType: String,
    val path: String
)
