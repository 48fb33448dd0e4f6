/*
 * Holds optional query fields for parking-order requests. Each secondary constructor sets only the
 * fields one kind of call uses and leaves the rest null.
 */
package com.rennobex.mobile.dataclass.params

data class ParkOrderParams(
    var endTime: String?,
    var order: String?,
    var orderStatus: String?,
    var pageNumber: Int?,
    var pageSize: Int?,
    var sort: String?,
    var startTime: String?,
    var vehplateNo: String?,
    var entryTime: String?,
    var parkId: String?,
    var orderNo: String?,
    var parkOrderNo: String?,
    var isLongCar : Int?
) {
    /**
     * Only parkOrderNo and isLongCar are set. The other eleven fields stay null.
     */
    constructor(parkOrderNo: String, isLongCar: Int) : this(
        null,null,null,
        null,null,null,
        null,null,null,
        null,null, parkOrderNo, isLongCar
    )
    /**
     * Sets only the paging values, so sort, order and every filter stay null.
     */
    constructor(pageNumber: Int, pageSize: Int) : this(
        null,null,null,
        pageNumber,pageSize,null,
        null,null,null,
        null,null,null,
        null
    )
    /**
     * Only vehplateNo must be non-null here. entryTime and parkId may be passed as null.
     */
    constructor(entryTime: String?, parkId: String?, vehplateNo: String) : this(
        null,null,null,
        null,null,null,
        null, vehplateNo, entryTime,
        parkId,null,null,
        null
    )

    /**
     * Sets orderNo and vehplateNo only, and vehplateNo may be null here.
     */
    constructor(orderNo: String, vehplateNo: String?) : this(
        null,null,null,
        null,null,null,
        null, vehplateNo, null,
        null,orderNo, null,
        null
    )
}
