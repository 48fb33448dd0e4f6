/*
 * Declares Retrofit POST endpoints for roadside payment orders and card lookups. Unlike the other
 * services, bodies are sent without a SvipParams wrapper.
 */
package com.rennobex.mobile.http.api

import com.rennobex.mobile.dataclass.RoadsideOrderData
import com.rennobex.mobile.dataclass.params.RoadsideParams
import com.rennobex.mobile.dataclass.resposne.RoadsideCardListData
import com.rennobex.mobile.dataclass.resposne.RoadsidePayOrderData
import com.rennobex.mobile.http.response.RoadsideResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RoadsideService {

    /**
     * The result is RoadsidePayOrderData itself, not wrapped in RoadsideResponse.
     */
    @POST("mhs/wap/CreatePayOrder.chtml")
    fun createPayOrder(@Body params: RoadsideParams): Call<RoadsidePayOrderData>

    /**
     * Both order queries allow a null RoadsideOrderData inside the response.
     */
    @POST("mhs/wap/PayOrderQry.chtml")
    fun payOrderQry(@Body params: RoadsideParams): Call<RoadsideResponse<RoadsideOrderData?>>

    @POST("mhs/wap/readyPayOrderQry.chtml")
    fun readyPayOrderQry(@Body params: RoadsideParams): Call<RoadsideResponse<RoadsideOrderData?>>

    /**
     * This accepts Any body, and its result may be null.
     */
    @POST("mca/stpay/SdkQryUserAndPlateInf.xhtml")
    fun queryCardList(@Body params: Any): Call<RoadsideCardListData?>
}
