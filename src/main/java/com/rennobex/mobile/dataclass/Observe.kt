/*
 * Holds one weather observation as ten strings, so numeric readings like degree or humidity need
 * parsing before arithmetic.
 */
package com.rennobex.mobile.dataclass

data class Observe(
    val degree: String,
    val humidity: String,
    val precipitation: String,
    val pressure: String,
    val update_time: String,
    val weather: String,
    val weather_code: String,
    val weather_short: String,
    val wind_direction: String,
    val wind_power: String
)
