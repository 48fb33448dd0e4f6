/*
 * Holds one bus schedule's details (route, start and arrival points, departure date and time, seat
 * counts and the full and half ticket prices) as a read-only value.
 */
package com.rennobex.mobile.dataclass.resposne

/**
 * Flags such as canSellFlag and isDirect are plain Ints, and isExtra is the only nullable field.
 * The generated equals and copy cover every property.
 */
data class BusTransData(
    val allSeatCount: Int,
    val arrivingStopId: Int,
    val arrivingStopName: String,
    val availableSeatCount: Int,
    val canSellFlag: Int,
    val busLicense: String,
    val busTypeName: String,
    val carryCompanyName: String,
    val carryStationId: Int,
    val carryStationName: String,
    val departureDate: String,
    val departureTime: String,
    val isDirect: Int,
    val isExpressWay: Int,
    val isExtra: Int?,
    val isStopped: Int,
    val mile: Int,
    val routeId: Int,
    val routeName: String,
    val scheduleId: Int,
    val scheduleTypeName: String,
    val seatTypeName: String,
    val startStationId: Int,
    val startStationName: String,
    val ticketHalfPrice: Double,
    val ticketPrice: Double,
    val travelCostTime: String
)
