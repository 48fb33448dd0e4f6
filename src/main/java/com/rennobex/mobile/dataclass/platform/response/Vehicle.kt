/*
 * Holds one vehicle record as read-only nullable properties with no logic of its own, so any
 * reader must handle a null in every field.
 */
package com.rennobex.mobile.dataclass.platform.response

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property. Sizes
 * and weights such as veh_LENGTH, veh_WEIGHT and veh_AXLES are String?, and the fields typed Any?
 * carry no type, so callers must convert or cast these values before use.
 */
data class Vehicle(
    val book_TIME: String?,
    val book_TYPE: String?,
    val card_NO: String?,
    val is_TEMP_VEHICLE: Boolean?,
    val issue_DATE: Any?,
    val order_NO: String?,
    val owner_ADDRESS: Any?,
    val remark: String?,
    val total_MASSTRACTION: Any?,
    val truck_TYPE_CODE: Any?,
    val user_NO: String?,
    val veh_AXLES: String?,
    val veh_BODY_WEIGHT: String?,
    val veh_BRAND_CODE: String?,
    val veh_CLASS: String?,
    val veh_COLOR: Any?,
    val veh_ENGINE_NUMBER: String?,
    val veh_HEIGHT: String?,
    val veh_LAST_FOUR_ENGINE_NO: String?,
    val veh_LENGTH: String?,
    val veh_LICENSE_REGISTDATE: String?,
    val veh_LIMIT_MANNED: Int?,
    val veh_OWNER: String?,
    val veh_PLATE_COLOR: String?,
    val veh_PLATE_NUMBER: String?,
    val veh_RESERVED: String?,
    val veh_SPECIFIC_INFOMATION: String?,
    val veh_TOTAL_WEIGHT: String?,
    val veh_TYPE: String?,
    val veh_USER_TYPE: String?,
    val veh_VIN: Any?,
    val veh_WEIGHT: String?,
    val veh_WEIGHT_LIMITS: String?,
    val veh_WHEELS: String?,
    val veh_WHEEL_BASES: String?,
    val veh_WIDTH: String?,
    val vehicle_USERTYPE: Any?,
    val vin_CODE: Any?
)
