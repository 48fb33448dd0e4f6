/*
 * Holds one order's card, onboard-unit and vehicle details, with every field stored as a string.
 * Only appId has a default, so each other field must be supplied. As a data class it gets value
 * equality, copy and toString over all fields.
 */
package com.rennobex.mobile.dataclass

/**
 * Because appId comes first and has a default, a caller who leaves it out must pass the remaining
 * fields by name.
 */
data class EquipmentTrackInfo(
    val appId: String = "YOUR_APP_ID",
    val orderNo: String,
    val cardPlateNo: String,
    val cardPlateColor: String,
    val obuPlateNo: String,
    val obuPlateColor: String,
    val userType: String,
    val plateLength: String,
    val plateWidth: String,
    val plateHeigh: String,
    val vehLimitWeight: String,
    val equipQuality: String,
    val totalQuality: String,
    val vehLimitPeople: String,
    val vehicleCode: String,
    val desription: String,
    val distributionId: String,
    val cardType: String,
    val cardVersion: String,
    val cardNetNumber: String,
    val cardNumber: String,
    val startTime: String,
    val expirationTime: String,
    val cardId: String,
    val plateType: String,
    val wheel: String,
    val axle: String,
    val wheelbase: String,
    val engineNo: String
)
