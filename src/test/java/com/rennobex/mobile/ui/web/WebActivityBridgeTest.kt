package com.rennobex.mobile.ui.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ralnetec.mobile.ui.web.EntityCommodityWebViewActivity
import com.ralsadex.pay.sdk.ui.pay.PayWayActivity
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.ui.etc.EtcCard
import com.rennobex.mobile.ui.etc.Phone
import com.rennobex.mobile.ui.etc.ScreenTestSupport
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.smartcard.transport.MoblieTerminalManager
import com.rennobex.smartcard.transport.NfcReader
import com.rennobex.smartcard.util.BitConverter
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSystemClock

/**
 * A local H5 page in WebActivity asks the app, through its JS bridge, for a scan, for the
 * user's location and for a payment, and the answers come back into the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityBridgeTest {

    /** The ETC card of the card query test, issued in Beijing (network 1101) and taking loads. */
    @Implements(IsoDep::class)
    class BeijingCardOnPhone : ShadowIsoDep() {
        @Implementation
        override fun transceive(c: ByteArray): ByteArray = when (c[1].toInt() and 0xFF) {
            0x84 -> EtcCard.ok(ByteArray(4))                                          // a challenge
            0x50 -> EtcCard.ok(BitConverter.fromInt(EtcCard.balance) + ByteArray(12)) // initialize for load
            0x52 -> EtcCard.ok(ByteArray(4))                                          // credit for load: the TAC
            else -> EtcCard.answer(c).also { if (it.size > 10) it[10] = 0x11 }
        }
    }

    @After
    fun tearDown() = ScreenTestSupport.cleanUp()

    @Test
    fun pageGetsScanAndLocationThroughTheBridge() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        LocationClient.setRunLocation(BDLocation().apply { locType = 61; latitude = 39.9; longitude = 116.4 })

        val activity = openPage("ETC", "h5/etc.html", "LSTModuleSDK_H5.toScanCode()")
        val webView = shadowOf(activity.binding.webView)
        val bridge = webView.getJavascriptInterface("LSTModuleSDK_H5") as WebJsInterface

        // scan: the scanner opens for the page, and a QR image picked from its album goes back to onscan as text
        bridge.toScanCode()
        var scan: ShadowActivity.IntentForResult? = null
        ScreenTestSupport.waitUntil {
            scan = shadowOf(activity).nextStartedActivityForResult
            scan != null
        }
        assertEquals(CaptureActivity::class.java.name, scan!!.intent.component!!.className)
        assertTrue(scan!!.intent.getBooleanExtra("isFromH5", false))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }  // the scanner's beep
        val capture = Robolectric.buildActivity(CaptureActivity::class.java, scan!!.intent).setup().get()
        shadowOf(app).grantPermissions(*Constants.PermConstants.STORAGE_PERMISSIONS)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))  // the host's clock, which the scanner's click check reads, past 800 ms
        capture.findViewById<View>(R.id.tv_gallery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val album = shadowOf(capture).nextStartedActivityForResult
        val png = File.createTempFile("scan", ".png").apply { deleteOnExit() }
        val qr = QRCodeWriter().encode("ETC-0001", BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_BYTE_GRAY)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (qr[x, y]) 0 else 0xFFFFFF)
        ImageIO.write(image, "png", png)
        shadowOf(capture).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        shadowOf(activity).receiveResult(scan!!.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        assertEquals("javascript:onscan('ETC-0001')", webView.lastLoadedUrl)

        // location: the fix goes back to getLocationInfo
        bridge.getLocationInfo()
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl.startsWith("javascript:getLocationInfo") }
        assertEquals("javascript:getLocationInfo('39.9','116.4')", webView.lastLoadedUrl)
    }

    @Test
    fun payFromThePageAnswersThePage() {
        val activity = openPage("支付", "h5/pay.html", "LSTModuleSDK_H5.LstPayFromH5('停车费','O1','M1','5.00','U1')")
        val webView = shadowOf(activity.binding.webView)

        // the pay SDK's cashier opens for the page, and its Alipay result (code 5) goes back to LstpayRes
        (webView.getJavascriptInterface("LSTModuleSDK_H5") as WebJsInterface).LstPayFromH5("停车费", "O1", "M1", "5.00", "U1")
        val pay = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PayWayActivity::class.java.name, pay.intent.component!!.className)
        shadowOf(activity).receiveResult(pay.intent, 5, Intent().putExtra("resultStatus", "9000"))
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl.startsWith("javascript:LstpayRes") }
        assertEquals("javascript:LstpayRes('0000','支付成功','')", webView.lastLoadedUrl)
    }

    @Test
    fun pageCannotOpenATicketScreenSwitchedOff() {
        val activity = openPage("ETC", "h5/etc.html", "LSTModuleSDK_H5.pushToNativeViewController('TICKET')")
        val webView = shadowOf(activity.binding.webView)
        SharedPreUtils.putBoolean("sys_is_tickets_show", false)

        // the page hears the switch is off, and no ticket screen opens
        (webView.getJavascriptInterface("LSTModuleSDK_H5") as WebJsInterface).pushToNativeViewController("TICKET")
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl.startsWith("javascript:pushToNativeViewControllerRes") }
        assertEquals("javascript:pushToNativeViewControllerRes('false')", webView.lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun openMall(page: String) = Robolectric.buildActivity(EntityCommodityWebViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EntityCommodityWebViewActivity::class.java)
            .putExtra("etcpj_url", page)).setup().get()

    @Test
    fun mallKeepsOnlyLinksOnItsOwnHost() {
        ScreenTestSupport.startServer()
        ScreenTestSupport.login()
        val page = ScreenTestSupport.baseUrl() + "h5/mall.html"
        ScreenTestSupport.replies["/h5/mall.html"] = "<html><body>mall</body></html>"
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)  // online
        val activity = openMall(page)
        val webView = activity.findViewById<WebView>(R.id.web_o2o)
        ScreenTestSupport.waitUntil { shadowOf(webView).lastLoadedUrl == page }
        val client = shadowOf(webView).webViewClient

        // a link on the mall's host loads in the mall, one to another site opens in the browser
        client.shouldOverrideUrlLoading(webView, ScreenTestSupport.baseUrl() + "h5/goods.html")
        ScreenTestSupport.waitUntil { shadowOf(webView).lastLoadedUrl == ScreenTestSupport.baseUrl() + "h5/goods.html" }
        client.shouldOverrideUrlLoading(webView, "https://news.example/today")
        assertEquals("https://news.example/today", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(ScreenTestSupport.baseUrl() + "h5/goods.html", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun mallPageAskingForAPictureGivesTheCameraAContentUri() {
        ScreenTestSupport.startServer()
        val camera = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.camera"; name = "com.camera.Shoot" }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val activity = openMall(ScreenTestSupport.baseUrl() + "h5/mall.html")
        val webView = activity.findViewById<WebView>(R.id.web_o2o)

        // the page's file input asks for a picture: the chooser offers the camera, writing to a content Uri
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, {}, null)
        val chooser = shadowOf(activity).nextStartedActivity
        val shoot = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        assertEquals("content", shoot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
    }

    @Test
    @Config(shadows = [Phone::class, BeijingCardOnPhone::class])
    fun loadWhoseBalanceDoesNotAddUpIsReportedToThePageAsFailed() {
        EtcCard.balance = 10000
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true)
        val activity = openPage("充值", "h5/purse.html", "LSTModuleSDK_H5.purseInit('500','1')")
        val webView = shadowOf(activity.binding.webView)
        val bridge = webView.getJavascriptInterface("LSTModuleSDK_H5") as WebJsInterface
        (MoblieTerminalManager.getActiveReader() as NfcReader).setIsoDep(ShadowIsoDep.newInstance())

        // the page sets up a load of 5 yuan on the card held to the phone, then has it written
        bridge.purseInit("500", "1")
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl.startsWith("javascript:purseInitRes") }
        bridge.toPurse("20240101120000", "01020304")
        // the card takes the write but reads back 100.00, not 105.00: the page hears the load failed
        ScreenTestSupport.waitUntil { webView.lastLoadedUrl.startsWith("javascript:toPurseRes") }
        assertTrue(webView.lastLoadedUrl.startsWith("javascript:toPurseRes(\"false\""))
    }

    /** Logs in against the local server and opens WebActivity on a local page running script, once loaded. */
    private fun openPage(title: String, path: String, script: String): WebActivity {
        ScreenTestSupport.startServer()
        ScreenTestSupport.login()
        val page = ScreenTestSupport.baseUrl() + path
        ScreenTestSupport.replies["/$path"] = "<html><body><script>$script</script></body></html>"
        val activity = Robolectric.buildActivity(WebActivity::class.java,
            WebActivity.newInstance(RuntimeEnvironment.getApplication(), title, page)).setup().get()
        ScreenTestSupport.waitUntil { shadowOf(activity.binding.webView).lastLoadedUrl == page }
        return activity
    }
}
