package com.rennobex.mobile.http

import com.google.gson.Gson
import com.rennobex.httplibrary.utils.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dataclass.resposne.UserData
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.URI
import java.util.Collections

/**
 * The token rule of the app's HTTP client, against a local server: a token close to expiry is
 * refreshed before the request, and a request the server refuses for its token is refreshed and
 * sent again with the new one. Runs in the app's own Application (from the manifest).
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private fun login(token: String, expiresIn: Long) = UserData(
        "0", "U1", token, null, expiresIn, 600_000L, 1, null, "13800138000", "refresh-$token",
        null, null, "user", "13800138000", "user", 1
    )

    @Before
    fun loggedIn() {
        seen.clear()
        refused.clear()
        // 200 s left, inside the 10 min refresh window.
        GlobalVariables.updateToken(login("old", 200_000L))
    }

    @Test
    fun tokenNearExpiryOrRefusedIsRefreshed() {
        SingleRetrofit.retrofitApiService.getSwitch().execute()
        // The request was built before the refresh, so it still carries the old token.
        assertEquals(listOf("refreshToken old", "getSwitch old"), seen.toList())
        assertEquals("new", Constants.singleToken)

        seen.clear()
        GlobalVariables.updateToken(login("old", 7_200_000L))
        refused.add("old")
        SingleRetrofit.retrofitApiService.getSwitch().execute()
        assertEquals(listOf("getSwitch old", "refreshToken old", "getSwitch new"), seen.toList())
    }

    companion object {
        private lateinit var server: HttpServer
        private val seen: MutableList<String> = Collections.synchronizedList(ArrayList())
        private val refused: MutableSet<String> = Collections.synchronizedSet(HashSet())

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // BuildConfig reads server.url once per run: a port set by an earlier test class is kept.
            val url = System.getProperty("server.url")
            server = HttpServer.create(InetSocketAddress("127.0.0.1", url?.let { URI.create(it).port } ?: 0), 0)
            server.createContext("/svipcard/") { exchange ->
                val token = exchange.requestHeaders.getFirst("Authorization")
                val name = exchange.requestURI.path.substringAfterLast('/')
                seen.add("$name $token")
                val body = when {
                    name == "refreshToken" ->
                        Gson().toJson(mapOf("code" to 0, "msg" to "", "data" to
                            mapOf("userNo" to "U1", "authToken" to "new", "expiresIn" to 7_200_000L,
                                "refreshExpiresIn" to 600_000L, "refreshToken" to "refresh-new")))
                    token in refused -> """{"code":401,"msg":"token expired","data":null}"""
                    else -> """{"code":0,"msg":"","data":[]}"""
                }.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            server.start()
            if (url == null) System.setProperty("server.url", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }
}
