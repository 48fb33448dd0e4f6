/*
 * Builds the single Retrofit service used for the TjApiService endpoints. The lazy property sets
 * up Retrofit with an OkHttp client, a Gson converter that leaves HTML characters unescaped, and
 * an RxJava2 call adapter. The client getter calls createSSLSocketFactory, which stores a
 * MyTrustManager in the shared field before the getter reads that field, so the factory has to be
 * made first. MyTrustManager forwards every certificate check to the platform's default X509 trust
 * manager.
 */
package com.ralnetec.mobile.http

import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.http.InitOkHttp
import com.ralnetec.mobile.http.api.TjApiService
import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TjSingleRetrofit {
    /**
     * Created once, on first access, under lazy's default synchronized mode. The base URL must end
     * in a slash because every endpoint path is relative to it.
     */
    val retrofitTjService: TjApiService by lazy {
        //创建并配置Retrofit对象
        var retrofit = Retrofit.Builder()
                .client(okhttpBuilder)
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollcard.example/")
                .addConverterFactory(
                    GsonConverterFactory.create(GsonBuilder()
                        .disableHtmlEscaping()
                        .create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks touch views: deliver them on the main thread on any platform
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
        //创建Retrofit服务
        retrofit.create(TjApiService::class.java)
    }

    /**
     * Set as a side effect of createSSLSocketFactory and read right after it by the client getter;
     * it stays null until that first call.
     */
    private var mMyTrustManager: MyTrustManager? = null

    /**
     * Each read builds a new client and a new trust manager; inside this object it is read only
     * once, by the lazy service. The 15-second limits apply to connect, read and write separately.
     * CLEARTEXT lets plain http URLs work alongside modern TLS.
     */
    val okhttpBuilder: OkHttpClient
        get() {
            //创建OkHttp的相关配置
            val builder = OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS) // 设置连接超时时间
                    .readTimeout(15, TimeUnit.SECONDS)// 设置读取超时时间
                    .writeTimeout(15, TimeUnit.SECONDS)// 设置写入超时时间
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(createSSLSocketFactory()!!, mMyTrustManager!!)
                    .retryOnConnectionFailure(true)
                    .connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS))

            //添加拦截器
            InitOkHttp.addInterceptor(builder)

            // If createSSLSocketFactory returned null, the !! above has already thrown
            // NullPointerException and no client is built.
            return builder.build()
        }


    /**
     * 自定义TrustManager，委托系统默认的证书校验
     */
    private class MyTrustManager : X509TrustManager {
        private val defaultTrustManager: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).let { factory ->
                factory.init(null as KeyStore?)
                // Initializing with a null KeyStore loads the system's default trust anchors;
                // first() throws NoSuchElementException if the factory yields no X509TrustManager.
                factory.trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        /**
         * Each of these checks passes or throws exactly as the default manager does, so no chain
         * is accepted that the platform would reject.
         */
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return defaultTrustManager.acceptedIssuers
        }
    }

    /**
     * 创建SSLSocketFactory
     */
    private fun createSSLSocketFactory(): SSLSocketFactory? {
        // Returns null when any step throws, and the exception is only printed. The trust manager
        // field is assigned before the SSLContext setup, so a later failure can leave the field
        // set while the factory is null.
        var sSLSocketFactory: SSLSocketFactory? = null
        try {
            mMyTrustManager = MyTrustManager()
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, arrayOf<TrustManager>(mMyTrustManager!!), SecureRandom())
            sSLSocketFactory = sc.socketFactory
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return sSLSocketFactory
    }
}
