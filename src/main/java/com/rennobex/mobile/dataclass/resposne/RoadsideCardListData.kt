/*
 * Response model holding CardInfo entries; every field except mblNo is non-null.
 */
package com.rennobex.mobile.dataclass.resposne

import java.io.Serializable

/**
 * Java serialization of this class also needs each CardInfo in the list to be serializable.
 */
data class RoadsideCardListData(
    val cardType: String,
    val enc_flg: String,
    val flag: String,
    val isEntry: String,
    val list: List<CardInfo>,
    val mblNo: String?,
    val num: String,
    val returnCode: String,
    val returnMsg: String,
    val serviceTime: String,
    val step: String,
    val userNo: String,
    val v: String
) : Serializable
