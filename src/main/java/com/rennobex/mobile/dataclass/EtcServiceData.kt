/*
 * One page of agent results, with paging counts held as strings.
 */
package com.rennobex.mobile.dataclass

/**
 * agentList is nullable, so readers must handle both a missing list and an empty one.
 */
data class EtcServiceData(
    val sumPage: String,
    val sumAll: String,
    val pageNo: String,
    val agentList: List<AgentData>?
)
