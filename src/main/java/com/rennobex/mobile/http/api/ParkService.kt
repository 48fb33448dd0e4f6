/*
 * Declares Retrofit POST endpoints for parking lots, parking orders and payments, long-term
 * rentals and the user's saved vehicles. Paths fall under svipcard/parking, svipcard/system and
 * svipcard/user/myVehicle. Every body is wrapped in SvipParams. Results come back in OkResponse,
 * except parkingLotList, which uses ListResponse; the paged queries wrap their rows in PagingData
 * inside OkResponse.
 */
package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.ParkRecordData
import com.rennobex.mobile.dataclass.ParkingData
import com.rennobex.mobile.dataclass.params.ParkListParams
import com.rennobex.mobile.dataclass.params.ParkOrderParams
import com.rennobex.mobile.dataclass.params.ParkOrderPayParams
import com.rennobex.mobile.dataclass.params.StaticParams
import com.rennobex.mobile.dataclass.params.VehListParams
import com.rennobex.mobile.dataclass.params.VehicleParams
import com.rennobex.mobile.dataclass.resposne.PagingData
import com.rennobex.mobile.dataclass.resposne.ParkLessData
import com.rennobex.mobile.dataclass.resposne.ParkLessOrderData
import com.rennobex.mobile.dataclass.resposne.ParkOrderData
import com.rennobex.mobile.dataclass.resposne.ParkOrderTypeData
import com.rennobex.mobile.dataclass.resposne.ParkPayResultData
import com.rennobex.mobile.dataclass.resposne.StaticData
import com.rennobex.mobile.dataclass.resposne.VehicleInfo
import com.rennobex.mobile.http.response.ListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ParkService {

    /**
     * This takes StaticParams and returns StaticData, types no other method in this interface
     * uses.
     */
    @POST("svipcard/parking/getJTUserRegisterToken")
    fun getJTUserRegisterToken(@Body params: SvipParams<StaticParams>):Call<OkResponse<StaticData>>

    /**
     * This uses ListResponse, whereas getParkDetailInfo sends the same ParkListParams for one lot
     * and gets an OkResponse back.
     */
    @POST("svipcard/system/parkingLotList")
    fun parkingLotList(@Body params: SvipParams<ParkListParams>):Call<ListResponse<ParkingData>>

    @POST("svipcard/system/getParkingLotInfoByParkId")
    fun getParkDetailInfo(@Body params: SvipParams<ParkListParams>):Call<OkResponse<ParkingData>>

    /**
     * longCarHandle and saveAndSubmitPay share ParkOrderPayParams and ParkPayResultData and differ
     * only in path.
     */
    @POST("svipcard/parking/park/longCarHandle")
    fun longCarHandle(@Body params: SvipParams<ParkOrderPayParams>):Call<OkResponse<ParkPayResultData>>

    /**
     * parkPayDetailQuery returns one ParkRecordData, parkPayInfoQuery a plain list, and
     * queryParkOrderInfoList a PagingData page of the same type; all three take ParkOrderParams.
     */
    @POST("svipcard/parking/park/parkPayDetailQuery")
    fun parkPayDetailQuery(@Body params: SvipParams<ParkOrderParams>):Call<OkResponse<ParkRecordData>>

    @POST("svipcard/parking/park/parkPayInfoQuery")
    fun parkPayInfoQuery(@Body params: SvipParams<ParkOrderParams>):Call<OkResponse<List<ParkRecordData>>>

    /**
     * The payment state is parsed into ParkOrderTypeData, separate from the order data
     * queryParkOrderInfo returns.
     */
    @POST("svipcard/parking/park/payStatusQuery")
    fun payStatusQuery(@Body params: SvipParams<ParkOrderParams>):Call<OkResponse<ParkOrderTypeData>>

    /**
     * queryLongCarInfo and queryLongRentReletInfo both send ParkListParams and parse ParkLessData,
     * so callers can handle either response with the same code.
     */
    @POST("svipcard/parking/park/queryLongCarInfo")
    fun queryLongCarInfo(@Body params: SvipParams<ParkListParams>):Call<OkResponse<ParkLessData>>

    /**
     * Rows come back as ParkLessOrderData inside PagingData.
     */
    @POST("svipcard/parking/park/queryLongRentOrderList")
    fun queryLongRentOrderList(@Body params: SvipParams<ParkOrderParams>):Call<OkResponse<PagingData<ParkLessOrderData>>>

    @POST("svipcard/parking/park/queryLongRentReletInfo")
    fun queryLongRentReletInfo(@Body params: SvipParams<ParkListParams>):Call<OkResponse<ParkLessData>>

    @POST("svipcard/parking/park/queryParkOrderInfo")
    fun queryParkOrderInfo(@Body params: SvipParams<ParkOrderParams>):Call<OkResponse<ParkOrderData>>

    @POST("svipcard/parking/park/queryParkOrderInfoList")
    fun queryParkOrderInfoList(@Body params: SvipParams<ParkOrderParams>):Call<OkResponse<PagingData<ParkRecordData>>>

    @POST("svipcard/parking/park/saveAndSubmitPay")
    fun saveAndSubmitPay(@Body params: SvipParams<ParkOrderPayParams>):Call<OkResponse<ParkPayResultData>>

    /**
     * VehicleParams here is the com.rennobex.mobile.dataclass.params class, not the smartCard class
     * of the same name that IssueService uses.
     */
    @POST("svipcard/user/myVehicle/getMyVehicleList")
    fun getMyVehicleList(@Body params: SvipParams<VehListParams>):Call<OkResponse<List<VehicleInfo>>>

    /**
     * Add, update and remove share the same body type and return Any, so none of their payloads is
     * mapped to a specific class.
     */
    @POST("svipcard/user/myVehicle/addMyVehicle")
    fun addMyVehicle(@Body params: SvipParams<VehicleParams>):Call<OkResponse<Any>>

    @POST("svipcard/user/myVehicle/updateMyVehicle")
    fun updateMyVehicle(@Body params: SvipParams<VehicleParams>):Call<OkResponse<Any>>

    @POST("svipcard/user/myVehicle/removeMyVehicle")
    fun removeMyVehicle(@Body params: SvipParams<VehicleParams>):Call<OkResponse<Any>>

}
