/*
 * Opens the parking, roadside pay, vehicle, fuel, bus, city and pay-result screens under
 * Robolectric, the way the app reaches them, and checks what they show and what they send. A local
 * HTTP server, started once per class, answers each request from replies, keyed by the last path
 * segment, and stores the request body in received under the same key. setUp clears both maps and
 * installs a network and an account before each test. Server replies arrive on other threads, so
 * tests poll through waitFor, which steps the main looper. open records each controller so that
 * tearDown can pause them in reverse order. openTab, tapRow and pickStation replay the taps that
 * lead from the main window into each screen.
 */
package com.rennobex.mobile.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alrilin.fire.calendar.data.DateBean
import com.alrilin.fire.calendar.widget.MyCalendarListView
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.bririrel.LicensePlateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.rennobex.mobile.R
import com.rennobex.mobile.common.GlobalVariables
import com.rennobex.mobile.common.dialog.CustomDialog
import com.rennobex.mobile.dataclass.OilNoData
import com.rennobex.mobile.dataclass.resposne.ParkLessData
import com.rennobex.mobile.dataclass.resposne.UserData
import com.rennobex.mobile.enum_.GoodsType
import com.rennobex.mobile.ui.city.activity.SwitchCityActivity
import com.rennobex.mobile.ui.main.MainActivity
import com.rennobex.mobile.ui.oil.activity.OilOrderActivity
import com.rennobex.mobile.ui.oil.dialog.OilSelectDialog
import com.rennobex.mobile.ui.oil.fragment.OilHomeFragment
import com.rennobex.mobile.ui.park.activity.order.ParkOrderUnFinishDetailActivity
import com.rennobex.mobile.ui.park.activity.record.ParkRecordActivity
import com.rennobex.mobile.ui.park.activity.roadside.ParkOrderUnPaidActivity
import com.rennobex.mobile.ui.park.activity.roadside.ParkRoadActivity
import com.rennobex.mobile.ui.park.activity.search.ParkSearchActivity
import com.rennobex.mobile.ui.park.activity.vehicle.add.VehicleAddActivity
import com.rennobex.mobile.ui.park.fragment.ParkFragment
import com.rennobex.mobile.ui.park.fragment.ParkHomeViewModel
import com.rennobex.mobile.ui.pay.PaymentResultActivity
import com.rennobex.mobile.ui.transport.TransportFragment
import com.rennobex.mobile.ui.transport.activity.BusListActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.URI
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/** Parking, roadside pay, vehicles, fuel, buses, city and pay result, each from where the app opens it. */
@Config(qualifiers = "w400dp-h4000dp") // tall, so each stacked view of the generated layouts gets room
@RunWith(RobolectricTestRunner::class)
class Screens3Test {
    companion object {
        private lateinit var server: HttpServer
        /** Reply per last path segment; request bodies are kept under the same key. */
        val replies = ConcurrentHashMap<String, String>()
        /**
         * Only the last body per key is kept: a second request to the same path overwrites the
         * first.
         */
        val received = ConcurrentHashMap<String, String>()

        @BeforeClass @JvmStatic
        fun startServer() {
            // BuildConfig reads server.url once per run: a port set by an earlier test class is kept
            val url = System.getProperty("server.url")
            // When server.url is already set, the server binds that URL's port so the app's
            // requests reach it. Otherwise port 0 lets the system pick a free port.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", if (url == null) 0 else URI.create(url).port), 0)
            // The root context matches every path, so any endpoint the app calls gets an answer.
            server.createContext("/") { ex ->
                val key = ex.requestURI.path.substringAfterLast('/')
                // The body is read before replying. A request without a body stores an empty
                // string, so containsKey still shows that the call was made.
                received[key] = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                // An endpoint with no configured reply gets code -1 with msg none, so the screen
                // sees a failed call rather than waiting forever.
                val body = (replies[key] ?: """{"code":-1,"msg":"none"}""").toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                // The exact byte count is passed, so the response goes out with a fixed length; a
                // length of 0 would make HttpServer use chunked encoding instead.
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            server.start()
            // The port is only known after binding, so the property is written after start, and
            // only when absent.
            if (url == null) System.setProperty("server.url", "http://127.0.0.1:${server.address.port}/")
        }

        /**
         * A delay of 0 closes the server at once, without waiting for exchanges still in progress.
         */
        @AfterClass @JvmStatic
        fun stopServer() = server.stop(0)
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers are kept in the order they were opened, which tearDown reverses.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Both maps are static and shared by every test, so clearing them keeps one test's replies
        // and bodies out of the next.
        replies.clear(); received.clear()
        // an endless animation would keep the looper busy: frames come only as the clock moves
        ShadowChoreographer.setPaused(true)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network the internet capability, so a connectivity check made through
        // ConnectivityManager's capabilities sees the device as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Sets a logged-in account parsed from JSON; Gson leaves the fields the JSON omits unset.
        GlobalVariables.accountInfo = Gson().fromJson(
            """{"userNo":"U1","mobile":"","userName":"u","mobileNo":"","loginName":"u","userType":1}""", UserData::class.java)
    }

    /** Pauses what the test resumed, so receivers registered on resume are let go as on a device. */
    @After
    fun tearDown() = opened.reversed().forEach { if (!it.get().isFinishing) it.pause() }

    /** Runs the main looper in small steps until [done] holds (server replies come on other threads). */
    private fun waitFor(done: () -> Boolean) {
        // 400 rounds of 10 ms looper time plus 5 ms of real sleep allow 4 s of looper time and at
        // least 2 s of real time before giving up. The sleep gives server threads time to deliver
        // replies that the next step can then run.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The condition is checked only after a step, so even a condition that already holds
            // costs one 10 ms step; waitFor { true } therefore runs the looper exactly once.
            if (done()) return
            Thread.sleep(5)
        }
        // The message lists every path segment the server has seen, which shows how far the screen
        // got before it stalled.
        throw AssertionError("timed out; the server saw ${received.keys}")
    }

