package com.rennobex.mobile.ui.etc

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import com.rennobex.smartcard.util.Hex
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGatt
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * An OBU within Bluetooth reach, as the test provides it through Robolectric's Bluetooth shadows:
 * it advertises as "ETC-OBU", offers the terminal's GATT service (FEE7: write FEC7, indicate
 * FEC8) and answers the frames written to it, A2 frames from the card in its slot (EtcCard) and
 * A3 frames from its ESAM (system information file with the label number below).
 */
class EmulatedObu {
    companion object {
        const val LABEL_NO = "1122334455667788"
        private fun uuid(id: String) = UUID.fromString("0000$id-0000-1000-8000-00805f9b34fb")
        private val WRITE = uuid("fec7")
        private var current: EmulatedObu? = null
    }

    val device: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
    private val indicate = BluetoothGattCharacteristic(uuid("fec8"), BluetoothGattCharacteristic.PROPERTY_INDICATE, 0)
    private val incoming = ByteArrayOutputStream()
    private var gatt: BluetoothGatt? = null

    /** OBU system information: issuer, agreement type, version, serial (the label), dates, dismantle flag. */
    private val systemInfo = Hex.toByteArray(
        "B1 B1 BE A9 00 00 00 01 01 10 11 22 33 44 55 66 77 88 20 24 01 01 20 34 01 01 00"
    ).copyOf(99)

    /** Switches Bluetooth on and lets a scan find the OBU. */
    fun switchOn() {
        current = this
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(device).setName("ETC-OBU")
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0))
    }

    /** Once the app has asked for the GATT link: the link comes up and its service is there. */
    fun acceptConnection(): Boolean {
        val gatts = shadowOf(device).bluetoothGatts
        if (gatts.isEmpty() || gatt === gatts.last()) return false
        gatt = gatts.last()
        val service = BluetoothGattService(uuid("fee7"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        indicate.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(indicate)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        return true
    }

    /** A packet written by the app; a whole frame gets its answer as an indication. */
    @Synchronized
    fun received(packet: ByteArray) {
        incoming.write(packet)
        val frame = incoming.toByteArray()
        if (frame.size < 3 || frame.size < 3 + ((frame[1].toInt() and 0xFF) shl 8 or (frame[2].toInt() and 0xFF)) + 1) return
        incoming.reset()
        val esam = frame[0] == 0xA3.toByte()
        val answers = ByteArrayOutputStream()
        var offset = 5
        repeat(frame[4].toInt() and 0xFF) {
            val length = (frame[offset].toInt() and 0xFF) shl 8 or (frame[offset + 1].toInt() and 0xFF)
            val apdu = frame.copyOfRange(offset + 2, offset + 2 + length)
            offset += 2 + length
            val answer = if (esam) esamAnswer(apdu) else EtcCard.answer(apdu)
            answers.write(answer.size shr 8)
            answers.write(answer.size)
            answers.write(answer)
        }
        val body = byteArrayOf(0, frame[4]) + answers.toByteArray()
        val out = byteArrayOf(if (esam) 0xB3.toByte() else 0xB2.toByte(), (body.size shr 8).toByte(), body.size.toByte()) + body
        indicate.value = out + out.fold(0) { bcc, b -> bcc xor b.toInt() }.toByte()
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, indicate)
    }

    private fun esamAnswer(apdu: ByteArray): ByteArray = when (apdu[1].toInt() and 0xFF) {
        0xB0 -> EtcCard.ok(systemInfo.copyOf(apdu[4].toInt() and 0xFF))
        0x84 -> EtcCard.ok(ByteArray(apdu[4].toInt() and 0xFF) { it.toByte() })
        else -> EtcCard.sw("90 00")
    }

    /** The GATT link of the OBU: what the app writes to FEC7 reaches the OBU. */
    @Implements(BluetoothGatt::class)
    class Link : ShadowBluetoothGatt() {
        @Implementation
        override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
            val written = super.writeCharacteristic(characteristic)
            if (written && characteristic.uuid == WRITE) current?.received(characteristic.value)
            return written
        }
    }
}
