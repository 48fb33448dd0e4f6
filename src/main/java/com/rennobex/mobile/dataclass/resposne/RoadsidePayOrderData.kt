/*
 * Pay order response made only of non-null String fields; unlike RoadsideCardListData, it is not
 * Serializable.
 */
package com.rennobex.mobile.dataclass.resposne

data class RoadsidePayOrderData(
    val customId: String,
    val goodsDesc: String,
    val merId: String,
    val money: String,
    val name: String,
    val order: String,
    val respCode: String,
    val respMsg: String
)
