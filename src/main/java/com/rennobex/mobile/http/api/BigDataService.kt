/*
 * Declares one Retrofit endpoint that posts KaFKaParams directly and types its reply as
 * BigDataResponse, not OkResponse.
 */
package com.rennobex.mobile.http.api

import com.rennobex.mobile.dataclass.params.KaFKaParams
import com.rennobex.mobile.http.response.BigDataResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BigDataService {
    @POST("eventrack/kafka/messages/send")
    fun bigDataSend(@Body params: KaFKaParams
    ): Call<BigDataResponse>
}
