/*
 * Holds eight DailyWeatherForecast values in fields named 0 through 7, which need backticks to be
 * valid identifiers.
 */
package com.rennobex.mobile.dataclass

data class Forecast24h(val `0`:DailyWeatherForecast , val `1`: DailyWeatherForecast, val `2`: DailyWeatherForecast, val `3`: DailyWeatherForecast, val `4`: DailyWeatherForecast, val `5`: DailyWeatherForecast, val `6`: DailyWeatherForecast, val `7`: DailyWeatherForecast)
