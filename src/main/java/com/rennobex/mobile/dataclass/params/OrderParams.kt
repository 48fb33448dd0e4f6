/*
 * Order request parameters; the one-argument constructor leaves platOrderNo null.
 */
package com.rennobex.mobile.dataclass.params

data class OrderParams(
    val orderNo: String?,
    val platOrderNo: String?
) {

    constructor(orderNo: String) : this(orderNo, null)
}
