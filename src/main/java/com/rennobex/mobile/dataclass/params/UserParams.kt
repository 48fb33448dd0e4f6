/*
 * Carries a user number with optional isOpen and switchCode.
 */
package com.rennobex.mobile.dataclass.params

data class UserParams(val userNo: String?,
                      val isOpen: Boolean?,
                      val switchCode: Int? ) {
    /**
     * Both extras stay null.
     */
    constructor(userNo: String) : this(userNo,null,null)
}
