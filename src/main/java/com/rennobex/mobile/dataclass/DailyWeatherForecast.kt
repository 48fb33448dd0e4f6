/*
 * Holds one day's forecast as daytime and nighttime halves, each with weather, short weather, wind
 * direction and wind power paired with code fields.
 */
package com.rennobex.mobile.dataclass

/**
 * Degrees and time are stored as strings, so numeric comparison needs parsing first.
 */
data class DailyWeatherForecast(
    val day_weather: String,
    val day_weather_code: String,
    val day_weather_short: String,
    val day_wind_direction: String,
    val day_wind_direction_code: String,
    val day_wind_power: String,
    val day_wind_power_code: String,
    val max_degree: String,
    val min_degree: String,
    val night_weather: String,
    val night_weather_code: String,
    val night_weather_short: String,
    val night_wind_direction: String,
    val night_wind_direction_code: String,
    val night_wind_power: String,
    val night_wind_power_code: String,
    val time: String
)
