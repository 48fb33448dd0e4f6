/*
 * Retrofit endpoints that stream a file body without buffering it. The Range header lets a caller
 * ask for part of the file, for example "bytes=1024-" to resume after 1024 bytes.
 */
package com.rennobex.mobile.http.download.core

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming

interface DownloadService {
    @Streaming
    @GET("etc-rest/service/v3/downloadLast")
    fun executeDownload(@Header("Range") range: String): Observable<ResponseBody>


    @Streaming
    @GET("svipcard/basic/appVersion/downloadLast")
    fun executeDownloadTest(@Header("Range") range: String): Observable<ResponseBody>
}
