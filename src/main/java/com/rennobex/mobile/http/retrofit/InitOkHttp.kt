/*
 * Configures an OkHttp client with two interceptors and a disk cache, and handles request signing,
 * token refresh and failure reporting. HttpHeaderInterceptor rebuilds each request with appId,
 * timestamp, signature and token headers. It refreshes the access token ahead of expiry or when
 * the response body carries one of several codes, then retries once after a successful refresh.
 * HttpErrorInterceptor reports transport exceptions and non-2xx responses through buryingPoint.
 * The shared tokenCode field carries the result code of the last refresh out of getNewAccessToken,
 * and the retry path reads it under the same lock as the refresh.
 */
package com.rennobex.mobile.http.retrofit

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.httplibrary.utils.Utils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.http.SingleRetrofit
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.LogUtils
import com.rennobex.mobile.utils.ParamsUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.charset
import okhttp3.logging.internal.isProbablyUtf8
import okio.Buffer
import okio.GzipSource
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets

object InitOkHttp {
    /**
     * Result code of the most recent refresh response: 0 counts as success in the retry check, and
     * -1 is stored when the body could not be parsed into an OkResponse.
     */
    var tokenCode: Int = 0

    /**
     * 请求信息拦截器
     */
    fun addInterceptor(builder: OkHttpClient.Builder) {
        // Application interceptors run in the order added, so HttpErrorInterceptor sits inside
        // HttpHeaderInterceptor and sees the signed requests, the refresh calls and the retries it
        // sends through chain.proceed.
        try {
            builder.addInterceptor(HttpHeaderInterceptor())
            builder.addInterceptor(HttpErrorInterceptor())
        } catch (e: SocketTimeoutException) {
            LogUtils.e(e.message)
        }
        //设置缓存路径和缓存大小(20M)
        builder.cache(Cache(Utils.getApp().externalCacheDir ?: Utils.getApp().cacheDir, 20L * 1024L * 1024L))
    }

    // 处理刷新access_token
    private fun getNewAccessToken(chain: Interceptor.Chain): Response {
        // Only the Request of the Retrofit refresh call is taken and sent through this chain, so
        // it skips the header interceptor's signing and gets just these four headers, read from
        // Constants at call time.
        val request = SingleRetrofit.getRetrofitApiService().refreshAccessToken().request().newBuilder()
        request.addHeader("refresh", Constants.refreshToken)
        request.addHeader("Authorization", Constants.singleToken)
        request.addHeader("clientType", "Android")
        request.addHeader("version", Constants.appVersion)
        val proceed = chain.proceed(request.build())
        val res = proceed.body?.source()
        // Buffering the whole body and reading a clone leaves the returned response's body
        // unconsumed; callers must close it.
        res?.request(Long.MAX_VALUE)
        val buffer = res?.buffer

        // Get the charset, if we can
        val charset = proceed.body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        // Clone the existing buffer instead of using it directly
        val clone = buffer?.clone()

        // Read the whole response body
        val response = clone?.readString(charset)
        val type = object : TypeToken<OkResponse<UserData>>() {}.type
        val response1 = GsonUtils.fromJson<OkResponse<UserData>>(response, type)
        tokenCode = response1?.code ?: -1

        response1?.let {
            if (it.code == 0 && it.data != null) {
                // The stored token changes only for code 0 with non-null data; any other result
                // leaves it as it was.
                GlobalVariables.updateToken(it.data!!)
            }
        }

        return proceed
    }

    private fun isRefreshTokenUrl(url: String): Boolean {
        // True for every URL that matches none of the listed paths. Only the proactive,
        // expiry-based refresh checks this; the error-code refresh in the interceptor does not.
        return if (!url.contains("/auth/api/authorize") &&
            !url.contains("/basic/appVersion/isOrNotUpdate") &&
            !url.contains("/basic/systemConfig/getConfigByKey") &&
            !url.contains("/basic/appMenu/getAppMenuList") &&
            !url.contains("/basic/acticve/getAct") &&
            !url.contains("/weather/common") &&
            !url.contains("/kafka/messages/send")
        ) {
            true
        } else {
            false
        }
    }

