/*
 * Pairs an order number with a list of image property IDs.
 */
package com.rennobex.mobile.dataclass.params

data class VehicleImageParams(val imagePropertyIDList: List<String>,val orderNo: String)
