/*
 * Mutable holder whose three fields all accept null, with the card list defaulting to null when
 * omitted.
 */
package com.rennobex.mobile.dataclass

data class ComplaintsFromEnterprisesInfo(
    var Customer_name:String?,
    var Customer_phone:String?,
    var Card_list:List<CardInfo>?=null
)
