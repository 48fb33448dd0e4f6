/*
 * Adds two interceptors and a 20 MB disk cache to an OkHttp client builder, refreshes the access
 * token, and records failed calls. HttpHeaderInterceptor puts token and client headers on each
 * request. It refreshes the token early when expiry is close. After the response it reads the body
 * without consuming it, and on certain codes it refreshes under a lock on InitOkHttp and retries
 * once. HttpErrorInterceptor sends thrown or non-successful calls to buryingPoint, which writes
 * them to EventDao and BigDataUtils. getNewAccessToken writes tokenCode and the interceptor reads
 * it, both only while that same lock is held.
 */
package com.rennobex.mobile.http

import com.rennobex.httplibrary.OkResponse
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.httplibrary.utils.GsonUtils
import com.rennobex.httplibrary.utils.Utils
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dao.EventDao
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.utils.BigDataUtils
import com.rennobex.mobile.utils.DateUtils
import com.rennobex.mobile.utils.LogUtils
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
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.charset.StandardCharsets
import java.util.HashMap

object InitOkHttp {
    /**
     * Code of the last refresh response, or -1 when its body did not parse.
     */
    private var tokenCode = 0
    fun addInterceptor(builder: OkHttpClient.Builder) {
        try { //拦截器
            builder.addInterceptor(HttpHeaderInterceptor())
            builder.addInterceptor(HttpErrorInterceptor())
        } catch (e: SocketTimeoutException) {
            LogUtils.e(e.message)
        }
        // Uses the external cache directory when there is one, otherwise the app's internal cache
        // directory.
        val cacheDir = Utils.getApp().externalCacheDir
            ?: Utils.getApp().cacheDir
        // 20 * 1024 * 1024 = 20,971,520 bytes, which fits in an Int before it is widened to Long.
        builder.cache(Cache(cacheDir, (20 * 1024 * 1024).toLong()))
    }

