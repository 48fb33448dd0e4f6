/*
 * Exposes the Bluetooth card terminal as a singleton whose one reader is a BluetoothAcsReader,
 * created in init() and destroyed in destory(). Both methods are synchronized and guarded by
 * isInit, so repeating either call is a no-op. The static isReady flag is raised by
 * activeBluetooth() and lowered whenever the terminal is paused.
 */
package com.rennobex.smartcard.transport;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;

import java.util.ArrayList;

public class BluetoothTerminal extends MobileTerminal {
    public static final String ACTIVITY = "activity";
    /**
     * Shared by every caller and written without a lock; it is true from activeBluetooth() until
     * the next onPause().
     */
    public static boolean isReady = false;
    private static final String LOG_TAG = "BluetoothTerminal";
    private static volatile BluetoothTerminal mBluetoothTerminal;
    private BluetoothAdapter mBluetoothAdapter;

    private boolean isInit;

    public static BluetoothTerminal getBluetoothTerminal(Context context) {
        if (mBluetoothTerminal == null) {
            // Double-checked creation under the NfcTerminal class lock; later calls return the
            // first instance and ignore their context.
            synchronized (NfcTerminal.class) {
                if (mBluetoothTerminal == null) {
                    mBluetoothTerminal = new BluetoothTerminal(context);
                }
            }
        }
        return mBluetoothTerminal;
    }

    private BluetoothTerminal(Context context) {
        super(context);
        this.mContext = context;
    }

    public static void activeBluetooth() {
        isReady = true;
    }

    @Override
    public synchronized void init() {
        if (isInit) {
            Log.i(LOG_TAG, "BluetoothTerminal has initializationed.");
            return;
        }
        isInit = true;
        Log.i(LOG_TAG, "BluetoothTerminal initialization.");
        BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter() returns null on a device without Bluetooth, and the reader receives the
        // value as is.
        this.mBluetoothAdapter = mBluetoothManager.getAdapter();
        super.mMobileReader = new BluetoothAcsReader(mContext, this.mBluetoothAdapter);
    }


    @Override
    public ArrayList<SmartCardConstants.ReaderModel> getSupportReaderModels() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        // Cleared before the base-class pause, so the terminal is not ready while paused.
        isReady = false;
        super.onPause(activity);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        return super.onNewIntent(intent);
    }

    @Override
    public synchronized void destory() {
        if (!isInit) {
            Log.i(LOG_TAG, "BluetoothTerminal has destoryed.");
            return;
        }

        isInit = false;
        Log.i(LOG_TAG, "BluetoothTerminal destory.");

        // Destroyed and dropped so that a later init() builds a new reader.
        if (super.mMobileReader != null) {
            super.mMobileReader.destory();
            super.mMobileReader = null;
        }
        this.mBluetoothAdapter = null;

    }
}
