/*
 * Carries a vehicle's plate number, plate colour, authentication status and binding details, and
 * only the plate number is non-null.
 */
package com.rennobex.mobile.dataclass.resposne

import com.rennobex.mobile.enum_.VehicleAuth
import com.rennobex.mobile.enum_.VehicleColor

data class VehicleInfo(
    val authStatus: VehicleAuth?,    // 认证状态
    val remark: String?,
    val userNo: String?,
    val vehicleBindStatus: String?,
    val vehicleBindingTime: String?,
    val vehplateColor: VehicleColor?, //车牌颜色
    val vehplateColorName: String?,
    val vehplateNo: String,          //车牌号
    val vehicleUnbindingTime: Any? //车辆解绑时间
) {
    /**
     * Builds an instance from a plate number alone and sets every other field to null.
     */
    constructor(vehplateNo: String) : this(
        null, null, null, null,
        null, null, null, vehplateNo, null
    )
}