    /**
     * 埋点 - 请求失败
     */
    private fun buryingPoint(request: Request, code: Int, message: String?) {
        val requestBody = request.body
        val url = request.url.toString()
        // Failures of the message-send endpoint create no event.
        if (url.contains("kafka/messages/send")) {
            return
        }
        val mapParam = HashMap<String, Any>()
        mapParam["url"] = url
        var parameter = "{}"
        if (requestBody != null) {
            var buffer = Buffer()
            requestBody.writeTo(buffer)
            var gzippedLength: Long? = null
            // For a gzip-encoded body gzippedLength becomes non-null, so the check below leaves
            // parameter as "{}" even after decompressing.
            if ("gzip".equals(request.headers["Content-Encoding"], ignoreCase = true)) {
                gzippedLength = buffer.size
                GzipSource(buffer).use { source ->
                    buffer = Buffer()
                    buffer.writeAll(source)
                }
            }
            // A body without a content type falls back to UTF-8 through OkHttp's charset helper.
            val charset = requestBody.contentType().charset()
            // Bodies that do not look like UTF-8 text are also recorded as "{}".
            if (buffer.isProbablyUtf8() && gzippedLength == null) {
                parameter = buffer.readString(charset)
            }
        }
        mapParam["order_no"] = "100000000000000000"
        mapParam["parameter"] = parameter
        val errInfo: MutableMap<String, Any?> = HashMap()
        errInfo["code"] = code
        errInfo["description"] = message ?: ""
        mapParam["errInfo"] = errInfo
        // The same event goes both to local storage and to BigDataUtils, sharing one creation
        // time.
        val mapParamJson = GsonUtils.toGson(mapParam)
        val eventCreateTime = DateUtils.getTimeMillis().toString()
        LogUtils.e("请求失败 -- $url")
        EventDao.insertHttpData(
            "请求失败",
            "request_error_info",
            mapParamJson,
            eventCreateTime
        )

        BigDataUtils.onEvent("请求失败", "request_error_info", mapParam, eventCreateTime, null)
    }

