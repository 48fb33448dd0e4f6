/*
 * Immutable response envelope pairing a required WeatherData payload with a message and integer
 * status.
 */
package com.rennobex.mobile.dataclass

data class WeatherResponse(
    val data: WeatherData,
    val message: String,
    val status: Int
)