    /**
     * Depth-first, it takes the text of every TextView, Buttons included, whether visible or not
     * and empty strings included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * setup takes the activity through create, start and resume, so tearDown has a resumed
     * activity to pause.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * requireView and requireViewById both throw, so a missing view or a wrong id fails at the
     * lookup instead of as a null later.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().requireViewById(id)

    /** A tab of the main window as the app opens it: MainActivity switched to [key]. */
    private fun openTab(key: String, cls: KClass<out Fragment>): Pair<MainActivity, Fragment> {
        val main = open(MainActivity::class.java, MainActivity.getSwitchNativePage(app, key))
        var tab: Fragment? = null
        waitFor {
            // Tabs are searched one level down, in the child fragment managers of the main
            // window's fragments. Only a visible instance of cls counts, so a created but hidden
            // tab of the same class is passed over.
            tab = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { cls.isInstance(it) && it.isVisible }
            tab != null
        }
        // tab cannot be null here: waitFor returns only after the lambda set it to a non-null
        // value, and throws otherwise.
        return main to tab!!
    }

    /** Taps row [pos] of a list once it has it (the generated home layout leaves tab lists no height). */
    private fun tapRow(list: RecyclerView, pos: Int) {
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        waitFor { adapter.data.size > pos }
        // The listener is called directly with position pos and a fresh View, so the tap works
        // even when the list has laid out no row views. The !! fails the test if no item click
        // listener is set.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, View(app), pos)
    }

