/*
 * Declares Retrofit POST endpoints under svipcard/account for wallet account info, opening,
 * password management, card queries and balance recharge.
 */
package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.params.WalletParams
import com.rennobex.mobile.dataclass.resposne.WalletData
import com.rennobex.mobile.dataclass.resposne.WalletRechargeData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface WalletService {

    /**
     * Every method except rechargeInitiateQuery sends WalletParams.
     */
    @POST("svipcard/account/account/info")
    fun getWalletInfo(@Body params: SvipParams<WalletParams>): Call<OkResponse<WalletData>>

    @POST("svipcard/account/account/open")
    fun openWalletAccount(@Body params: SvipParams<WalletParams>): Call<OkResponse<WalletData>>

    @POST("svipcard/account/account/passwordManage")
    fun passwordManage(@Body params: SvipParams<WalletParams>): Call<OkResponse<WalletRechargeData>>

    @POST("svipcard/account/account/cardQuery")
    fun cardQuery(@Body params: SvipParams<WalletParams>): Call<OkResponse<WalletRechargeData>>

    /**
     * rechargeInitiate returns WalletRechargeData, and rechargeInitiateQuery accepts that type as
     * its payload, so a recharge result can be passed straight back to query its status.
     */
    @POST("svipcard/account/balance/rechargeInitiate")
    fun rechargeInitiate(@Body params: SvipParams<WalletParams>): Call<OkResponse<WalletRechargeData>>

    @POST("svipcard/account/balance/rechargeInitiateQuery")
    fun rechargeInitiateQuery(@Body params: SvipParams<WalletRechargeData>): Call<OkResponse<WalletRechargeData>>

}