    /**
     * Collects the request's parameters into a JSONObject and passes them with appId and timestamp
     * to ParamsUtils.initMemberParams, whose result becomes the signature header.
     */
    private fun initSvipParams(request: Request, appId: String, timestamp: Long): String {
        val requestBody = request.body
        val headers = request.headers
        val jsonObject: JSONObject
        if (request.method == "GET") {
            val url = request.url.toString()
            // With no '?', indexOf gives -1 and the whole URL is split. Only pairs with exactly
            // one '=' are kept, still URL-encoded: "?a=1&b=x=y" yields {"a":"1"}.
            val params = url.substring(url.indexOf("?") + 1)
            val split = params.split("&")
            jsonObject = JSONObject()
            split.forEach { data ->
                val childSplit = data.split("=")
                if (childSplit.size == 2) {
                    jsonObject.put(childSplit[0], childSplit[1])
                }
            }
        } else if (requestBody == null) {
            jsonObject = JSONObject()
        } else {
            var buffer = Buffer()
            requestBody.writeTo(buffer)
            var gzippedLength: Long? = null
            if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                gzippedLength = buffer.size
                GzipSource(buffer).use { source ->
                    buffer = Buffer()
                    buffer.writeAll(source)
                }
            }
            val contentType = requestBody.contentType().toString()
            val charset = requestBody.contentType().charset()
            if (buffer.isProbablyUtf8() && gzippedLength == null) {
                val content = buffer.readString(charset)
                // Requires the ';' after the type, so a plain "application/json" with no
                // parameters is signed as an empty object.
                if (contentType.startsWith("application/json;")) {
                    // A body that is malformed or a JSON array makes JSONObject throw, and the
                    // exception leaves the interceptor.
                    jsonObject = JSONObject(content)
                } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                    val params = content.split("&")
                    jsonObject = JSONObject()
                    params.forEach { data ->
                        val childSplit = data.split("=")
                        // Unlike the GET branch, pairs with extra '=' are kept using only the
                        // first two parts: "b=x=y" gives b = "x".
                        if (childSplit.size >= 2) {
                            jsonObject.put(childSplit[0], childSplit[1])
                        }
                    }
                } else {
                    jsonObject = JSONObject()
                }
            } else {
                // Gzip-encoded or non-UTF-8 bodies are signed as an empty object.
                jsonObject = JSONObject()
            }
        }
        return ParamsUtils.initMemberParams(appId, timestamp, jsonObject)
    }

    internal fun initHeader(
        chain: Interceptor.Chain,
        appId: String,
        timestamp: Long,
        oldRequest: Request
    ): Request {
        // addHeader appends, so any header already on chain.request() stays and a second value is
        // added. The signature is computed from oldRequest, while the headers go onto
        // chain.request().
        val request = chain.request().newBuilder()
        request.addHeader("appId", appId)
        request.addHeader("timestamp", timestamp.toString())
        request.addHeader("Tenant-Id", "1")
        request.addHeader("signature", initSvipParams(oldRequest, appId, timestamp))
        request.addHeader("refresh", Constants.refreshToken)
        request.addHeader("Authorization", Constants.singleToken)
        request.addHeader("clientType", "Android")
        request.addHeader("version", Constants.appVersion)

        return request.build()
    }

    /**
     * The interceptor which is used to add some header values for every requests.
     *
     * @constructor init okHttpClient headers
     */
    class HttpHeaderInterceptor : Interceptor {
        @Throws(Exception::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val timestamp = DateUtils.getTimeMillis()
            val headerAppId = request.headers["appId"]
            // Missing or empty appId falls back to "10002".
            val appId: String = if (headerAppId == null || headerAppId.isEmpty()) {
                "10002"
            } else {
                headerAppId
            }

            val initHeader =
                initHeader(chain, appId, timestamp, request)

            // 自己refresh token
            val dValue = Constants.tokenExpiresIn - DateUtils.getTimeMillis()
            val url = initHeader.url.toString()
            if (isRefreshTokenUrl(url) &&
                Constants.refreshExpiresIn != -1.toLong() && dValue <= Constants.refreshExpiresIn &&
                dValue > 0
            ) {
                // The lock on InitOkHttp serializes refreshes across threads, and the refresh
                // response is closed right away. The initHeader request was built before this
                // refresh, so it still carries the token headers read earlier.
                synchronized(InitOkHttp) { getNewAccessToken(chain) }.close()
                BigDataUtils.initTokenMap(
                    url,
                    GlobalVariables.accountInfo?.userNo ?: "null"
                )
            }
            var response = chain.proceed(initHeader)
            runBlocking {
                val res = response.body?.source()
                // Buffering and then parsing a clone lets the code be inspected while the body
                // stays readable for the caller.
                res?.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = res?.buffer

                // Get the charset, if we can
                val charset = response.body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                // Clone the existing buffer instead of using it directly
                val clone = buffer?.clone()

                // Read the whole response body
                val okResponse = clone?.readString(charset)?.let {
                    GsonUtils.fromJson<OkResponse<Any>>(
                        it,
                        OkResponse::class.java
                    )
                }
                // These codes trigger a refresh for any URL, including those excluded by
                // isRefreshTokenUrl.
                if (okResponse?.code == 6
                    || okResponse?.code == 401
                    || okResponse?.code == 40100048
                    || okResponse?.code == 40100053
                    || okResponse?.code == 40100006
                ) {
                    // Refreshing and reading tokenCode in one synchronized block keeps another
                    // thread's refresh from overwriting the code in between.
                    val (refreshedResponse, refreshOk) = synchronized(InitOkHttp) {
                        getNewAccessToken(chain) to (tokenCode == 0)
                    }
                    var newResponse = refreshedResponse
                    BigDataUtils.initTokenMap(
                        url,
                        GlobalVariables.accountInfo?.userNo ?: "null"
                    )

                    // Token refreshed: repeat the request with the new headers
                    if (refreshOk) {
                        response.close()
                        // The original appId and timestamp are reused, so the retry carries the
                        // same timestamp as the first attempt.
                        val newInitHeader = initHeader(chain, appId, timestamp, request)
                        newResponse.close()
                        newResponse = chain.proceed(newInitHeader)
                    } else {
                        response.close()
                    }
                    response = newResponse
                }
            }

            return response
        }
    }

    /**
     * Error interceptor
     */
    class HttpErrorInterceptor : Interceptor {
        @Throws(Exception::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response: Response
            try {
                // An exception is reported with code -1 and rethrown; a non-2xx response is
                // reported with its HTTP code and message and returned unchanged.
                response = chain.proceed(request)
            } catch (e: Exception) {
                buryingPoint(request, -1, e.message)
                throw e
            }
            if (!response.isSuccessful) {
                buryingPoint(request, response.code, response.message)
            }
            return response
        }
    }
}