    /**
     * Takes only the request of the refresh call and never executes that Call. The request goes
     * through the current chain, so it passes the interceptors after HttpHeaderInterceptor and
     * does not re-enter it. The returned response still has an unread body, and the caller must
     * close it.
     */
    private fun getNewAccessToken(chain: Interceptor.Chain): Response {
        val request = SingleRetrofit.getRetrofitApiService()
            .refreshAccessToken().request()
        val builder = request.newBuilder()
        builder.addHeader("refresh", Constants.refreshToken)
        builder.addHeader("Authorization", Constants.singleToken)
        builder.addHeader("clientType", "Android")
        builder.addHeader("version", Constants.appVersion)
        builder.addHeader("versionName", "4.2.19")
        val response = chain.proceed(builder.build())
        val responseBody = response.body
        val source = responseBody!!.source()
        // Buffers the whole body so the clone below can be read while the original body stays
        // readable.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        var charset = StandardCharsets.UTF_8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            charset = contentType.charset(StandardCharsets.UTF_8)
        }
        val jsonStr = buffer.clone().readString(charset)
        // The TypeToken keeps the generic argument so Gson can parse data as UserData.
        val userDataResponseType = object : TypeToken<OkResponse<UserData>>() {}.type
        val response2 = GsonUtils.fromJson<OkResponse<UserData>>(jsonStr, userDataResponseType)
        tokenCode = response2?.code ?: -1
        // The stored token changes only on code 0 with non-null data, but tokenCode is updated on
        // every call.
        if (response2 != null && response2.code == 0 && response2.data != null) {
            GlobalVariables.updateToken(response2.data!!)
        }
        return response
    }

    /**
     * Returns true for any URL that contains none of these paths. Only the early refresh below
     * checks it; the code-based refresh after the response does not.
     */
    private fun isRefreshTokenUrl(url: String): Boolean {
        return !url.contains("/auth/api/authorize") &&
                !url.contains("/basic/appVersion/isOrNotUpdate") &&
                !url.contains("/basic/systemConfig/getConfigByKey") &&
                !url.contains("/basic/appMenu/getAppMenuList") &&
                !url.contains("/basic/acticve/getAct") &&
                !url.contains("/weather/common") &&
                !url.contains("/kafka/messages/send")
    }

    class HttpHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = chain.request().newBuilder()
            builder.addHeader("refresh", Constants.refreshToken)
            builder.addHeader("Authorization", Constants.singleToken)
            builder.addHeader("clientType", "Android")
            builder.addHeader("version", Constants.appVersion)
            builder.addHeader("versionName", "4.2.19")
            val original = builder.build()
            // Time left before expiry, for example 1,000,000 - 940,000 = 60,000. With
            // refreshExpiresIn at 300,000, that is within the window and above 0, so an early
            // refresh runs.
            val tokenExpiresSpan = Constants.tokenExpiresIn - DateUtils.getTimeMillis().toLong()
            val url = original.url.toString()
            // A refreshExpiresIn of -1 turns early refresh off. A span of 0 or less, meaning
            // already expired, is left to the code check after the response.
            if (isRefreshTokenUrl(url) && Constants.refreshExpiresIn != -1L && tokenExpiresSpan <= Constants.refreshExpiresIn && tokenExpiresSpan > 0) {
                // The refresh response is closed at once, because only its side effect on the
                // stored token is needed.
                synchronized(InitOkHttp) { getNewAccessToken(chain) }.close()
                BigDataUtils.initTokenMap(
                    url,
                    GlobalVariables.accountInfo?.userNo ?: "null"
                )
            }
            var response = chain.proceed(original)

            runBlocking {
                // Same approach as getNewAccessToken: peek at a clone of the buffered body so the
                // caller can still read it.
                val source = response.body!!.source()
                source.request(Long.MAX_VALUE)
                val buffer = source.buffer
                var charset = StandardCharsets.UTF_8
                val contentType = response.body!!.contentType()
                if (contentType != null) {
                    charset = contentType.charset(StandardCharsets.UTF_8)
                }
                val jsonStr = buffer.clone().readString(charset)
                // Parsed as a raw OkResponse because only code is checked. A null result leaves
                // the response as it is.
                val okResponse = GsonUtils.fromJson(jsonStr, OkResponse::class.java)
                if ((okResponse != null && okResponse.code == 6)
                    || (okResponse != null && okResponse.code == 401)
                    || (okResponse != null && okResponse.code == 40100048)
                    || (okResponse != null && okResponse.code == 40100053)
                    || (okResponse != null && okResponse.code == 40100006)
                ) {
                    var (tokenResponse, refreshOk) = synchronized(InitOkHttp) {
                        getNewAccessToken(chain) to (tokenCode == 0)
                    }
                    BigDataUtils.initTokenMap(
                        url,
                        GlobalVariables.accountInfo?.userNo ?: "null"
                    )
                    // refreshOk is the code of the refresh just made, read under the same lock as
                    // the refresh so another thread's refresh can't overwrite it first. The call
                    // is retried only when the refresh returned code 0. Otherwise the refresh
                    // response is returned in its place.
                    if (refreshOk) {
                        response.close()
                        // Headers are read again after the refresh, so they take the current
                        // Constants values, not the ones set before the first attempt.
                        val builder1 = chain.request().newBuilder()
                        builder1.addHeader("refresh", Constants.refreshToken)
                        builder1.addHeader("Authorization", Constants.singleToken)
                        builder1.addHeader("clientType", "Android")
                        builder1.addHeader("version", Constants.appVersion)
                        builder1.addHeader("versionName", "4.2.19")
                        val original1 = builder1.build()
                        // The refresh response is closed before it is replaced, so only the
                        // retried response is left open.
                        tokenResponse.close()
                        tokenResponse = chain.proceed(original1)
                    } else {
                        // Without a retry, the refresh response is what the caller receives.
                        response.close()
                    }
                    response = tokenResponse
                }
            }
            return response
        }
    }

    /**
     * Exceptions are recorded with code -1 and rethrown, so the caller still sees them. Non-2xx
     * responses are recorded with their HTTP code and returned as they are.
     */
    class HttpErrorInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response: Response
            try {
                response = chain.proceed(request)
            } catch (e: Exception) {
                buryingPoint(request, -1, e.message)
                throw e
            }
            //非请求成功
            if (!response.isSuccessful) {
                buryingPoint(request, response.code, response.message)
            }
            return response
        }
    }

    /**
     * Builds one event from the URL, a request body string, the code and the message. Calls to the
     * kafka/messages/send path are never recorded.
     */
    private fun buryingPoint(request: Request, code: Int, message: String?) {
        val request_body = request.body
        val url: String = request.url.toString()
        if (url.contains("kafka/messages/send")) {
            return
        }
        val params = HashMap<String, Any>()
        params["url"] = url
        var parameter = "{}"
        if (request_body != null) {
            var buffer = Buffer()
            // Copies the body into a buffer so it can be inspected without touching the request
            // being sent.
            request_body.writeTo(buffer)
            var gzippedLength: Long? = null
            if ("gzip".equals(request.headers.get("Content-Encoding"), ignoreCase = true)) {
                gzippedLength = buffer.size
                // Decompresses a gzip body into a new buffer, but the check below still leaves
                // parameter as "{}" for gzip requests.
                GzipSource(buffer).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }
            val charset = request_body.contentType().charset()
            // Bodies that do not look like UTF-8 text, such as binary uploads, are also left as
            // "{}".
            if (buffer.isProbablyUtf8() && gzippedLength == null) {
                parameter = buffer.readString(charset)
            }
        }
        val order_no = "100000000000000000"
        params["order_no"] = order_no
        params["parameter"] = parameter
        val errInfo = HashMap<String, Any?>()
        errInfo["code"] = code
        errInfo["description"] = message ?: ""
        params["errInfo"] = errInfo
        val json = GsonUtils.toGson(params)
        val timeMillis = DateUtils.getTimeMillis().toString()
        // The same JSON and timestamp go to local storage here and, as params, to BigDataUtils
        // below.
        EventDao.insertHttpData(
            "请求失败", "request_error_info",
            json, timeMillis
        )
        BigDataUtils.onEvent(
            "请求失败",
            "request_error_info", params, timeMillis, null
        )
    }
}
