/*
 * Immutable weather payload where forecast_24h and index are required but observe may be null.
 */
package com.rennobex.mobile.dataclass

data class WeatherData(
    val forecast_24h: Forecast24h,
    val index: Index,
    val observe: Observe?
)
