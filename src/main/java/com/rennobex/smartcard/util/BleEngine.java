/*
 * Keeps one Bluetooth LE link to a terminal and moves whole frames over it. connect opens GATT,
 * the callbacks then discover the terminal service and enable notifications, and finishConnect
 * ends the connect once, by success, failure, timeout or disconnect. writeFrame sends a frame as
 * 20-byte packets, each waiting on mWriteDone for its acknowledgement. Notified packets collect in
 * mReceived until readFrame finds a whole frame there. init must come first, since connecting and
 * both receivers use its context, and unbindService, called directly, on a dropped link or when
 * Bluetooth turns off, clears the link and wakes waiting reads and writes.
 */
package com.rennobex.smartcard.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.rennobex.smartcard.callback.ResultCallback;
import com.rennobex.smartcard.callback.SmartChangeCallback;
import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.entity.CommandInfo;
import com.rennobex.smartcard.client.entity.StatisticsInfo;
import com.rennobex.smartcard.protocal.BleProtocolSwitcher;
import com.rennobex.smartcard.service.ServiceResult;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The one Bluetooth LE link to a terminal (card reader box or OBU). It binds to the terminal's GATT
 * service (FEE7: write characteristic FEC7, notify/indicate characteristic FEC8), writes frames in
 * 20-byte packets and gathers notified packets until a whole BleProtocolSwitcher frame is there.
 * It also relays the smart card state broadcasts to the foreground SmartChangeCallback.
 */
public enum BleEngine {
    INSTANCE;

    private static final String TAG = "BleEngine";
    private static final UUID SERVICE_UUID = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    /**
     * One write carries 20 bytes at the default BLE ATT MTU of 23, so a 45-byte frame goes out as
     * packets of 20, 20 and 5 bytes.
     */
    private static final int PACKET_SIZE = 20;
    private static final long CONNECT_TIMEOUT = 15 * 1000;

    /**
     * Set by init and null until then, so connect and both receivers need init first.
     */
    private Context mContext;
    private Handler mHandler;
    private BroadcastReceiver mSmartReceiver;
    private BroadcastReceiver mGattReceiver;

    /**
     * Changed only under this object's lock, but writeFrame and readBatteryLevel read it without
     * the lock, so they copy it into a local first.
     */
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Volatile because GATT callbacks, waiting worker threads and the main thread share it; it is
     * true from notification setup until unbindService.
     */
    private volatile boolean isReady;
    /**
     * Callback of the pending connect; finishConnect takes it and nulls it, so only one result
     * reaches it.
     */
    private ResultCallback mConnectCallback;

    /**
     * Holds notified bytes not yet taken by readFrame, and is also the monitor that readFrame
     * waits on.
     */
    private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();
    /**
     * Gets one permit per write acknowledgement; mWriteStatus is set before each release, so the
     * waiter reads that packet's status.
     */
    private final Semaphore mWriteDone = new Semaphore(0);
    private volatile int mWriteStatus;
    private final Semaphore mBatteryRead = new Semaphore(0);
    private volatile int mBatteryLevel;

    /**
     * Kept in a field so finishConnect can cancel the posted timeout with removeCallbacks.
     */
    private final Runnable mConnectTimeout = () -> finishConnect(SmartCardConstants.READ_CARD_TIMEOUT);

    /**
     * Called by every new SuTongSmart; keeps the application context and readies the scanner and
     * the SDK preferences.
     */
    public void init(Activity activity) {
        mContext = activity.getApplicationContext();
        BleScanUtil.getInstance().initialize(mContext);
        BleSharedPreferUtil.initSharedPreference(mContext);
    }

    private synchronized Handler handler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Forwards card and terminal state broadcasts to the callback, replacing the one registered
     * before.
     */
    public synchronized void registerSmartReceiver(final SmartChangeCallback callback) {
        // Dropping the earlier receiver first keeps a single callback registered.
        unregisterSmartReceiver();
        mSmartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Absent extras give null for both models and FAIL for the status.
                SmartCardConstants.TerminalModel mode = (SmartCardConstants.TerminalModel)
                        intent.getSerializableExtra(SmartCardConstants.KEY_TERMINAL_MODE);
                SmartCardConstants.ReaderModel reader = (SmartCardConstants.ReaderModel)
                        intent.getSerializableExtra(SmartCardConstants.KEY_TERMINAL_READER);
                int status = intent.getIntExtra(SmartCardConstants.KEY_CURRENT_STATUS, SmartCardConstants.FAIL);
                if (SmartCardConstants.ACTION_CARD_STATUS_CHANGE.equals(intent.getAction())) {
                    callback.onCardStatusChange(mode, reader, status, intent);
                } else {
                    callback.onTerminalStatusChange(mode, reader, status, intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmartCardConstants.ACTION_CARD_STATUS_CHANGE);
        filter.addAction(SmartCardConstants.ACTION_TERMINAL_STATUS_CHANGE);
        ContextCompat.registerReceiver(mContext, mSmartReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public synchronized void unregisterSmartReceiver() {
        if (mSmartReceiver != null) {
            mContext.unregisterReceiver(mSmartReceiver);
            mSmartReceiver = null;
        }
    }

    /**
     * Connects to the terminal and enables its notifications. The callback gets, on the main
     * thread, SUCCESS once frames can be exchanged, NO_OPEN_BLUETOOTH_ERROR with Bluetooth off,
     * READ_CARD_TIMEOUT after 15 s, BLE_DISCONNRECT if the link drops, else RW_CARD_ERROR.
     */
    public synchronized void connect(BluetoothDevice device, ResultCallback callback) {
        // Releases any earlier link and ends a still pending connect with BLE_DISCONNRECT before
        // the new callback is stored.
        unbindService();
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // Posted directly rather than through finishConnect, because no callback is stored and
            // no timeout armed yet.
            handler().post(() -> callback.onResult(new ServiceResult(SmartCardConstants.NO_OPEN_BLUETOOTH_ERROR)));
            return;
        }
        mConnectCallback = callback;
        registerGattReceiver();
        // Armed before connectGatt, so a connect whose GATT callbacks never come still ends with
        // READ_CARD_TIMEOUT.
        handler().postDelayed(mConnectTimeout, CONNECT_TIMEOUT);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mGatt = device.connectGatt(mContext, false, mGattCallback);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "connectGatt not permitted.", e);
        }
        // unbindService cleared mGatt above, so null here means connectGatt refused or threw.
        if (mGatt == null) {
            finishConnect(SmartCardConstants.RW_CARD_ERROR);
        }
    }

