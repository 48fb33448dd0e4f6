package com.rennobex.mobile.http.retrofit

import android.os.Handler
import android.os.Looper
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.http.api.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit for the member ("svip") services: every request goes through this package's
 * InitOkHttp, which adds the appId/timestamp/signature headers and refreshes the token.
 */
object SingleRetrofit {
    @get:JvmName("retrofitNewService")
    val retrofitNewService: ApiService by lazy {
        Retrofit.Builder().client(okhttpClient())
            .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            // Callbacks touch views: deliver them on the main thread on any platform
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build().create(ApiService::class.java)
    }

    // Callers also fetch the service in getter form.
    fun getRetrofitNewService() = retrofitNewService

    private fun okhttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
        InitOkHttp.addInterceptor(builder)
        return builder.build()
    }
}
