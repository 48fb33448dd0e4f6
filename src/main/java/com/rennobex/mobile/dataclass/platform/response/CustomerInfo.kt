/*
 * Holds one customer record as read-only properties, nearly all nullable so that missing values
 * stay null.
 */
package com.rennobex.mobile.dataclass.platform.response

/**
 * Fields typed Any? carry values of unspecified type, so readers must check the type before use;
 * user_TYPE is the only non-null field and must be given at construction.
 */
data class CustomerInfo(
    val address: String?,
    val agent_ID_NUM: Any?,
    val agent_ID_TYPE: Any?,
    val agent_NAME: Any?,
    val bill_UNIT: String?,
    val book_TIME: String?,
    val business_LICENSE_NO: String?,
    val city: String?,
    val city_CODE: Any?,
    val department: Any?,
    val district: String?,
    val e_MAIL: String?,
    val fax_NO: String?,
    val identify_NO: String?,
    val identify_TYPE: String?,
    val identify_VAILDDATE: Any?,
    val linkman: String?,
    val mobile_NO: String?,
    val occupation: Any?,
    val order_NO: String?,
    val org_NO: String?,
    val organization_TYPE: String?,
    val post_CODE: String?,
    val province: String?,
    val recommendCode: Any?,
    val remark: String?,
    val telephone_NO: String?,
    val user_NAME: String?,
    val user_NO: String?,
    val user_TYPE: String
)
