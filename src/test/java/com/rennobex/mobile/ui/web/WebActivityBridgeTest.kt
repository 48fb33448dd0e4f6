package com.rennobex.mobile.ui.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.ralsadex.pay.sdk.ui.pay.PayWayActivity
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.ui.etc.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * A local H5 page in WebActivity asks the app, through its JS bridge, for a scan, for the
 * user's location and for a payment, and the answers come back into the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityBridgeTest {

    @After
    fun tearDown() = ScreenTestSupport.cleanUp()

    @Test
    fun pageGetsScanAndLocationThroughTheBridge() {
        ScreenTestSupport.startServer()
        ScreenTestSupport.login()
        val page = ScreenTestSupport.baseUrl() + "h5/etc.html"
        ScreenTestSupport.replies["/h5/etc.html"] = "<html><body><script>LSTModuleSDK_H5.toScanCode()</script></body></html>"
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        LocationClient.setRunLocation(BDLocation().apply { locType = 61; latitude = 39.9; longitude = 116.4 })

        val activity = Robolectric.buildActivity(WebActivity::class.java, WebActivity.newInstance(app, "ETC", page)).setup().get()
        val webView = shadowOf(activity.binding.webView)
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl == page }
        val bridge = webView.getJavascriptInterface("LSTModuleSDK_H5") as WebJsInterface

        // scan: the scanner opens for the page and its code goes back to onscan
        bridge.toScanCode()
        var scan: ShadowActivity.IntentForResult? = null
        ScreenTestSupport.waitUntil {
            scan = shadowOf(activity).nextStartedActivityForResult
            scan != null
        }
        assertEquals(CaptureActivity::class.java.name, scan!!.intent.component!!.className)
        assertTrue(scan!!.intent.getBooleanExtra("isFromH5", false))
        shadowOf(activity).receiveResult(scan!!.intent, Activity.RESULT_OK, Intent().putExtra("scannerResult", "ETC-0001"))
        assertEquals("javascript:onscan('ETC-0001')", webView.lastLoadedUrl)

        // location: the fix goes back to getLocationInfo
        bridge.getLocationInfo()
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl.startsWith("javascript:getLocationInfo") }
        assertEquals("javascript:getLocationInfo('39.9','116.4')", webView.lastLoadedUrl)
    }

    @Test
    fun payFromThePageAnswersThePage() {
        ScreenTestSupport.startServer()
        ScreenTestSupport.login()
        val page = ScreenTestSupport.baseUrl() + "h5/pay.html"
        ScreenTestSupport.replies["/h5/pay.html"] = "<html><body><script>LSTModuleSDK_H5.LstPayFromH5('停车费','O1','M1','5.00','U1')</script></body></html>"
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(WebActivity::class.java, WebActivity.newInstance(app, "支付", page)).setup().get()
        val webView = shadowOf(activity.binding.webView)
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl == page }

        // the pay SDK's cashier opens for the page, and its Alipay result (code 5) goes back to LstpayRes
        (webView.getJavascriptInterface("LSTModuleSDK_H5") as WebJsInterface).LstPayFromH5("停车费", "O1", "M1", "5.00", "U1")
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PayWayActivity::class.java.name, pay.intent.component!!.className)
        shadowOf(activity).receiveResult(pay.intent, 5, Intent().putExtra("resultStatus", "9000"))
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl.startsWith("javascript:LstpayRes") }
        assertEquals("javascript:LstpayRes('0000','支付成功','')", webView.lastLoadedUrl)
    }
}
