/*
 * Robolectric tests drive the ETC card recharge screens, the payment screen and the order list
 * against an HttpServer on the loopback interface. Its handler records every request body by path
 * and answers from replies, matched by path suffix. Two shadows let the screens run on the JVM:
 * one answers the native key calls, the other answers the card's APDUs. Helpers open activities
 * through ActivityController, follow the intent each screen starts, and poll the main looper with
 * await until a request, dialog or view text appears. Before each test the static maps are
 * cleared, a logged-in account is set and the network is given internet capability.
 */
package com.ralnetec.mobile

import android.app.*
import android.content.Intent
import android.content.pm.PackageManager
import android.net.*
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.*
import android.view.View
import android.widget.*
import androidx.core.os.bundleOf
import com.ralnetec.mobile.entity.*
import com.ralnetec.mobile.ui.card.recharge.CardRechargeActivity
import com.ralnetec.mobile.ui.card.recharge.pay.CardRechargePayActivity
import com.ralnetec.mobile.ui.card.recharge.payment.PaymentActivity
import com.ralnetec.mobile.ui.card.recharge.result.PaymentResultActivity
import com.ralnetec.mobile.ui.order.OrderActivity
import com.ralnetec.mobile.ui.order.adapter.OrderAdapter
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.base.BaseRefreshFragment
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.jni.NativeUtils
import com.rennobex.mobile.utils.encry.DESUtils
import com.rennobex.mobile.wxapi.WXPayEntryActivity
import com.rennobex.smartcard.transport.*
import com.rennobex.smartcard.util.*
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.*
import org.robolectric.shadows.*
import java.net.*
import java.util.concurrent.*

/** Card recharge and orders against a local server, with an ETC card on the phone's NFC. */
@RunWith(RobolectricTestRunner::class)
// instrumenting the WeChat SDK writes the stack maps its classes lack
@Config(shadows = [RechargeTest.KeyLibrary::class, RechargeTest.CardOnPhone::class], instrumentedPackages = ["com.tencent.mm.opensdk"])
class RechargeTest {
    private val app = RuntimeEnvironment.getApplication()
    // This is the controller of the activity opened last, so the After method can pause it.
    var shown: ActivityController<*>? = null

    /** The app's native key library has no build for the test JVM. */
    @Implements(NativeUtils::class)
    class KeyLibrary {
        companion object {
            /**
             * The static initializer is left empty, so loading NativeUtils runs none of its own
             * setup.
             */
            @JvmStatic @Implementation fun __staticInitializer__() {}
            /**
             * Every getSecretKey call returns KEY, the same key the test uses to encrypt the card
             * number.
             */
            @JvmStatic @Implementation fun getSecretKey() = KEY
        }
    }

    /** The tag: selects pass, file 0015 holds card version 0x40 and CARD. */
    @Implements(IsoDep::class)
    class CardOnPhone : ShadowIsoDep() {
        @Implementation override fun transceive(c: ByteArray): ByteArray {
            // Byte 1 of the APDU is the instruction. Anything other than READ BINARY (0xB0) is
            // answered with a bare status word and no data, whatever file the command names.
            if (c[1] != 0xB0.toByte()) return byteArrayOf(if (c[1] == 0xA4.toByte()) 0x90.toByte() else 0x6D, 0)
            // READ BINARY returns nine zero bytes, 0x40 and the ten bytes of CARD, cut or
            // zero-padded to the requested length c[4] plus two. 0x90 is written just after the
            // data; for a length of 20 that gives 22 bytes ending 90 00.
            return Hex.toByteArray("00".repeat(9) + "40" + CARD).copyOf(c[4] + 2).also { it[c[4].toInt()] = 0x90.toByte() }
        }
    }

