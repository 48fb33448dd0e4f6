/*
 * Holds one station's display fields, all kept as strings, including price and distance.
 */
package com.rennobex.mobile.dataclass

data class GasStaionData(val name:String, val logo: String, val price: String, val mackdown: String, val address: String, val distance: String)
