package com.rennobex.mobile.ui.etc

import android.os.Looper
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.smartcard.util.BleEngine
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * The local server the screens talk to (server.url points every base URL at it) and the helpers
 * the screen tests share. A path with no reply set is answered 404.
 */
object ScreenTestSupport {
    val replies = ConcurrentHashMap<String, String>()
    val requested: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private var server: HttpServer? = null

    fun startServer() {
        // The loading view's arc animation loops for as long as it is shown: frames are drawn only
        // as a test moves the clock, so running the main looper comes to an end.
        ShadowChoreographer.setPaused(true)
        if (server != null) return
        // BuildConfig reads server.url once per run: a port set by an earlier test class is kept
        val url = System.getProperty("server.url")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", if (url == null) 0 else URI.create(url).port), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                requested.add(path)
                exchange.requestBody.readAllBytes()
                val body = replies[path]
                if (body == null) {
                    exchange.sendResponseHeaders(404, -1)
                } else {
                    val bytes = body.toByteArray()
                    exchange.responseHeaders.add("Content-Type", if (path.endsWith(".html")) "text/html" else "application/json")
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.write(bytes)
                }
                exchange.close()
            }
            start()
        }
        if (url == null) System.setProperty("server.url", "http://127.0.0.1:${server!!.address.port}/")
    }

    fun baseUrl(): String = System.getProperty("server.url")

    /** A user who agreed to the privacy policy (the app's libraries started) and logged in. */
    fun login() {
        LstInitManager.initApplication(RuntimeEnvironment.getApplication())
        GlobalVariables.accountInfo = UserData(
            null, "U1", "token", null, 7200, 7200, 1, null, "enc", "refresh", null, null,
            "张三", "13800000000", "张三", 1
        )
    }

    /** The Bluetooth link and its receivers live as long as the process: a test's app lets go of them. */
    fun cleanUp() {
        BleEngine.INSTANCE.unbindService()
        BleEngine.INSTANCE.unregisterGattReceiver()
        BleEngine.INSTANCE.unregisterSmartReceiver()
    }

    /**
     * Runs the main looper frame by frame, letting background work (network, reader threads) go
     * on, until done.
     */
    fun waitUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