    companion object {
        const val CARD = "13011234230000000001" // a Beijing/Tianjin account ("23") card
        const val KEY = "your_des_key" // the pay screen encrypts card numbers with it
        lateinit var server: HttpServer
        val replies = ConcurrentHashMap<String, String>() // path end -> data
        val received = ConcurrentHashMap<String, String>() // path -> body

        /** Answers {"error":{"errorCode":0},"data":reply} (' for "), else errorCode 404. */
        @BeforeClass @JvmStatic
        fun startServer() {
            // A server.url that is already set keeps its port, so that URL points at this server;
            // 0 asks the system for a free port.
            val port = System.getProperty("server.url")?.let { URI.create(it).port } ?: 0
            server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            server.createContext("/") { x ->
                val path = x.requestURI.path
                received[path] = String(x.requestBody.readAllBytes())
                // The first entry whose key ends the path wins. ConcurrentHashMap has no order, so
                // two keys must never both match one path.
                val data = replies.entries.firstOrNull { path.endsWith(it.key) }?.value
                // Every single quote becomes a double quote, so replies are written with single
                // quotes. {'isAvailable':true} is sent as
                // {"error":{"errorCode":0},"data":{"isAvailable":true}}, and with no match the
                // body is {"error":{"errorCode":404}}.
                val body = ("{'error':{'errorCode':" + (data?.let { "0},'data':$it}" } ?: "404}}"))
                    .replace('\'', '"').toByteArray()
                // The HTTP status is 200 even for the 404 case; only errorCode in the body tells
                // the two apart.
                x.sendResponseHeaders(200, body.size.toLong())
                x.responseBody.use { it.write(body) }
            }
            server.start()
            // Publishing the bound port lets a later test class in the same JVM reuse it through
            // the check above.
            System.setProperty("server.url", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop(0)

        /**
         * Runs the main-looper tasks that fall due within the next 20 ms of looper time.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)

        /**
         * Polls up to 500 times, idling the looper and sleeping 10 ms between tries so replies
         * from worker threads can arrive. Null and false mean not yet; any other value is
         * returned. The test fails after about five seconds of sleeping.
         */
        fun <T> await(value: () -> T?): T {
            repeat(500) {
                idle()
                value()?.takeIf { it != false }?.let { return it }
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }

        fun text(v: View) = (v as TextView).text.toString()

        /**
         * Returns the latest dialog only while it is showing and its message view reads exactly
         * that message. Otherwise it returns null, which await treats as not yet.
         */
        fun dialogSaying(message: String): Dialog? = ShadowDialog.getLatestDialog()
            ?.takeIf { it.isShowing && it.findViewById<View>(R.id.message)?.let(::text) == message }
    }

    @Before
    fun logInOnline() {
        // The maps are static, so each test starts with no replies and no recorded requests.
        replies.clear()
        received.clear()
        ShadowChoreographer.setPaused(true) // frames only as the looper idles: loading spinners never end
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Adds internet capability to the active network so the screens see the phone as online.
        shadowOf(cm.getNetworkCapabilities(cm.activeNetwork)).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Sets the logged-in account that the screens read from GlobalVariables.
        GlobalVariables.accountInfo = UserData(null, "U1", null, null, 0, null, null, null,
            "13800000000", null, null, null, "张三", "13800000000", "13800000000", 1)
    }

    /** The card engine keeps its receiver until the screen showing pauses. */
    @After fun pause() { shown?.pause() }

    // setup() runs create, start and resume. The controller is kept so the After method can pause
    // it.
    inline fun <reified A : Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().also { shown = it }.get()

    inline fun <reified A : Activity> next(from: Activity): A {
        // Waits for the activity "from" to start another, checks that it is of type A, then opens
        // it with that same intent.
        val intent = await { shadowOf(from).nextStartedActivity }
        assertEquals(A::class.java.name, intent.component!!.className)
        return open(intent)
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun rechargeFromCardReadToResult() {
        // This is the card number as the pay screen encrypts it with KEY, so the order reply and
        // the checks below share one string.
        val cardNo = DESUtils.encodeV4(KEY, CARD)
        replies["recharge/ordernew"] = "{'orderNo':'R1','orderType':'RECHARGE','totalMoney':10000," +
            "'rechargeInfo':{'cardNo':'$cardNo','rechargeFee':10000}}"
        // paramValue 1.006 is the WeChat rate: the 10000-cent total becomes 10060, shown below as
        // 100.60.
        replies["paymentType"] = "[{'nameKey':'WECHAT','paramValue':'1.006'}]"
        replies["vailPayType"] = "{'isAvailable':true}"
        // In the Kotlin source \\' is \', which the server turns into \", so wechatPayParam
        // arrives as a JSON string that holds {"appid":"wx1"}.
        replies["orderno/R1"] = "{'isNeedPay':true,'wechatPayParam':'{\\'appid\\':\\'wx1\\'}'}"
        replies["success-notify"] = "{}"
        // These three lines report NFC hardware present, the feature declared and the adapter
        // switched on, so the read screen can use NFC.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        SuTongSmart.init(app)

        val read = open<CardRechargeActivity>()
        (MoblieTerminalManager.getActiveReader() as NfcReader).setIsoDep(ShadowIsoDep.newInstance())
        // Reading the card goes through CardOnPhone, because the active reader was given a
        // shadowed IsoDep just above.
        read.click(R.id.btn_read_card)
        val pay = next<CardRechargePayActivity>(read)
        pay.click(R.id.btn_next) // 100 yuan is picked by default
        val payment = next<PaymentActivity>(pay)
        // This is the order request body exactly as it was posted to the server.
        val order = JSONObject(received["/etc-rest/service/v4/recharge/ordernew"]!!).getJSONObject("rechargeInfo")
        // rechargeFee is in cents: 10000 is the default 100 yuan.
        assertEquals(10000, order.getInt("rechargeFee"))
        assertEquals(cardNo, order.getString("cardNo"))
        assertEquals("100.60", // WeChat: the order total times its rate
            await { text(payment.findViewById(R.id.payment_money)).ifEmpty { null } })
        payment.click(R.id.btn_next)
        // The pay-param request for order R1 through WeChat shows that the pay button reached the
        // server.
        await { received["/etc-rest/service/v3/pay-param/payway/WECHAT/orderno/R1"] }
        // Opening WXPayEntryActivity and handing it a successful PayResp plays back the result the
        // payment app would return.
        open<WXPayEntryActivity>().onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK }) // WeChat: paid
        // Confirming the success dialog is what starts the result screen.
        await { dialogSaying("支付成功！") }.findViewById<View>(R.id.btn_confirm).performClick()
        val result = next<PaymentResultActivity>(payment)
        // The result screen is checked only after the success-notify request has reached the
        // server.
        await { received.containsKey("/etc-rest/service/v3/order/pay/success-notify") }
        assertEquals("充值成功", text(result.findViewById(R.id.text_payment_result)))
        // The result shows the recharge fee, 100.00, not the 100.60 charged with the rate.
        assertEquals("￥100.00", text(result.findViewById(R.id.text_payment_money)))
    }

    @Test
    fun rechargeAmountIsCheckedBeforeAnOrderIsMade() {
        // Reply for the card-account lookup; without it that request would get errorCode 404.
        replies["getCardAccountWriting"] = "{'isExist':false}"
        // Each row holds the card number, balance, typed amount and expected toast; Kotlin's List
        // destructuring supplies the four parts.
        for ((card, balance, amount, toast) in listOf(
            listOf("62220000000000000001", "0", "100", "非本系统卡不能进行充值操作！"),
            // a stored-value ("22") card: balance plus amount passes the purse limit
            listOf("13011234220000000001", "2990001", "100", "卡内余额与充值金额之和大于电子钱包限额30,000.00元！"),
            listOf(CARD, "0", "0", "无效的充值金额！"),
        )) {
            // Balance and maxRecharge are longs in cents. In the second case, 2,990,001 plus 100
            // yuan as 10,000 cents is 3,000,001, one cent over 3,000,000.
            val bundle = bundleOf("cardNumber" to card, "cardBalance" to balance.toLong(), "maxRecharge" to 3000000L)
            val pay = open<CardRechargePayActivity>(Intent().putExtra("bundle", bundle))
            pay.findViewById<EditText>(R.id.input_balance).setText(amount)
            pay.click(R.id.btn_next)
            // Lets the toast posted by the click show before it is read.
            idle()
            // The toast uses its own view, so the text is read from tv_toast_text.
            assertEquals(toast, text(ShadowToast.getLatestToast().view!!.findViewById(R.id.tv_toast_text)))
        }
        // None of the three cases may have posted an order.
        assertTrue(received.keys.none { it.contains("ordernew") })
    }

    @Test
    fun noPaymentTypeHidesPayingAndOffersARetry() {
        replies["paymentType"] = "[]"
        // A bare order R2 with an empty RechargeInfo is enough to open the payment screen.
        val order = RechargeOrderInfo().apply { orderNo = "R2"; rechargeInfo = RechargeInfo() }
        val payment = open<PaymentActivity>(PaymentActivity.getLaunchIntent(app, order))
        // An empty payment-type list ends in the retry dialog, and the paying part is hidden.
        await { dialogSaying("获取支付方式失败，请重试") }
        assertEquals(View.GONE, payment.findViewById<View>(R.id.rl_to_pay).visibility)
    }

    @Test
    fun unfinishedOrdersShowTheirStatus() {
        // Three recharge orders with different statuses, wrapped by joinToString in the content
        // array of the reply.
        replies["v4/orders"] = listOf("TO_PAY", "REFUNDING", "REFUND_FAIL")
            .joinToString(",", "{'content':[", "]}") { "{'orderType':'RECHARGE','orderStatus':'$it'}" }
        val orders = open<OrderActivity>()
        // The activity holds several list fragments. The one wanted is the fragment with a view
        // whose adapter holds all three orders.
        val list = await {
            orders.supportFragmentManager.fragments.filter { it.view != null }
                .map { (it as BaseRefreshFragment).rv }.firstOrNull { it.adapter?.itemCount == 3 }
        }
        val rows = list.adapter as OrderAdapter
        val hints = (0..2).map {
            // Rows are created and bound straight through the adapter, so no layout pass is
            // needed.
            val row = rows.createViewHolder(list, rows.getItemViewType(it)).also { row -> rows.bindViewHolder(row, it) }
            // The hint view's id comes from the pay SDK's resources, not the app's.
            text(row.getView(com.ralsadex.pay.sdk.R.id.tv_hint))
        }
        // The expected hints follow the status order TO_PAY, REFUNDING, REFUND_FAIL.
        assertEquals(listOf("待支付", "退款中", "处理中"), hints)
    }
}
