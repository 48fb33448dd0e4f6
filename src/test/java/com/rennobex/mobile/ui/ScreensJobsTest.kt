/*
 * Runs the app's splash, main window, account, settings, scanner, push and wallet screens under
 * Robolectric, with a JDK HttpServer on loopback answering every HTTP call the app makes. Each
 * test seeds replies by path, opens a screen through launch, taps its views and then polls with
 * waitFor until the server has recorded a request or the screen has moved on. The server thread
 * writes request bodies while the test thread reads them, which is why both maps are concurrent.
 * startServer must finish before any screen opens, because the app takes its base URL from the
 * server.url property. stopServer tears down every screen that launch recorded.
 */
package com.rennobex.mobile.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.common.Constants
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.manager.LstInitManager
import com.rennobex.mobile.ui.common.activity.CaptureActivity
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.main.fragment.choice.adapter.FragAdapter
import com.rennobex.mobile.ui.main.fragment.home.HomeFragment
import com.rennobex.mobile.ui.main.fragment.mine.MineFragment
import com.rennobex.mobile.ui.main.fragment.service.ServiceFragment
import com.rennobex.mobile.ui.main.fragment.vip.VipFragment
import com.rennobex.mobile.ui.setting.activity.SettingActivity
import com.rennobex.mobile.ui.setting.activity.push.PushSwitchActivity
import com.rennobex.mobile.ui.splash.SplashActivity
import com.rennobex.mobile.ui.user.login.LoginActivity
import com.rennobex.mobile.ui.user.register.RegisterActivity
import com.rennobex.mobile.ui.user.register.RegisterPasswordActivity
import com.rennobex.mobile.ui.user.verify.VerifyActivity
import com.rennobex.mobile.ui.wallet.recharge.RechargeActivity
import com.rennobex.mobile.utils.SharedPreUtils
import com.rennobex.mobile.utils.encry.SecretUtils
import com.sun.net.httpserver.HttpServer
import com.youth.banner.Banner
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/**
 * The splash, main window, account and settings jobs, each from its start, against a local server.
 */
