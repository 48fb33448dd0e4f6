/*
 * Fetches weather with a GET built from the map's query pairs; the leading slash resolves against
 * the host root, dropping any base path.
 */
package com.rennobex.mobile.http.api

import com.rennobex.mobile.dataclass.WeatherResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WeatherService {

    @GET("/weather/common?")
    fun getWeatherInfo(@QueryMap parmas:Map<String,String>): Call<WeatherResponse>
}
