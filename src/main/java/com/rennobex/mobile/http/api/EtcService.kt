/*
 * Declares Retrofit endpoints for ETC cards, card accounts and business halls. Each method builds
 * a Call that sends nothing until it is executed or enqueued. Every endpoint is a POST, and each
 * body wraps a nullable payload in an SvipParams envelope, with replies typed as OkResponse around
 * the data.
 */
package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.EtcServiceData
import com.rennobex.mobile.dataclass.params.CardDelayParams
import com.rennobex.mobile.dataclass.params.CardNoList
import com.rennobex.mobile.dataclass.params.CardParams
import com.rennobex.mobile.dataclass.params.HallsParams
import com.rennobex.mobile.dataclass.params.ListBaseParams
import com.rennobex.mobile.dataclass.params.UserParams
import com.rennobex.mobile.dataclass.resposne.AccountData
import com.rennobex.mobile.dataclass.resposne.CardAccount
import com.rennobex.mobile.dataclass.resposne.CardData
import com.rennobex.mobile.dataclass.resposne.CardDelayData
import com.rennobex.mobile.dataclass.resposne.CardListData
import com.rennobex.mobile.dataclass.resposne.PagingData
import com.rennobex.mobile.dataclass.resposne.SubsidiaryAccountBalance
import com.rennobex.mobile.dataclass.smartCard.params.CardAccountParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface EtcService {

    /**
     * Takes UserParams and returns CardData; getEtcCardListByIssue below instead takes a
     * CardNoList.
     */
    @POST("svipcard/user/myEtcCard/bindEtcCardList")
    fun bindEtcCardList(
        @Body params: SvipParams<UserParams?>,
    ): Call<OkResponse<CardData>>

    @POST("svipcard/user/myEtcCard/getEtcCardListByIssue")
    fun getEtcCardListByIssue(
        @Body params: SvipParams<CardNoList?>,
    ): Call<OkResponse<CardListData>>

    @POST("svipcard/basic/businessHall/getBusinessHallList")
    fun getBusinessHallList(
        @Body params: SvipParams<HallsParams?>,
    ): Call<OkResponse<List<EtcServiceData>>>

    /**
     * Shares CardAccountParams with the getCardMobile call in ApiService.
     */
    @POST("svipcard/rennobex/cardQuery/subsidiaryAccountBalance")
    fun subsidiaryAccountBalance(
        @Body params: SvipParams<CardAccountParams?>,
    ): Call<OkResponse<SubsidiaryAccountBalance>>

    @POST("svipcard/rennobex/cardDelay/extendCardExpiredDate")
    fun extendCardExpiredDate(
        @Body params: SvipParams<CardDelayParams?>,
    ): Call<OkResponse<CardDelayData>>

    /**
     * The reply wraps CardAccount entries in PagingData, and the request uses ListBaseParams.
     */
    @POST("svipcard/user/myEtcCard/getEtcCardList")
    fun getEtcCardList(
        @Body params: SvipParams<ListBaseParams?>,
    ): Call<OkResponse<PagingData<CardAccount>>>

    /**
     * Takes no arguments, so nothing from the caller goes into the request.
     */
    @POST("svipcard/rennobex/volvo/v3/account-info")
    fun getAccountInfo(): Call<OkResponse<AccountData>>

    /**
     * Topping and unbinding share CardParams and return untyped Any data.
     */
    @POST("svipcard/user/myEtcCard/topEtcCard")
    fun topEtcCard(@Body params: SvipParams<CardParams?>): Call<OkResponse<Any>>

    @POST("svipcard/user/myEtcCard/unbindEtcCard")
    fun unbindEtcCard(@Body params: SvipParams<CardParams?>): Call<OkResponse<Any>>
}
