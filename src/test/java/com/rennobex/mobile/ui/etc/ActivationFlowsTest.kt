/*
 * Drives four Bluetooth activation screens under Robolectric against the emulated OBU and the
 * local test server. setUp starts the server, logs in, grants location and Bluetooth permissions
 * and switches the OBU on, so a scan can find it before any screen is built. tearDown releases the
 * app's Bluetooth bindings. Each test only picks a start intent and the confirm screen it expects.
 * connectAndConfirm does the rest: it ticks the checklist, waits for the search, presses connect,
 * brings the GATT link up and checks the next screen's rows.
 */
package com.rennobex.mobile.ui.etc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.dataclass.H5OrderData
import com.rennobex.mobile.dataclass.resposne.TerminalData
import com.rennobex.mobile.dataclass.special.SpecialOrderInfo
import com.rennobex.mobile.enum_.OrderType
import com.rennobex.mobile.ui.bluetooth.activity.base.BaseBluetoothConnectActviity
import com.rennobex.mobile.ui.bluetooth.adapter.BluetoothConnectAdapter
import com.rennobex.mobile.ui.bluetooth.adapter.MessageConfirmAdapter
import com.rennobex.mobile.ui.etc.activity.activation.ActivateConnectActivity
import com.rennobex.mobile.ui.etc.activity.activation.ActivateMessageActivity
import com.rennobex.mobile.ui.etc.activity.center.CenterConnectActivity
import com.rennobex.mobile.ui.etc.activity.center.CenterMessageConfirmActivity
import com.rennobex.mobile.ui.etc.activity.special.SpecialConnectActivity
import com.rennobex.mobile.ui.etc.activity.special.SpecialMessageConfirmActivity
import com.rennobex.mobile.ui.etc.activity.terminal.confirm.TerminalConfirmMessageActivity
import com.rennobex.mobile.ui.etc.activity.terminal.connect.TerminalConnectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each activation flow: its connect screen, the checklist ticked, the OBU found and connected over
 * Bluetooth, card and label read, and on to the flow's confirm screen showing the label read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Phone::class, EmulatedObu.Link::class])
class ActivationFlowsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh OBU for each test; switchOn makes it the one the Link shadow hands written packets
     * to.
     */
    private val obu = EmulatedObu()

    @After
    fun tearDown() = ScreenTestSupport.cleanUp()

    @Before
    fun setUp() {
        ScreenTestSupport.startServer()
        ScreenTestSupport.login()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        obu.switchOn()
    }

    @Test
    fun newCardActivation() = connectAndConfirm(
        Intent(app, ActivateConnectActivity::class.java)
            .putExtra(ActivateConnectActivity.H5_ORDER, H5OrderData("0", "京A12345", "", "A1", OrderType.PREPAUMENT_APPLY_CARD.code)),
        ActivateMessageActivity::class.java
    )

    @Test
    fun centreCardChange() = connectAndConfirm(
        Intent(app, CenterConnectActivity::class.java)
            .putExtra(CenterConnectActivity.CARD_AND_OBU_ORDER, H5OrderData("0", "京A12345", "客车", "C1", OrderType.CENTER_CHANGE_CARD.code)),
        CenterMessageConfirmActivity::class.java
    )

    /**
     * Only this flow passes plate, so only it checks the 车牌号 row against the order's plate.
     */
    @Test
    fun terminalLabelReplace() = connectAndConfirm(
        Intent(app, TerminalConnectActivity::class.java).putExtra(TerminalConnectActivity.ORDER_INFO, TerminalData(
            "0", "", "客车", "41011234567890123456", "U1", "2024-01-01", "1", "T1", "7",
            OrderType.VOLVO_LABELREPLACE, "P1", 0, "", "U1", "1", null, "京A12345", null)),
        TerminalConfirmMessageActivity::class.java, plate = "京A12345"
    )

    /**
     * The order type and info go under plain string keys rather than constants.
     */
    @Test
    fun specialLabelChange() = connectAndConfirm(
        Intent(app, SpecialConnectActivity::class.java).putExtra("h5_order_type_key", 2004)
            .putExtra("h5_order_info_key", SpecialOrderInfo("S1", "京A12345", "0", "", "", "", 7, OrderType.CHANGE_OBU.code.toString())),
        SpecialMessageConfirmActivity::class.java
    )

    private fun connectAndConfirm(start: Intent, confirm: Class<out Activity>, plate: String? = null) {
        // The class is loaded from the start intent and narrowed with asSubclass, so the
        // controller is typed as BaseBluetoothConnectActviity and its binding can be reached; a
        // screen of any other type fails here with a ClassCastException.
        val screen = Robolectric.buildActivity(start.component!!.className.let { Class.forName(it) }
            .asSubclass(BaseBluetoothConnectActviity::class.java), start).setup().get()
        val list = screen.binding.rvBleConnect
        val checklist = list.adapter as BluetoothConnectAdapter
        // The checklist must hold exactly five steps before any of them is ticked.
        ScreenTestSupport.waitUntil { checklist.itemCount == 5 }

        // tick every step not yet ticked; ticking the last one looks for the OBU
        for (position in 0 until checklist.itemCount) {
            // Rows already selected are not clicked, so only unticked steps change.
            if (!checklist.data[position].isSelected) tick(list, position)
        }
        // the OBU found, the last step stays ticked with its device search offered
        ScreenTestSupport.waitUntil { !checklist.data.last().isHideSearch }
        // The checklist has to report success before the connect button is pressed.
        assertTrue(checklist.selectSuccess())

        screen.findViewById<View>(R.id.btn_connect).performClick()
        // acceptConnection stays false until the app has opened a new GATT link, so this loop
        // keeps running the looper until connect has taken effect; only then is the service added
        // and the link reported connected.
        ScreenTestSupport.waitUntil { obu.acceptConnection() }
        var next: Intent? = null
        // nextStartedActivity hands out each started intent once, so it is polled until the screen
        // moves on after reading card and label.
        ScreenTestSupport.waitUntil {
            next = shadowOf(screen).nextStartedActivity
            next != null
        }
        assertEquals(confirm.name, next!!.component!!.className)

        // the confirm screen lists the label read from the OBU
        val shown = Robolectric.buildActivity(confirm, next).setup().get()
        val rows = (shown.findViewById<RecyclerView>(R.id.rv_order_info).adapter as MessageConfirmAdapter).data
        // Spaces are removed before comparing, so a label shown in groups still matches LABEL_NO.
        assertTrue(rows.any { it.title == "标签号:" && it.content?.replace(" ", "") == EmulatedObu.LABEL_NO })
        // and, when the flow's order gives one, the plate
        if (plate != null) assertEquals(plate, rows.find { it.title == "车牌号:" }?.content)
    }

    private fun tick(list: RecyclerView, position: Int) {
        var row: RecyclerView.ViewHolder? = null
        // RecyclerView binds only rows in view, so the row is scrolled to and the looper run until
        // its holder exists; only then is its check icon clicked.
        list.scrollToPosition(position)
        ScreenTestSupport.waitUntil {
            row = list.findViewHolderForAdapterPosition(position)
            row != null
        }
        row!!.itemView.findViewById<View>(R.id.iv_item_ble_connect_check).performClick()
    }
}
