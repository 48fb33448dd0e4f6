/*
 * Immutable record of one agent's identity, location, hours, status, image URL and availability
 * counts.
 */
package com.rennobex.mobile.dataclass

/**
 * Coordinates, counts, wait and distance are all typed String, so any arithmetic needs parsing
 * first.
 */
data class AgentData(
    val agentNo:String,
    val agentName:String,
    val locationLongitude:String,
    val locationLatitude:String,
    val preDay:String,
    val businessTime:String,
    val address:String,
    val businessStatus:String,
    val agentHeadImageUrl:String,
    val todayAvailableNum:String,
    val allAvailableNum:String,
    val waitMin:String,
    val distance:String
)
