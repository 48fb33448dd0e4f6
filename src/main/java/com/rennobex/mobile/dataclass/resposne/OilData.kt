/*
 * Carries one fuel station's details: identity, address, coordinates, distance, optional activity
 * text and optional lists of guns, fuel numbers and prices.
 */
package com.rennobex.mobile.dataclass.resposne

import com.rennobex.mobile.dataclass.GunData
import com.rennobex.mobile.dataclass.OilNoData

/**
 * The nullable lists and etcFlag may be absent, so check for null before use; numberAndGunNoList
 * holds untyped elements that readers must cast.
 */
data class OilData(
    val oilsName: String, //测试加油站
    val oilsId: String, //AT001001
    val amount: Double, //7800
    val address: String, //测试加油站
    val jd: Double, //50.555555
    val wd: Double, //50.555555
    val mobileno: String,
    val activity: String?, //满300减70;满2000减500;
    val distance: Double, //75.77928947971946
    val allGunNoList: List<GunData>?,
    val allNumberList: List<OilNoData>?,
    val numberAndGunNoList: List<Any>?,
    val oilsNumberAndPriceList: List<OilsList>?,
    val etcFlag: String?
)
