/*
 * Grants the connect permission, enables the shadow adapter and asks SuTongSmart to connect to a
 * remote device, then gives the device's GATT a service fee7 with a write characteristic fec7 and
 * an indicate characteristic fec8. A second thread plays the device: it waits for the probe
 * written to fec7, records it, and answers through fec8 with an ESAM frame split into two
 * notifications. The main thread then reports the connection and idles the main looper until the
 * connect callback gives a result.
 */
package com.rennobex.smartcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.service.ServiceResult;
import com.rennobex.smartcard.util.Hex;
import com.rennobex.smartcard.util.SuTongSmart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Connecting a Bluetooth terminal: GATT service set-up, then the ESAM probe frame that tells an
 * OBU from a card reader box, answered by a test-side OBU.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothTerminalTest {

    private static UUID uuid(String shortId) {
        // The Bluetooth base UUID with the 16-bit id filled in.
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    @Test
    public void connectedObuIsRecognisedByItsEsamAnswer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        SuTongSmart smart = new SuTongSmart(activity);
        BluetoothDevice obu = adapter.getRemoteDevice("00:11:22:33:44:55");

        AtomicReference<ServiceResult> result = new AtomicReference<>();
        AtomicReference<String> probe = new AtomicReference<>();
        // connect runs before the connection change below; the GATT it opened is the first in the
        // device's list.
        smart.connect(obu, result::set);
        BluetoothGatt gatt = shadowOf(obu).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(uuid("fee7"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(uuid("fec7"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(uuid("fec8"),
                BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        // 2902 is the Client Characteristic Configuration descriptor, the one a client writes to
        // switch on indications.
        indicate.addDescriptor(new BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(indicate);
        shadowOf(gatt).addDiscoverableService(service);

        // the OBU answers the probe on its ESAM channel with 90 00, in two notifications
        Thread obuSide = new Thread(() -> {
            // A 5 s deadline; on timeout the thread ends without answering and probe stays null.
            long end = System.nanoTime() + 5_000_000_000L;
            while (write.getValue() == null) {
                if (System.nanoTime() > end) {
                    return;
                }
                Thread.yield();
            }
            probe.set(Hex.toHexString(write.getValue()));
            byte[] answer = Hex.toByteArray("B3 00 06 00 01 00 02 90 00 26");
            // Only two bytes at first, so the terminal must gather notifications until the frame
            // is whole: 3 + 6 + 1 = 10 bytes.
            indicate.setValue(new byte[]{answer[0], answer[1]});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, indicate);
            indicate.setValue(Arrays.copyOfRange(answer, 2, answer.length));
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, indicate);
        });
        obuSide.start();
        shadowOf(obu).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Up to 500 rounds of 10 ms, about 5 s; each idle runs the callbacks posted to the main
        // thread.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        obuSide.join(1000);

        assertEquals(SmartCardConstants.SUCCESS, result.get().getServiceCode());
        // A SELECT of 3F00 on the ESAM channel; 0B counts the 11 bytes from 00 01 to the APDU's
        // end, and 37 is the XOR of the bytes before it.
        assertEquals("A3 00 0B 00 01 00 07 00 A4 00 00 02 3F 00 37", probe.get());
        // The 90 00 answer on the ESAM channel is what makes the device an OBU.
        assertEquals(SmartCardConstants.DEVICE_TYPE_OBU, smart.getBluetoothDeviceType());
        assertEquals("00:11:22:33:44:55", smart.getDeviceId());
    }
}
