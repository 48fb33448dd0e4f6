/*
 * Declares Retrofit endpoints for file download and image upload. Unlike the other services, some
 * methods take or return raw OkHttp bodies or a bare String instead of OkResponse.
 */
package com.rennobex.mobile.http.api

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.dataclass.SvipParams
import com.rennobex.mobile.dataclass.params.FileParams
import com.rennobex.mobile.dataclass.params.VehicleImageParams
import com.rennobex.mobile.dataclass.resposne.FileData

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileService {
    /**
     * With no path on the GET, the Url argument supplies the whole address. Streaming leaves the
     * body unbuffered, so the caller must read and close the ResponseBody.
     */
    @GET
    @Streaming
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>

    /**
     * The RequestBody is sent as given, so the caller sets its content type and encoding.
     */
    @POST("svipcard/file/myHeadPortrait/headPortrait/upload")
    fun upload(@Body requestBody: RequestBody): Call<OkResponse<Any>>

    /**
     * The reply is a bare String, not OkResponse; FileData is the type uploadFile returns.
     */
    @POST("svipcard/rennobex/fileOperation/getImage")
    fun getImage(@Body params: SvipParams<FileData?>): Call<String>

    @POST("svipcard/rennobex/fileOperation/uploadFile")
    fun uploadFile(@Body params: SvipParams<FileParams?>): Call<OkResponse<FileData>>

    @POST("svipcard/rennobex/fileOperation/uploadVehicleImage")
    fun uploadVehicleImage(@Body params: SvipParams<VehicleImageParams?>): Call<OkResponse<Any>>
}
