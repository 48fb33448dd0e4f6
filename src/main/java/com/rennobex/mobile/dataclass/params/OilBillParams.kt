/*
 * Holds finishTime and nullable paging; the one-argument constructor sets pageNumber and pageSize
 * to null.
 */
package com.rennobex.mobile.dataclass.params

data class OilBillParams(
        val finishTime: String,
        val pageNumber: Int?,
        val pageSize: Int?
) {
    constructor(finishTime: String) : this(finishTime, null, null)
}
