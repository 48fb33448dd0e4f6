/*
 * Holds a vehicle file request; only file, vehicleColor and vehicleNo need values.
 */
package com.rennobex.mobile.dataclass.params

data class FileParams(
    val file: String,
    val fileType: String = "VEHICLEIMAGE",
    val identityType: String = "",
    val modifyVehicle: Boolean = false,
    val vehicleColor: String,
    val vehicleNo: String
)
