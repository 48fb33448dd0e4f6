/*
 * Supports a vehicle query by owner or by plate.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.VehicleColor

/**
 * describe：查询车牌
 */

data class VehListParams(val userNo: String?,
                         val vehplateColor: VehicleColor?,
                         val vehplateNo: String?){
    /**
     * Query by owner only, so color and plate stay null.
     */
    constructor(userNo: String) : this(userNo,null,null)
    /**
     * Query by plate color and number, so userNo stays null.
     */
    constructor(vehicleColor: VehicleColor,vehplateNo:String) : this(null,vehicleColor,vehplateNo)
}
