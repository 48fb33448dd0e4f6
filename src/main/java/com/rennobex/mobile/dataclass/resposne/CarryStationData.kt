/*
 * Holds a station id, name, city and integer booking day, and implements Serializable so it can be
 * Java-serialized.
 */
package com.rennobex.mobile.dataclass.resposne

import java.io.Serializable

data class CarryStationData(
    val bookingDay: Int,
    val city: String,
    val stationId: Int,
    val stationName: String
): Serializable
