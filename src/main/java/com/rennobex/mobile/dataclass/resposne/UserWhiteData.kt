/*
 * Holds one flag that tells whether the user is a leader.
 */
package com.rennobex.mobile.dataclass.resposne

data class UserWhiteData(
    val isLeader: Boolean
)
