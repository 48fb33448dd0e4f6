/*
 * Declares Retrofit POST endpoints under svipcard/oils for fuel station details, balances, bills,
 * orders and payment. Every method except queryOilNumberByUserNo wraps its payload in SvipParams.
 * Single results come back in OkResponse, and the paged lists from queryBillList and
 * queryOilsInfoList come in ListResponse.
 */
package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.OilNoData
import com.rennobex.mobile.dataclass.params.OilBillParams
import com.rennobex.mobile.dataclass.params.OilOrderParams
import com.rennobex.mobile.dataclass.params.OilParams
import com.rennobex.mobile.dataclass.params.OrderParams
import com.rennobex.mobile.dataclass.params.UserParams
import com.rennobex.mobile.dataclass.resposne.BillData
import com.rennobex.mobile.dataclass.resposne.HomeOilsStationData
import com.rennobex.mobile.dataclass.resposne.OilBillData
import com.rennobex.mobile.dataclass.resposne.OilData
import com.rennobex.mobile.dataclass.resposne.OilOrderData
import com.rennobex.mobile.dataclass.resposne.OilOrderTypeData
import com.rennobex.mobile.dataclass.resposne.OilPaySerialData
import com.rennobex.mobile.dataclass.resposne.OilTypeBillData
import com.rennobex.mobile.dataclass.resposne.OilsBalanceData
import com.rennobex.mobile.http.response.ListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface OilService {

    /**
     * getOilsDetails, queryHomeOilsInfo and queryOilsInfoList share OilParams, so one params
     * object can drive the detail, home and list queries.
     */
    @POST("svipcard/oils/queryOilsDetails")
    fun getOilsDetails(@Body params: SvipParams<OilParams>):Call<OkResponse<OilData>>

    @POST("svipcard/oils/oilsBalance")
    fun oilsBalance(@Body params: SvipParams<UserParams>): Call<OkResponse<OilsBalanceData>>

    /**
     * queryAllOilsBill, queryBillList and queryOilTypeBill all take OilBillParams but return a
     * summary, a ListResponse and an OkResponse holding a plain List respectively.
     */
    @POST("svipcard/oils/queryAllOilsBill")
    fun queryAllOilsBill(@Body params: SvipParams<OilBillParams>): Call<OkResponse<BillData>>

    @POST("svipcard/oils/queryBillList")
    fun queryBillList(@Body params: SvipParams<OilBillParams>): Call<ListResponse<OilBillData>>

    @POST("svipcard/oils/queryHomeOilsInfo")
    fun queryHomeOilsInfo(@Body params: SvipParams<OilParams>): Call<OkResponse<HomeOilsStationData>>

    /**
     * This shares OrderParams with selectOilsOrderByPlatOrderNo, but each call parses the data
     * into a different class.
     */
    @POST("svipcard/oils/queryPaymentCompletedInfo")
    fun queryOilPaymentCompletedInfo(@Body params: SvipParams<OrderParams>): Call<OkResponse<OilOrderData>>

    @POST("svipcard/oils/queryOilTypeBill")
    fun queryOilTypeBill(@Body params: SvipParams<OilBillParams>): Call<OkResponse<List<OilTypeBillData>>>

    @POST("svipcard/oils/queryOilsInfoList")
    fun queryOilsInfoList(@Body params: SvipParams<OilParams>): Call<ListResponse<OilData>>

    @POST("svipcard/oils/selectOilsOrderByPlatOrderNo")
    fun selectOilsOrderByPlatOrderNo(@Body params: SvipParams<OrderParams>): Call<OkResponse<OilOrderTypeData>>

    /**
     * The Kotlin name differs from the saveAndSubmitPayOils path; the result is OilPaySerialData.
     */
    @POST("svipcard/oils/saveAndSubmitPayOils")
    fun submitOilOrder(@Body params: SvipParams<OilOrderParams>):Call<OkResponse<OilPaySerialData>>

    @POST("svipcard/oils/queryOilNumberByUserNo")
    fun queryOilNumberByUserNo():Call<OkResponse<OilNoData>>

}
