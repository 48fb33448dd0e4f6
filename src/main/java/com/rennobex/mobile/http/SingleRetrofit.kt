/*
 * Builds one lazily created Retrofit proxy per backend interface, each on its own OkHttpClient,
 * with Gson for bodies and RxJava2 call adapters. Every service takes BuildConfig.SERVER_URL as
 * its base URL when that is non-null, and a fixed fallback for that service otherwise. Two client
 * factories differ only in timeouts. Both get their TLS socket factory from
 * createSSLSocketFactory, which stores the matching trust manager in mMyTrustManager for the
 * builder to read right after. That trust manager hands every certificate check to the platform's
 * default X509 trust manager.
 */
package com.rennobex.mobile.http

import android.os.Handler
import android.os.Looper
import com.rennobex.mobile.BuildConfig
import com.rennobex.mobile.http.api.ApiService
import com.rennobex.mobile.http.api.BigDataService
import com.rennobex.mobile.http.api.EtcService
import com.rennobex.mobile.http.api.FileService
import com.rennobex.mobile.http.api.IssueService
import com.rennobex.mobile.http.api.OilService
import com.rennobex.mobile.http.api.ParkService
import com.rennobex.mobile.http.api.RoadsideService
import com.rennobex.mobile.http.api.TerminalService
import com.rennobex.mobile.http.api.WalletService
import com.rennobex.mobile.http.api.WeatherService
import java.net.Proxy
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionPool
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object SingleRetrofit {
    @get:JvmName("retrofitSplashService")
    val retrofitSplashService: ApiService by lazy {
        // Uses the 3-second splash client. The proxy is built once on first access, because lazy
        // defaults to synchronized initialization, and every later read returns that same proxy.
        Retrofit.Builder().client(splashOkhttpBuilder())//固定BaseUrl进行初始化Retrofit
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks touch views: deliver them on the main thread on any platform
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(ApiService::class.java)
    }

    /**
     * Set up like retrofitSplashService except for the fallback URL. It shares no client or
     * Retrofit instance with it, because each lazy block calls splashOkhttpBuilder() anew.
     */
    val retrofitTestService: ApiService by lazy {
        Retrofit.Builder().client(splashOkhttpBuilder())//固定BaseUrl进行初始化Retrofit
                .baseUrl(BuildConfig.SERVER_URL ?: "http://172.20.112.125:9219/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(ApiService::class.java)
    }


    @get:JvmName("retrofitApiService")
    val retrofitApiService: ApiService by lazy {
        // Every service from here on calls getOkhttpBuilder(), so each gets its own 30-second
        // client. When SERVER_URL is set, all of them point at that same host whatever their
        // fallback. The callback executor creates a new main-looper Handler for each posted
        // runnable.
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(ApiService::class.java)
    }

    @get:JvmName("retrofitParkService")
    val retrofitParkService: ParkService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(ParkService::class.java)
    }

    @get:JvmName("retrofitOilService")
    val retrofitOilService: OilService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(OilService::class.java)
    }

    /**
     * The fallback URL here differs from most services in this file, but it is only used when
     * SERVER_URL is null.
     */
    val retrofitRoadsideService: RoadsideService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://park.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(RoadsideService::class.java)
    }

    val retrofitWalletService: WalletService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(WalletService::class.java)
    }

    val retrofitEtcService: EtcService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(EtcService::class.java)
    }

    @get:JvmName("retrofitIssueService")
    val retrofitIssueService: IssueService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(IssueService::class.java)
    }

    val retrofitFileService: FileService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(FileService::class.java)
    }

    @get:JvmName("retrofitTerminalService")
    val retrofitTerminalService: TerminalService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(TerminalService::class.java)
    }

    /**
     * The fallback is another separate host, and it too is ignored whenever SERVER_URL is
     * non-null.
     */
    val retrofitWeatherService: WeatherService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://wis.qq.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(WeatherService::class.java)
    }

    val retrofitBigService: BigDataService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(BigDataService::class.java)
    }
    /**
     * A second ApiService proxy beside retrofitApiService, with the same base URL rule and client
     * settings. The two are separate instances with separate clients.
     */
    @get:JvmName("retrofitQiDianService")
    val retrofitQiDianService: ApiService by lazy {
        Retrofit.Builder().client(getOkhttpBuilder())
                .baseUrl(BuildConfig.SERVER_URL ?: "https://www.tollpay.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build().create(ApiService::class.java)
    }

    // Callers also fetch these services in getter form.
    fun getRetrofitSplashService() = retrofitSplashService
    /**
     * Each call triggers the property's lazy initialization the first time and returns the cached
     * proxy after that.
     */
    fun getRetrofitApiService() = retrofitApiService
    fun getRetrofitParkService() = retrofitParkService
    fun getRetrofitOilService() = retrofitOilService
    fun getRetrofitIssueService() = retrofitIssueService
    fun getRetrofitTerminalService() = retrofitTerminalService
    fun getRetrofitQiDianService() = retrofitQiDianService

    /**
     * Builds a new client on every call. In this file it is called once per service, inside the
     * lazy blocks.
     */
    fun getOkhttpBuilder(): OkHttpClient {
        // createSSLSocketFactory() runs before mMyTrustManager!! is read, since Kotlin evaluates
        // arguments left to right, so the trust manager passed is the one the factory was built
        // with. If SSL setup failed, the factory is null and !! throws NullPointerException. The
        // pool keeps zero idle connections, so each request opens a new connection. Only HTTP/1.1
        // is offered, and both plain http and modern TLS are allowed.
        val mBuilder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .sslSocketFactory(createSSLSocketFactory()!!, mMyTrustManager!!)
                .retryOnConnectionFailure(true)
                .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
                .protocols(listOf(Protocol.HTTP_1_1))
                .connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS))

        // Runs after the fixed settings and before build(), so whatever InitOkHttp registers on
        // the builder applies to every request from this client.
        InitOkHttp.addInterceptor(mBuilder)

        return mBuilder.build()
    }

    fun splashOkhttpBuilder(): OkHttpClient {
        // Same as getOkhttpBuilder() except for the 3-second connect, read and write timeouts, so
        // a slow server fails a splash request quickly.
        val mBuilder = OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .proxy(Proxy.NO_PROXY)
                .sslSocketFactory(createSSLSocketFactory()!!, mMyTrustManager!!)
                .retryOnConnectionFailure(true)
                .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
                .protocols(listOf(Protocol.HTTP_1_1))
                .connectionSpecs(listOf(ConnectionSpec.CLEARTEXT, ConnectionSpec.MODERN_TLS))

        InitOkHttp.addInterceptor(mBuilder)

        return mBuilder.build()
    }

    /**
     * Shared by createSSLSocketFactory() and both client builders. Each successful construction
     * replaces it, so it stays paired with a factory only when read right after that call.
     */
    private var mMyTrustManager: MyTrustManager? = null

    /**
     * Returns null instead of throwing when the trust manager or TLS context cannot be created or
     * initialized; the exception is only printed.
     */
    private fun createSSLSocketFactory(): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        try {
            // Assigned before the context is created. If getInstance or init then fails, the field
            // already holds the new manager while the function returns null. If this constructor
            // throws, the field keeps its previous value.
            mMyTrustManager = MyTrustManager()
            val sc = SSLContext.getInstance("TLS")
            // A null key manager array means no client certificate is offered. The single trust
            // manager decides which server chains are accepted.
            sc.init(null, arrayOf<TrustManager>(mMyTrustManager!!), SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ssfFactory
    }

    // Delegates certificate checks to the platform's default trust store
    private class MyTrustManager : X509TrustManager {
        /**
         * Initializing the factory with a null KeyStore loads the platform's default trusted
         * roots. first() throws NoSuchElementException if no X509 manager comes back, and
         * createSSLSocketFactory catches that.
         */
        private val defaultTrustManager: X509TrustManager =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                    init(null as KeyStore?)
                    trustManagers.filterIsInstance<X509TrustManager>().first()
                }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            defaultTrustManager.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            // A CertificateException from the default manager propagates and aborts the TLS
            // handshake for that connection.
            defaultTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            // Reports exactly the issuers the default manager accepts, so the trusted set matches
            // the platform's.
            return defaultTrustManager.acceptedIssuers
        }
    }
}
