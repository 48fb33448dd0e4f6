/*
 * Wraps a single gid string in a data class, giving it value equality.
 */
package com.rennobex.mobile.dataclass.params

data class ThirdBindFindParams(val gid: String)