@RunWith(RobolectricTestRunner::class)
// the WeChat SDK's classes carry no stack maps; instrumenting them writes the frames the JVM verifier wants
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class ScreensJobsTest {
    /**
     * Created anew in every startServer and stopped in stopServer, so each test gets its own set
     * of contexts.
     */
    private lateinit var server: HttpServer
    /** Reply body by request path; other paths answer a business error. */
    private val replies = ConcurrentHashMap<String, String>()
    /**
     * Holds the last request body for each path, and a later request to the same path overwrites
     * it. A test removes a key before a tap so that its wait can only see a new request.
     */
    private val received = ConcurrentHashMap<String, String>()
    /**
     * Holds every launched controller in launch order, so stopServer can close the newest screens
     * first.
     */
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun startServer() {
        // BuildConfig reads server.url once per test JVM: keep the port an earlier class set
        val url = System.getProperty("server.url")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", url?.let { URI.create(it).port } ?: 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path.trimStart('/')
            // The whole body is read before answering and kept as UTF-8 text, so tests can search
            // it or parse it as JSON.
            received[path] = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            // An unseeded path gets code 500 with msg "no reply". The refusal tests wait for
            // exactly that text in a toast.
            val body = (replies[path] ?: """{"code":500,"msg":"no reply","data":null}""").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // HTTP status is always 200, so an error reaches the app as a business result and not
            // as a transport failure. The length counts bytes, not characters, which matters for
            // non-ASCII replies.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // The property is set only after this call, so the app never gets a URL for a port that
        // isn't listening yet.
        server.start()
        // frames only as the test moves the clock, so an endless animation (loading dialog) can't spin
        ShadowChoreographer.setPaused(true)
        // the device is online
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so the app sees the device as online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // Only the first test in the JVM sets the property, and every later test keeps that first
        // port.
        if (url == null) System.setProperty("server.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        // pausing unregisters the receivers the app keeps in singletons, as leaving a screen does
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        server.stop(0)
        // The account lives in a global, so it is cleared here and the next test starts logged out
        // unless it sets one.
        GlobalVariables.accountInfo = null
    }

    /**
     * The controller is recorded before setup, so stopServer can still destroy it if setup or a
     * later assertion fails.
     */
    private fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers.add(it) }.setup().get()

    /** The state once the privacy policy was agreed to at an earlier start. */
    private fun agreed() {
        // Version 1 is the value the first-start test reads back after agreeing, so the splash
        // screen shows no dialog.
        SharedPreUtils.putInt("privacyVersion", 1)
        // Runs the same initialisation the app runs once the policy is agreed.
        LstInitManager.initApplication(RuntimeEnvironment.getApplication())
    }

    /** Moves the clock by a frame: posted work and frames due by then run. */
    private fun step() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Each round advances the main looper by one 20 ms step and then sleeps 20 ms of real time, so
     * server and background threads can progress. The wait fails after 10 s of wall-clock time.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            // The assertion sits inside the loop so that a timeout names the awaited event.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            step()
            Thread.sleep(20)
        }
        step()  // what the screen posted meanwhile runs, as it would before the user's next tap
    }

    /**
     * Peeking leaves the intent queued, so waitFor can check it again and again. The registration
     * test later takes the intent with nextStartedActivity.
     */
    private fun started(activity: Activity): String? =
        shadowOf(activity).peekNextStartedActivity()?.component?.className

    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** HToast shows its text in a view of its own. */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_toast_text)?.text?.toString()

    /**
     * Puts data verbatim inside a code 0 envelope, so the argument must already be valid JSON.
     */
    private fun ok(data: String) = """{"code":0,"msg":"ok","data":$data}"""

    /**
     * The mobile number is encrypted with SecretUtils while mobileNo is left empty, so the login
     * test reads 13800000000 only if the app decrypts it.
     */
    private fun user() = """{"userNo":"U-1","userName":"zhang","loginName":"zhang","userType":1,
        "expiresIn":7200,"mobile":"${SecretUtils.encryptMode("13800000000".toByteArray(), "YOUR_SECRET_KEY")}",
        "mobileNo":"","accessToken":"T1"}"""

    @Test
    fun firstStartShowsPrivacyDialogAndGoesOnToMainOnceAgreed() {
        // Nothing has been stored about the privacy version yet, so the splash screen shows the
        // policy dialog.
        val splash = launch(SplashActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The agreement box is checked before the button is pressed, otherwise the tap would not
        // record the version.
        dialog.findViewById<CompoundButton>(R.id.cb_agreement).isChecked = true
        dialog.findViewById<View>(R.id.btn_write).performClick()
        assertEquals(1, SharedPreUtils.getInt("privacyVersion"))
        waitFor("main window") { started(splash) == MainActivity::class.java.name }
    }

    @Test
    fun laterStartGoesStraightOnToMain() {
        agreed()
        val splash = launch(SplashActivity::class.java)
        // A null latest dialog means no dialog was created in this test at all.
        assertNull(ShadowDialog.getLatestDialog())
        waitFor("main window") { started(splash) == MainActivity::class.java.name }
    }

    @Test
    fun mainWindowSwitchesTabs() {
        agreed()
        // Turns on the flag that shows the VIP tab, so rb_vip can be tapped.
        SharedPreUtils.putBoolean("sys_key_vip_tabs", true)
        val main = launch(MainActivity::class.java)
        // After each tap exactly one fragment must be resumed, unhidden and holding a view, and it
        // must be of the expected class.
        fun shown(id: Int, type: Class<*>) {
            main.view<View>(id).performClick()
            step()
            val shown = (main as FragmentActivity).supportFragmentManager.fragments
                .filter { it.isResumed && !it.isHidden && it.view != null }
            assertEquals(listOf(type), shown.map { it.javaClass })
        }
        shown(R.id.rb_home, HomeFragment::class.java)
        shown(R.id.rb_owner, ServiceFragment::class.java)
        shown(R.id.rb_vip, VipFragment::class.java)
        shown(R.id.rb_mine, MineFragment::class.java)
        // Going back to home checks that the first tab is shown again after the other three.
        shown(R.id.rb_home, HomeFragment::class.java)
    }

    @Test
    fun pagerShowsAPageInsertedThroughFragAdapter() {
        val host = launch(FragmentActivity::class.java)
        val pager = ViewPager2(host).also { host.setContentView(it) }
        val first = Fragment(R.layout.item_no_gun)
        val inserted = Fragment(R.layout.item_no_gun)
        // The adapter starts with two pages, and first is the page the pager shows.
        val adapter = FragAdapter(host, arrayListOf(first, Fragment(R.layout.item_no_gun)))
        pager.adapter = adapter
        step()
        // Inserting at index 0 pushes first to index 1, so the pager keeps showing it until the
        // current item changes.
        adapter.updateFramgnet(inserted, 0)
        step()
        assertSame("the shown page stays", first, host.supportFragmentManager.fragments.single { it.isResumed })
        // false switches without animation, so one step is enough to resume the inserted page.
        pager.setCurrentItem(0, false)
        step()
        assertSame(inserted, host.supportFragmentManager.fragments.single { it.isResumed })
    }

    @Test
    fun vipTabShowsTheLevelsWhenTheAccountLevelIsNotInTheList() {
        // the account is at level 9, which none of the listed levels is
        replies["smarket/app-api/member/level/new-list"] = ok("""{"avatar":"","expireTime":0,"growthValue":50,"level":9,
            "memberLevel":{"memberLevelList":[
            {"backgroundUrl":"","color":"#111111","growthMaxValue":100,"growthMinValue":0,"icon":"","level":1,"name":"L1"},
            {"backgroundUrl":"","color":"#222222","growthMaxValue":200,"growthMinValue":100,"icon":"","level":2,"name":"L2"}]}}""")
        // An empty benefits reply is enough, because the test only checks that the request was
        // sent.
        replies["smarket/app-api/member/benefits/list"] = ok("{}")
        agreed()
        // Parses the same JSON that the login reply uses, so the VIP screen sees a logged-in
        // account.
        GlobalVariables.updateAccountInfo(com.google.gson.Gson().fromJson(user(), UserData::class.java))
        SharedPreUtils.putBoolean("sys_key_vip_tabs", true)
        val main = launch(MainActivity::class.java)
        main.view<View>(R.id.rb_vip).performClick()
        step()
        val vip = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VipFragment>().single()
        val banner = vip.requireView().findViewById<Banner<*, *>>(R.id.banner_vip)
        // realCount 2 means both listed levels made it into the banner, even though level 9
        // matched neither.
        waitFor("levels in the banner") { banner.realCount == 2 }
        assertEquals("the first level is shown", 1, banner.currentItem)
        assertNotNull(received["smarket/app-api/member/benefits/list"])
        assertTrue(vip.isResumed && !vip.isHidden)
    }

    @Test
    fun loginByPasswordRefusesAnEmptyNameThenLogsIn() {
        replies["svipcard/auth/api/userLogin"] = ok(user())
        replies["svipcard/auth/api/singleDeviceLogin"] = ok("{}")
        agreed()
        val login = launch(LoginActivity::class.java)
        // the screen wires its views 200 ms after it shows
        waitFor("login screen") { login.view<View>(R.id.btn_login_submit).hasOnClickListeners() }
        login.view<CompoundButton>(R.id.cb_login_is_agree).isChecked = true
        // A name of blank spaces counts as empty, so the tap must show the toast and send no login
        // request.
        login.view<EditText>(R.id.et_login_name).setText("  ")
        login.view<EditText>(R.id.et_login_password).setText("Secret1!")
        login.view<View>(R.id.btn_login_submit).performClick()
        assertEquals("用户名不能为空", toast())
        assertFalse(received.containsKey("svipcard/auth/api/userLogin"))

        login.view<EditText>(R.id.et_login_name).setText("zhang")
        Thread.sleep(850) // the button takes one tap in 800 ms
        login.view<View>(R.id.btn_login_submit).performClick()
        // A successful login finishes the screen, after the singleDeviceLogin call and with
        // RESULT_OK.
        waitFor("logged in") { login.isFinishing }
        assertNotNull(received["svipcard/auth/api/singleDeviceLogin"])
        assertEquals("U-1", GlobalVariables.accountInfo?.userNo)
        // This value comes from decrypting the mobile field, since mobileNo was empty in the
        // reply.
        assertEquals("13800000000", GlobalVariables.accountInfo?.mobileNo)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun registerSendsCodeVerifiesItThenSetsPasswordAndLogsIn() {
        replies["svipcard/basic/api/app/service/send"] = ok("{}")
        // The verify reply carries token SMS-T, which must reach the password screen as an intent
        // extra.
        replies["svipcard/basic/api/app/service/verify"] = ok("""{"token":"SMS-T"}""")
        agreed()
        val register = launch(RegisterActivity::class.java)
        register.view<EditText>(R.id.et_mobile).setText("13800000000")
        register.view<View>(R.id.tv_sms).performClick()
        waitFor("code sent") { received.containsKey("svipcard/basic/api/app/service/send") }
        register.view<EditText>(R.id.et_code).setText("123456")
        register.view<CompoundButton>(R.id.cb_register_agree).isChecked = true
        register.view<View>(R.id.btn_submit).performClick()
        waitFor("password page") { started(register) == RegisterPasswordActivity::class.java.name }
        // Unlike started, this call takes the intent off the queue so it can be reused to open the
        // next screen.
        val next: Intent = shadowOf(register).nextStartedActivity
        assertEquals("SMS-T", next.getStringExtra(RegisterPasswordActivity.SMS_TOKEN))

        replies["svipcard/auth/api/userRegister"] = ok("{}")
        replies["svipcard/auth/api/userLogin"] = ok(user())
        replies["svipcard/auth/api/singleDeviceLogin"] = ok("{}")
        // Opening the screen with the captured intent carries the SMS token into the password
        // step.
        val password = launch(RegisterPasswordActivity::class.java, next)
        password.view<EditText>(R.id.et_new_passwrod).setText("Secret1!")
        password.view<EditText>(R.id.et_confirm_password).setText("Secret1!")
        password.view<View>(R.id.btn_register_login).performClick()
        waitFor("logged in") { GlobalVariables.accountInfo != null }
        // The register request body must contain the token received from verify.
        assertTrue(received["svipcard/auth/api/userRegister"]!!.contains("SMS-T"))
    }

    @Test
    fun settingsLogOutClearsTheAccount() {
        replies["svipcard/auth/api/userLogout"] = ok("{}")
        val account = com.google.gson.Gson().fromJson(user(), UserData::class.java)
        agreed()
        GlobalVariables.updateAccountInfo(account)
        val settings = launch(SettingActivity::class.java)
        val logout = settings.view<View>(R.id.btn_logout)
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()
        waitFor("logged out") { settings.isFinishing }
        assertNotNull(received["svipcard/auth/api/userLogout"])
        assertNull(GlobalVariables.accountInfo)
        // Logging out also empties the stored account string, not only the in-memory global.
        assertEquals("", SharedPreUtils.getString("SP_ACCOUNT_INFO", ""))
    }

    @Test
    fun scanOfAWellFormedEtcnetCodeGoesBackToTheCaller() {
        agreed()
        val app = RuntimeEnvironment.getApplication()
        // With camera and storage already granted, the scanner opens without asking for
        // permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, *Constants.PermConstants.STORAGE_PERMISSIONS)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }  // the scanner's beep
        // the home and mine tabs open the scanner so
        val capture = launch(CaptureActivity::class.java, Intent(app, CaptureActivity::class.java))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))  // past the album button's 800 ms click check
        capture.view<View>(R.id.tv_gallery).performClick()
        step()
        // Encodes the expected text as a 300 by 300 QR matrix. Set modules are drawn black on a
        // white grayscale image and written out as a temporary PNG.
        val qr = QRCodeWriter().encode("ETCNET&A1&B2&C3", BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(300, 300, BufferedImage.TYPE_BYTE_GRAY)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, if (qr[x, y]) 0 else 0xFFFFFF)
        val png = File.createTempFile("scan", ".png").apply { deleteOnExit(); ImageIO.write(image, "png", this) }
        // Answers the album picker intent with the PNG's URI. The test checks for finishing
        // without stepping, so decoding and the return to the caller have to happen inside this
        // result callback.
        shadowOf(capture).receiveResult(shadowOf(capture).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(png)))
        assertTrue(capture.isFinishing)
        // The decoded text goes back to the caller unchanged, under the scannerResult extra.
        assertEquals("ETCNET&A1&B2&C3", shadowOf(capture).resultIntent.getStringExtra("scannerResult"))
    }

    @Test
    fun pushSwitchAsksAgainForWhatTheUserChoseAfterARejectedUpdate() {
        // A single row whose status is false, so a tap on its switch asks to turn it on.
        replies["svipcard/message/api/getSwitch"] = ok("""[{"name":"活动","remark":"活动消息","status":false,"value":"1"}]""")
        agreed()
        val push = launch(PushSwitchActivity::class.java)
        val rows = push.view<RecyclerView>(R.id.rv_switch)
        waitFor("switch list") { rows.findViewHolderForAdapterPosition(0) != null }
        // the server rejects every update (no reply): each tap on the switched-off row asks to switch it on
        repeat(2) {
            // Clearing the last body means the following wait can only pass on this round's
            // update.
            received.remove("svipcard/message/api/updateSwitch")
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.switch_push).performClick()
            waitFor("update sent") { received.containsKey("svipcard/message/api/updateSwitch") }
            // The update nests switchList under data. status must be true in both rounds, because
            // the rejected first update leaves the row switched off.
            val sent = JSONObject(received["svipcard/message/api/updateSwitch"]!!).getJSONObject("data")
            assertTrue(sent.getJSONArray("switchList").getJSONObject(0).getBoolean("status"))
            waitFor("rejection shown") { toast() == "no reply" }
            // Resetting the toasts makes the second round wait for a fresh rejection.
            ShadowToast.reset()
        }
    }

    @Test
    fun changePhoneSendsACodeToTheBoundPhoneAndOpensItsCheck() {
        replies["svipcard/basic/api/app/service/updateSend"] = ok("{}")
        agreed()
        GlobalVariables.updateAccountInfo(com.google.gson.Gson().fromJson(user(), UserData::class.java))
        // The bound number arrives as the mobile_no extra. Submitting must request updateSend and
        // then open VerifyActivity.
        val edit = launch(com.rennobex.mobile.ui.user.eidt.EditInfoActivity::class.java,
            Intent().putExtra("mobile_no", "13800000000"))
        edit.view<View>(R.id.btn_submit).performClick()
        waitFor("check of the bound phone") { started(edit) == VerifyActivity::class.java.name }
        assertNotNull(received["svipcard/basic/api/app/service/updateSend"])
    }

    @Test
    fun walletRechargeShowsWhyTheServerRefused() {
        agreed()
        GlobalVariables.updateAccountInfo(com.google.gson.Gson().fromJson(user(), UserData::class.java))
        // newInstance builds the intent for wallet W-1. No recharge reply is seeded, so the server
        // answers 500 and the screen must show "no reply".
        val recharge = launch(RechargeActivity::class.java,
            RechargeActivity.newInstance(RuntimeEnvironment.getApplication(), "W-1"))
        recharge.view<EditText>(R.id.et_balance).setText("10")
        recharge.view<View>(R.id.btn_recharge_submit).performClick()
        waitFor("refusal shown") { toast() == "no reply" }
    }
}
