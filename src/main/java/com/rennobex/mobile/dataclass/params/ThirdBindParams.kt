/*
 * Holds the fields of a third-party bind request: a ThirdBindType operation, a nullable platform
 * number, the third-party user ID and its LoginType.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.LoginType
import com.rennobex.mobile.enum_.ThirdBindType

/**
 * accessNo defaults to "0", but because it comes first it can be skipped only by using named
 * arguments.
 */
data  class ThirdBindParams(val accessNo: String = "0",
                            val gid: String,
                            val operation: ThirdBindType,
                            val thirdPlatformNo: String?,
                            val thirdUserId: String,
                            val thirdUserType: LoginType) {
    /**
     * Lets positional callers omit accessNo and passes the same "0" as the default.
     */
    constructor(gid: String,
                operation: ThirdBindType,
                thirdPlatformNo: String?,
                thirdUserId: String,
                thirdUserType: LoginType) : this("0", gid, operation, thirdPlatformNo, thirdUserId, thirdUserType)
}