    /**
     * Whether the link to a terminal is up and frames can be exchanged.
     */
    public boolean isReady() {
        return isReady;
    }

    /**
     * The first of success, timeout, failure or disconnect wins: the callback is taken out under
     * the lock, and later calls find null.
     */
    private void finishConnect(int code) {
        final ResultCallback callback;
        synchronized (this) {
            callback = mConnectCallback;
            mConnectCallback = null;
        }
        if (callback == null) {
            return;
        }
        handler().removeCallbacks(mConnectTimeout);
        if (code != SmartCardConstants.SUCCESS) {
            // The nested unbindService calls finishConnect again with BLE_DISCONNRECT, but the
            // callback is already gone, so a timeout still reports READ_CARD_TIMEOUT.
            unbindService();
        }
        // Posted so the result reaches the caller on the main thread, also when this runs from a
        // GATT callback thread.
        handler().post(() -> callback.onResult(new ServiceResult(code)));
    }

    /**
     * Watches the Bluetooth switch: once it goes off the link is released, so waiting reads and
     * writes end at once.
     */
    private synchronized void registerGattReceiver() {
        // Registered once and kept until unregisterGattReceiver, which SuTongBleSDK.disconnectBle
        // calls.
        if (mGattReceiver != null) {
            return;
        }
        mGattReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                    unbindService();
                }
            }
        };
        ContextCompat.registerReceiver(mContext, mGattReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public synchronized void unregisterGattReceiver() {
        if (mGattReceiver != null) {
            mContext.unregisterReceiver(mGattReceiver);
            mGattReceiver = null;
        }
    }

    /**
     * Releases the GATT connection and its characteristics; a pending connect ends with
     * BLE_DISCONNRECT and waiting reads and writes return.
     */
    public synchronized void unbindService() {
        // Cleared first so readFrame and writeFrame stop using the link before teardown.
        isReady = false;
        BluetoothGatt gatt = mGatt;
        // Cleared before disconnect, so this connection's later STATE_DISCONNECTED callback no
        // longer matches mGatt and does not unbind again.
        mGatt = null;
        mWriteCharacteristic = null;
        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
            } catch (SecurityException e) {
                Log.e(TAG, "gatt close not permitted.", e);
            }
        }
        // A failing status plus a permit wakes a writeFrame waiting for an acknowledgement, which
        // then returns false; writeFrame drains the leftover permit before its next frame.
        mWriteStatus = BluetoothGatt.GATT_FAILURE;
        mWriteDone.release();
        // Wakes readFrame, which returns null unless a whole frame was already buffered.
        synchronized (mReceived) {
            mReceived.notifyAll();
        }
        finishConnect(SmartCardConstants.BLE_DISCONNRECT);
    }

    /**
     * Writes one frame, packet by packet, each waiting up to timeout ms for the write to be
     * acknowledged. False when there is no link or a packet is refused; any earlier unread answer
     * is dropped.
     */
    public boolean writeFrame(byte[] frame, long timeout) throws InterruptedException, TimeoutException {
        BluetoothGatt gatt = mGatt;
        BluetoothGattCharacteristic characteristic = mWriteCharacteristic;
        if (!isReady || gatt == null || characteristic == null || frame == null) {
            return false;
        }
        synchronized (mReceived) {
            // The next readFrame then sees only bytes that arrived after this frame started going
            // out.
            mReceived.reset();
        }
        // Drops permits from earlier acknowledgements or from unbindService, so each wait below
        // matches this frame's own packets.
        mWriteDone.drainPermits();
        StatisticsInfo.getInstance().addCommand(new CommandInfo(Hex.toHexString(frame), FormatUtils.getTimestamp()));
        try {
            // The next packet is written only after the previous one is acknowledged. The timeout
            // applies per packet, so three packets at 1000 ms can take 3 s. An empty frame writes
            // nothing and returns true.
            for (int offset = 0; offset < frame.length; offset += PACKET_SIZE) {
                characteristic.setValue(Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + PACKET_SIZE)));
                if (!gatt.writeCharacteristic(characteristic)) {
                    return false;
                }
                if (!mWriteDone.tryAcquire(timeout, TimeUnit.MILLISECONDS)) {
                    throw new TimeoutException("ble write timeout.");
                }
                if (mWriteStatus != BluetoothGatt.GATT_SUCCESS) {
                    return false;
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "write not permitted.", e);
            return false;
        }
        return true;
    }

    /**
     * Waits up to timeout ms for a whole answer frame; null if the link goes away meanwhile.
     */
    public byte[] readFrame(long timeout) throws InterruptedException, TimeoutException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeout);
        synchronized (mReceived) {
            while (true) {
                byte[] data = mReceived.toByteArray();
                // BleProtocolSwitcher gives the frame length from the bytes so far; once a
                // positive length is fully buffered the frame is returned, and bytes past it are
                // dropped by the reset.
                int length = BleProtocolSwitcher.frameLength(data);
                if (length > 0 && data.length >= length) {
                    mReceived.reset();
                    return Arrays.copyOf(data, length);
                }
                // Tested after the frame check so an answer that arrived before the link dropped
                // is still returned.
                if (!isReady) {
                    return null;
                }
                long left = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
                // Under 1 ms left rounds to 0 and ends here, since wait(0) would block without
                // limit.
                if (left <= 0) {
                    throw new TimeoutException("ble read timeout.");
                }
                mReceived.wait(left);
            }
        }
    }

    /**
     * Battery level in percent from the terminal's standard battery service, or -1 if it has
     * none or does not answer within timeout ms.
     */
    public int readBatteryLevel(long timeout) throws InterruptedException {
        BluetoothGatt gatt = mGatt;
        if (!isReady || gatt == null) {
            return -1;
        }
        BluetoothGattService service = gatt.getService(BATTERY_SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(BATTERY_LEVEL_UUID);
        if (characteristic == null) {
            return -1;
        }
        // Reset first so a value or permit from an earlier request is not taken for this one.
        mBatteryLevel = -1;
        mBatteryRead.drainPermits();
        try {
            if (!gatt.readCharacteristic(characteristic)) {
                return -1;
            }
        } catch (SecurityException e) {
            Log.e(TAG, "read not permitted.", e);
            return -1;
        }
        // Whether a permit came or the time ran out, the level set by onCharacteristicRead, or -1,
        // is returned.
        mBatteryRead.tryAcquire(timeout, TimeUnit.MILLISECONDS);
        return mBatteryLevel;
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.i(TAG, "onConnectionStateChange status: " + status + ", state: " + newState);
            // True from discoverServices means onServicesDiscovered carries on; false or an
            // exception fails the connect.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                try {
                    if (gatt.discoverServices()) {
                        return;
                    }
                } catch (SecurityException e) {
                    Log.e(TAG, "discoverServices not permitted.", e);
                }
                finishConnect(SmartCardConstants.RW_CARD_ERROR);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Only the current connection unbinds, so a late disconnect from a connection that
                // connect already replaced leaves the new one alone.
                if (gatt == mGatt) {
                    unbindService();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
            // Both FEC7 and FEC8 under FEE7 are required; without either, no frame can be
            // exchanged.
            if (status != BluetoothGatt.GATT_SUCCESS || write == null || notify == null) {
                Log.e(TAG, "terminal service not found.");
                finishConnect(SmartCardConstants.RW_CARD_ERROR);
                return;
            }
            mWriteCharacteristic = write;
            try {
                // Enables delivery on the phone. The client configuration descriptor write below
                // asks the terminal to send, with indications when the characteristic supports
                // them.
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD_UUID);
                if (descriptor == null) {
                    isReady = true;
                    finishConnect(SmartCardConstants.SUCCESS);
                    return;
                }
                descriptor.setValue((notify.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(descriptor)) {
                    return;
                }
            } catch (SecurityException e) {
                Log.e(TAG, "enable notification not permitted.", e);
            }
            finishConnect(SmartCardConstants.RW_CARD_ERROR);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The client configuration is the only descriptor written, so success marks the
                // link ready; isReady is set before finishConnect so the callback sees it.
                isReady = true;
                finishConnect(SmartCardConstants.SUCCESS);
            } else {
                finishConnect(SmartCardConstants.RW_CARD_ERROR);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mWriteStatus = status;
            mWriteDone.release();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (value == null) {
                return;
            }
            synchronized (mReceived) {
                mReceived.write(value, 0, value.length);
                mReceived.notifyAll();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            if (status == BluetoothGatt.GATT_SUCCESS && value != null && value.length > 0) {
                // Battery Level is one unsigned byte. On failure the level stays -1, yet the
                // permit is still released so the wait ends.
                mBatteryLevel = value[0] & 0xFF;
            }
            mBatteryRead.release();
        }
    };
}
