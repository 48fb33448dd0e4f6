/*
 * Identifies a vehicle by its current color and plate number, with an optional auth status and an
 * optional new color.
 */
package com.rennobex.mobile.dataclass.params

import com.rennobex.mobile.enum_.VehicleAuth
import com.rennobex.mobile.enum_.VehicleColor

data class VehicleParams(val authStatus: VehicleAuth?,
                         val newVehicleColor: VehicleColor?,
                         val vehicleColor: VehicleColor,
                         val vehicleNo: String){

    /**
     * Only identifies the vehicle; authStatus and newVehicleColor stay null.
     */
    constructor(vehicleColor: VehicleColor,vehicleNo: String) : this(null ,null,vehicleColor,vehicleNo)

    /**
     * The new color comes first and the current color second; authStatus stays null.
     */
    constructor(newVehicleColor: VehicleColor,vehicleColor: VehicleColor,vehicleNo: String) : this(null,newVehicleColor,vehicleColor,vehicleNo)
}
