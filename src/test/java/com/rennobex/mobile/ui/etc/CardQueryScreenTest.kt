package com.rennobex.mobile.ui.etc

import android.Manifest
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennobex.mobile.R
import com.rennobex.mobile.ui.etc.activity.card.query.CardQueryActivity
import com.rennobex.mobile.ui.etc.activity.card.query.CardQueryResultActivity
import com.rennobex.smartcard.util.BitConverter
import com.rennobex.smartcard.util.Hex
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowIsoDep

/** The card query screen reads a card held to the phone's NFC, or in a Bluetooth reader, and shows what is on it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Phone::class, CardQueryScreenTest.CardOnPhone::class, EmulatedObu.Link::class])
class CardQueryScreenTest {

    /** The IsoDep of the tag held to the phone: a stored-value ETC card answering from its files. */
    @Implements(IsoDep::class)
    class CardOnPhone : ShadowIsoDep() {
        @Implementation
        override fun transceive(command: ByteArray): ByteArray = EtcCard.answer(command)
    }

    @After
    fun tearDown() = ScreenTestSupport.cleanUp()

    @Before
    fun setUp() {
        ScreenTestSupport.startServer()
        ScreenTestSupport.login()
        // the phone's NFC is switched on
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true)
    }

    @Test
    fun cardHeldToThePhoneIsReadAndItsBalanceShown() {
        EtcCard.balance = 12345
        val query = Robolectric.buildActivity(CardQueryActivity::class.java).setup()

        // the card comes to the phone: the NFC dispatch hands its tag to the screen
        val tag = Tag.createMockTag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 0L)
        query.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        assertBalanceShown(query.get())
    }

    @Test
    fun cardInABluetoothReaderIsReadAndItsBalanceShown() {
        EtcCard.balance = 12345
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val obu = EmulatedObu().apply { switchOn() }
        val query = Robolectric.buildActivity(CardQueryActivity::class.java).setup().get()

        // mode dialog → 手机蓝牙读卡, then read: the reader in reach is found, connected and read
        query.findViewById<View>(R.id.tv_connect_model).performClick()
        val modes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_change_mode)
        ScreenTestSupport.waitUntil { modes.findViewHolderForAdapterPosition(1) != null }
        modes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        query.findViewById<View>(R.id.btn_read_card).performClick()
        ScreenTestSupport.waitUntil { obu.acceptConnection() }
        assertBalanceShown(query)
    }

    private fun assertBalanceShown(query: CardQueryActivity) {
        var result: Intent? = null
        ScreenTestSupport.waitUntil {
            result = shadowOf(query).nextStartedActivity
            result != null
        }
        assertEquals(CardQueryResultActivity::class.java.name, result!!.component!!.className)

        val shown = Robolectric.buildActivity(CardQueryResultActivity::class.java, result).setup().get()
        ScreenTestSupport.waitUntil { shown.findViewById<android.widget.TextView>(R.id.tv_card_balance).text.startsWith("¥") }
        assertEquals("¥ 123.45", shown.findViewById<android.widget.TextView>(R.id.tv_card_balance).text.toString())
        assertEquals("4101 1234 5678 9012 3456",
            shown.findViewById<android.widget.TextView>(R.id.tv_card_number).text.toString())
    }
}

/**
 * An ETC user card (MF 3F00 with application 1001): file 0015 with the 速通卡 issuer code and card
 * number 4101 1234567890123456, a balance, and no transaction records. The OBU test reads the
 * same card through the OBU's card slot.
 */
object EtcCard {
    var balance = 10000
    val file0015: ByteArray = ByteArray(43).also {
        Hex.toByteArray("B1 B1 BE A9").copyInto(it, 0)
        it[8] = 0x17                                  // stored-value card
        it[9] = 0x19
        Hex.toByteArray("41 01").copyInto(it, 10)
        Hex.toByteArray("12 34 56 78 90 12 34 56").copyInto(it, 12)
        Hex.toByteArray("20 20 01 01").copyInto(it, 20)
        Hex.toByteArray("20 40 01 01").copyInto(it, 24)
        "京A12345".toByteArray(charset("GBK")).copyInto(it, 28)
    }

    fun answer(c: ByteArray): ByteArray = when (c[1].toInt() and 0xFF) {
        0xA4 -> sw("90 00")
        0xB0 -> if ((c[2].toInt() and 0x1F) == 0x15) ok(file0015.copyOf(c[4].toInt() and 0xFF)) else sw("6A 82")
        0x5C -> ok(BitConverter.fromInt(balance))
        0x20 -> sw("90 00")
        0xB2 -> sw("6A 83")
        else -> sw("6D 00")
    }

    fun ok(data: ByteArray) = data + byteArrayOf(0x90.toByte(), 0)

    fun sw(sw: String): ByteArray = Hex.toByteArray(sw)
}