    @Test
    fun parkSearchListsParksNearTheRunLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The location set here is what the search must send: its latitude 39.9 is checked in the
        // parkingLotList body at the end.
        LocationClient.setRunLocation(BDLocation().apply { locType = 61; latitude = 39.9; longitude = 116.4; city = "北京市" })
        replies["parkingLotList"] = """{"code":0,"msg":"ok","total":1,"rows":[{"parkId":"P1","parkName":"东门停车场",
            "address":"东门1号","parkLongitude":116.41,"parkLatitude":39.91,"chargeDescSpe":"5元/小时","chargeDetail":"",
            "distance":0.5}]}"""
        // Tapping layout_more in the park tab starts an activity, and the test opens that intent
        // as ParkSearchActivity.
        openTab("stop", ParkFragment::class).second.v<View>(R.id.layout_more).performClick()
        val search = open(ParkSearchActivity::class.java, shadowOf(app).nextStartedActivity)
        val list = search.requireViewById<RecyclerView>(R.id.rv_park)
        // One row is expected because the parkingLotList reply holds exactly one park.
        waitFor { list.childCount == 1 }
        assertTrue(texts(list).contains("东门停车场"))
        assertTrue(received["parkingLotList"]!!.contains("\"latitude\":39.9"))
    }

    @Test
    fun roadsideOrderPaidByEtcShowsTheResult() {
        // These replies feed each step of the chain: the menu, the vehicle list, the plate query,
        // the pending order, the invoice buyer and the order creation.
        replies["getAppMenuList"] = """{"code":0,"data":{"children":[{"menuCode":"stop_bjdltc","menuName":"北京道路停车"}]}}"""
        replies["getMyVehicleList"] = """{"code":0,"data":[{"vehplateNo":"京A12345","vehplateColor":"BLUE"}]}"""
        replies["SdkQryUserAndPlateInf.xhtml"] =
            """{"returnCode":"MCA00000","list":[{"vehplateNo":"京A12345","cardType":"0","vehPayFlag":"1"}]}"""
        replies["readyPayOrderQry.chtml"] = """{"respCode":"MCA00000","count":1,"payList":[{"districtCode":110101,
            "inTime":"2024-01-01 08:00","orderAmount":500,"licencePlate":"京A12345","longtime":60,
            "outTime":"2024-01-01 09:00","orderSn":"S1","parkingPlace":"东街"}]}"""
        replies["invoiceBuyerQuery"] = """{"code":0,"data":{"result":[{"buyerId":7,"buyerName":"个人","typeCode":"1"}]}}"""
        replies["CreatePayOrder.chtml"] = """{"respCode":"MCA00000","respMsg":"ok"}"""
        val (main, tab) = openTab("stop", ParkFragment::class)
        // Row 0 is the single menu entry from getAppMenuList.
        tapRow(tab.v(R.id.rv_park_menu), 0)
        // off the for-result list too: it then holds only what the pay screens start
        val road = open(ParkRoadActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
        // The search below needs both the plate taken from getMyVehicleList and the plate query to
        // have reached the server, so the test waits for both.
        waitFor { road.requireViewById<LicensePlateView>(R.id.lpv_park_road).editContent == "京A12345" &&
            received.containsKey("SdkQryUserAndPlateInf.xhtml") }
        road.requireViewById<View>(R.id.btn_plate_no_search).performClick()
        val records = road.requireViewById<RecyclerView>(R.id.rv_park_record)
        waitFor { records.childCount == 1 }
        // Checks the one listed order, orderSn S1, before asking to pay.
        records.getChildAt(0).requireViewById<View>(R.id.iv_item_roadside_check).performClick()
        road.requireViewById<View>(R.id.tv_park_pay).performClick()
        // road started this screen for a result, so the intent is read from road's for-result
        // list.
        val unpaid = open(ParkOrderUnPaidActivity::class.java, shadowOf(road).nextStartedActivityForResult.intent)
        // The invoice title shows buyerName from invoiceBuyerQuery once that reply has been
        // handled.
        waitFor { unpaid.requireViewById<TextView>(R.id.tv_invoice_title).text == "个人" }
        unpaid.requireViewById<View>(R.id.btn_submit).performClick()
        var result: Intent? = null
        // The lambda stores what it reads in result, so the value is still there after waitFor
        // returns.
        waitFor { result = shadowOf(unpaid).nextStartedActivityForResult?.intent; result != null }
        assertEquals(PaymentResultActivity::class.java.name, result!!.component!!.className)
        // The default -1 makes a missing extra fail, rather than pass as 0.
        assertEquals(0, result!!.getIntExtra(PaymentResultActivity.ERROR_CODE, -1))
        // The created order must be the one checked earlier, orderSn S1 from the pending-order
        // reply.
        assertTrue(received["CreatePayOrder.chtml"]!!.contains("\"orderSn\":\"S1\""))
    }

    @Test
    fun parkRecordPaidAtAChangedAmountOnceConfirmed() {
        // thisAmount is a %d slot, so the list reply and the detail reply can differ only in the
        // amount: 500 in the list and 600 in the detail.
        val record = """{"entryTime":"08:00","orderNo":"N1","parkDuration":"1h","parkId":"P1","parkName":"东门",
            "vehplateNo":"京A12345","vehColorCode":"BLUE","orderStatus":"WAIT_BUYER_PAY","thisAmount":%d,"totalAmount":800,
            "discountAmount":0,"limit":0,"serialNo":"SN1","notifyUrl":""}"""
        replies["parkPayInfoQuery"] = """{"code":0,"data":[${record.format(500)}]}"""
        replies["parkPayDetailQuery"] = """{"code":0,"data":${record.format(600)}}"""
        val records = open(ParkRecordActivity::class.java, Intent(app, ParkRecordActivity::class.java)
            .putExtra("vehicle_no", "京A12345")).requireViewById<RecyclerView>(R.id.rv_record)
        waitFor { records.childCount == 1 }
        records.getChildAt(0).requireViewById<View>(R.id.tv_to_pay).performClick()
        val detail = open(ParkOrderUnFinishDetailActivity::class.java, shadowOf(app).nextStartedActivity)
        detail.requireViewById<RadioGroup>(R.id.rg_pay_type).check(R.id.rb_pay_ali)
        detail.requireViewById<View>(R.id.btn_submit).performClick()
        waitFor { ShadowDialog.getLatestDialog() is CustomDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The expected message names 600, the detail reply's amount, not the 500 shown in the
        // list.
        assertEquals("支付金额有变，现支付金额为600元，是否继续支付？", dialog.requireViewById<TextView>(R.id.message).text.toString())
        dialog.requireViewById<View>(R.id.btn_confirm).performClick()
        // Confirming must send saveAndSubmitPay; the test passes as soon as the server has seen
        // that request.
        waitFor { received.containsKey("saveAndSubmitPay") }
    }

    @Test
    fun leaseStartDatePickedMovesTheEndDate() {
        val search = open(ParkSearchActivity::class.java, Intent(app, ParkSearchActivity::class.java))
        // ViewModelProvider on the same activity returns the instance the screen holds, so this
        // value reaches the screen's observers. Its single product has type D.
        ViewModelProvider(search)[ParkHomeViewModel::class.java].lessInfo.value = Gson().fromJson("""{"parkId":"P1",
            "parkName":"东门","longCarProductInfo":[{"amount":100,"applyCount":3,"productType":"D","productTypeName":"日租"}]}""", ParkLessData::class.java)
        // The dialog that appears after lessInfo is set is taken as the lease dialog.
        val lease = ShadowDialog.getLatestDialog()
        lease.requireViewById<View>(R.id.tv_start_date).performClick()
        // The date picker is a second dialog, so the latest dialog is now the picker, while lease
        // still refers to the first.
        val picker = ShadowDialog.getLatestDialog()
        // DatePicker months are zero-based, so 0 is the first month of the year.
        picker.requireViewById<DatePicker>(R.id.date_picker).updateDate(2030, 0, 15)
        picker.requireViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("2030-01-15 00:00", lease.requireViewById<TextView>(R.id.tv_start_date).text.toString())
        // With the single product of type D, the end date is expected on the same day as the
        // start, at 23:59.
        assertEquals("2030-01-15 23:59", lease.requireViewById<TextView>(R.id.tv_end_date).text.toString())
    }

    @Test
    fun vehicleWithEmptyPlateIsRefused() {
        val add = open(VehicleAddActivity::class.java, VehicleAddActivity.getIntent(app, ""))
        add.requireViewById<View>(R.id.btn_confirm_add).performClick()
        // Any toast ends the wait; the next line checks its text.
        waitFor { ShadowToast.getLatestToast() != null }
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains("请输入车牌号"))
        // The screen must stay open, and no addMyVehicle request may reach the server.
        assertFalse(add.isFinishing)
        assertFalse(received.containsKey("addMyVehicle"))
    }

    @Test
    fun fuelStationFromTheOilTabOpensItsOrderPage() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The location matches the station's jd and wd in the reply below.
        LocationClient.setRunLocation(BDLocation().apply { locType = 161; latitude = 39.9; longitude = 116.4 })
        replies["queryOilsInfoList"] = """{"code":0,"msg":"","total":1,"rows":[{"oilsName":"东站加油站","oilsId":"AT001",
            "amount":0,"address":"东站","jd":116.4,"wd":39.9,"mobileno":"","distance":1.2}]}"""
        tapRow(openTab("oils", OilHomeFragment::class).second.v(R.id.rv_oil_recommend), 0)
        // The started intent must carry an h5_url that ends with the oilsId AT001 from the reply.
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("h5_url")!!.endsWith("oilsPay?oilsId=AT001"))
    }

    @Test
    fun fuelGradeWithoutGunsEmptiesTheGunGrid() {
        val dialog = OilSelectDialog(open(OilOrderActivity::class.java, Intent(app, OilOrderActivity::class.java)))
        // Two grades of station AT001: 92 with guns 1 and 2, and 95 with no guns.
        dialog.setGunAndNo(mutableListOf(OilNoData("AT001", "92", "92#", listOf(1, 2)), OilNoData("AT001", "95", "95#", listOf())))
        val grades = dialog.requireViewById<RecyclerView>(R.id.rv_oil_no)
        val guns = dialog.requireViewById<RecyclerView>(R.id.rv_oil_gun).adapter as BaseQuickAdapter<*, *>
        tapRow(grades, 0)
        // Tapping a grade replaces the gun list with that grade's guns.
        assertEquals(listOf(1, 2), guns.data)
        tapRow(grades, 1)
        // The empty gun list of grade 95 clears guns 1 and 2 left from the first tap.
        assertEquals(listOf<Int>(), guns.data)
    }

    /** Taps row [row] in the station picker [main] started and hands the pick back to [main]. */
    private fun pickStation(main: Activity, row: Int) {
        // The request is the one main started for a result, so the picked city can be handed back
        // through main's result path.
        val request = shadowOf(main).nextStartedActivityForResult
        val city = open(SwitchCityActivity::class.java, request.intent)
        tapRow(city.requireViewById(R.id.rv_city_switch), row)
        assertTrue(city.isFinishing)
        // receiveResult delivers the picker's result code and intent to main, as the system would
        // when the picker closes.
        shadowOf(main).receiveResult(request.intent, shadowOf(city).resultCode, shadowOf(city).resultIntent)
        // One looper step lets main handle the result it was just given.
        waitFor { true }
    }

    @Test
    fun switchingTheStartCityShowsTheChosenStation() {
        // Row 1 is the station with id 8, whose name the test expects in the start city field.
        replies["queryCarryStationInfoList"] = """{"code":0,"data":[{"bookingDay":31,"city":"北京","stationId":-1,
            "stationName":"北京"},{"bookingDay":10,"city":"北京","stationId":8,"stationName":"六里桥"}]}"""
        val (main, tab) = openTab("ticket", TransportFragment::class)
        tab.v<View>(R.id.tv_transport_start_city).performClick()
        pickStation(main, 1)
        assertEquals("六里桥", tab.v<TextView>(R.id.tv_transport_start_city).text.toString())
    }

    @Test
    fun busSearchCarriesTheDatePickedInTheCalendar() {
        replies["queryArriveStopInfoList"] = """{"code":0,"data":{"H":[{"provName":"河北","regionName":"保定",
            "stopAbbri":"bd","stopId":5,"stopName":"保定"}]}}"""
        replies["queryScheduleInfoList"] = """{"code":0,"data":[{"allSeatCount":40,"arrivingStopId":5,
            "arrivingStopName":"保定","availableSeatCount":9,"carryStationName":"六里桥","departureDate":"d",
            "departureTime":"08:00","isStopped":0,"routeName":"京保线","fullPrice":5000}]}"""
        val (main, tab) = openTab("ticket", TransportFragment::class)
        tab.v<View>(R.id.ll_transport_date).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val day = SimpleDateFormat("yyyy-MM-dd")
        // Tomorrow is computed from the current clock in the default time zone, so the test works
        // on any day.
        val tomorrow = day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time)
        @Suppress("UNCHECKED_CAST") // the calendar keeps its cells private
        val cells = MyCalendarListView::class.java.getDeclaredField("data").apply { isAccessible = true }
            .get(dialog.requireViewById(R.id.calendarList)) as List<DateBean?>
        // Cells without a day or a date are skipped. If no cell matches, pos is -1, no view holder
        // is ever found, and waitFor times out.
        val pos = cells.indexOfFirst { it?.day != null && it.date != null && day.format(it.date) == tomorrow }
        val days = dialog.requireViewById<RecyclerView>(R.id.recyclerView)
        // The list binds the row only after the looper runs, so the test waits for its view holder
        // before tapping.
        waitFor { days.findViewHolderForAdapterPosition(pos) != null }
        days.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // Picking a day must close the calendar dialog.
        assertFalse(dialog.isShowing)
        tab.v<View>(R.id.tv_transport_end_city).performClick()
        pickStation(main, 1)
        tab.v<View>(R.id.btn_trans_query).performClick()
        // The bus list is started for a result by main, so the intent is read from main's
        // for-result list.
        val bus = open(BusListActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
        val list = bus.requireViewById<RecyclerView>(R.id.rv_bus_trans)
        waitFor { list.childCount == 1 }
        assertTrue(texts(list).contains("08:00"))
        // The schedule request must carry the picked day in the same yyyy-MM-dd form.
        assertTrue(received["queryScheduleInfoList"]!!.contains("\"departureDate\":\"$tomorrow\""))
    }

    @Test
    fun payResultShowsTheOutcomeItWasHanded() {
        // Error code 1 is a failure outcome, unlike the 0 expected by the roadside test, so the
        // screen must show the failure title, the reason it was given and the button for paying
        // again.
        val result = open(PaymentResultActivity::class.java,
            PaymentResultActivity.newIntent(app, GoodsType.ROADSIDE, 1, "余额不足"))
        assertEquals("支付失败", result.requireViewById<TextView>(R.id.action_toolbar_title).text.toString())
        assertEquals("余额不足", result.requireViewById<TextView>(R.id.tv_pay_result).text.toString())
        assertEquals("返回订单，重新支付", result.requireViewById<TextView>(R.id.btn_invoice).text.toString())
    }
}
