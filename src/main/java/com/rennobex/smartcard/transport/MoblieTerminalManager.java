/*
 * Keeps a static registry of the terminals this device can support and switches which one is
 * active. init fills the map in the order USB, AUDIO, NFC, BLUETOOTH, adding each one only when
 * its system service answers without error. It then activates the model stored in preferences;
 * switching runs init on the chosen terminal and destory on every other. Activity lifecycle events
 * and getActiveReader go only to the active terminal, and readers call back into the two
 * state-change methods to broadcast status. Those broadcasts use the stored context, so init must
 * have run, with no destory since.
 */
package com.rennobex.smartcard.transport;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.nfc.NfcManager;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardClient;
import com.rennobex.smartcard.client.SmartCardConstants.ReaderModel;
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel;
import com.rennobex.smartcard.util.BleEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MoblieTerminalManager {

    private static final String LOG_TAG = "MoblieTerminalManager";


    private static Context mContext;
    private static TerminalModel mTerminalModel;
    /**
     * Insertion order sets the order of getSupportTerminalModels and of the init/destory pass when
     * the active model switches.
     */
    private static final LinkedHashMap<TerminalModel, MobileTerminal> mMobileTerminals = new LinkedHashMap<>();

    public static synchronized void init(Context context, TerminalModel terminalModel) {
        mContext = context;
        // Clearing first means a repeated init rebuilds the map; NfcTerminal is a singleton, so
        // the same NFC instance comes back.
        mMobileTerminals.clear();
        try {
            UsbManager usbManager = (UsbManager) mContext.getSystemService("usb");
            if (usbManager != null) {
                // The device list is read and thrown away, so that a failing USB service throws
                // here and USB is left out of the map.
                usbManager.getDeviceList().values();
                mMobileTerminals.put(TerminalModel.USB, UsbTerminal.getUsbTerminal(mContext));
            }
        } catch (Throwable e) {
            Log.w(LOG_TAG, "not support usb model. " + e);
        }
        mMobileTerminals.put(TerminalModel.AUDIO, AudioTerminal.getAudioTerminal(mContext));
        try {
            NfcManager nfcManager = (NfcManager) mContext.getSystemService("nfc");
            if (!(nfcManager == null || nfcManager.getDefaultAdapter() == null)) {
                mMobileTerminals.put(TerminalModel.NFC, NfcTerminal.getNfcTerminal(mContext));
            }
        } catch (Throwable e) {
            Log.w(LOG_TAG, "not support nfc model. " + e);
        }
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            // Bluetooth is registered only when the BLE feature flag is present and the adapter is
            // non-null.
            if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                if (!(bluetoothManager == null || bluetoothManager.getAdapter() == null)) {
                    mMobileTerminals.put(TerminalModel.BLUETOOTH, BluetoothTerminal.getBluetoothTerminal(mContext));
                }
            } else {
                Log.w(LOG_TAG, "not support BLE. ");
            }
        } catch (Throwable e) {
            Log.w(LOG_TAG, "not support bluetooth model. " + e);
        }
        // The active model comes from the stored preference index, not from the argument.
        TerminalModel[] models = new TerminalModel[]{TerminalModel.NFC, TerminalModel.BLUETOOTH, TerminalModel.USB, TerminalModel.AUDIO};
        int i = mContext.getSharedPreferences("appinfo", 0).getInt("terminalModel", 0);
        // Indexes past the end clamp to the last entry: a stored 7 becomes 3, which selects AUDIO.
        if (i >= models.length) {
            i = models.length - 1;
        }
        TerminalModel model = models[i];
        initMobileTerminal(model);
    }

    private static synchronized void initMobileTerminal(TerminalModel terminalModel) {
        // Runs when the model changes or nothing is active yet; choosing the current model again
        // does nothing. A null argument falls back to BLUETOOTH. If the chosen model is not in the
        // map, every registered terminal is destroyed and none is initialised, so getActiveReader
        // then returns null.
        if (terminalModel != mTerminalModel || mTerminalModel == null) {
            if (terminalModel != null) {
                mTerminalModel = terminalModel;
            } else {
                mTerminalModel = TerminalModel.BLUETOOTH;
            }
            for (Map.Entry<TerminalModel, MobileTerminal> next : mMobileTerminals.entrySet()) {
                if (mTerminalModel == next.getKey()) {
                    next.getValue().init();
                } else {
                    next.getValue().destory();
                }
            }
        }
    }

    /**
     * Destroys every terminal and releases the BLE engine's receiver and service binding. It then
     * drops the context, the active model and the map, so getActiveReader returns null until init
     * runs again.
     */
    public static synchronized void destory() {
        for (MobileTerminal terminal : mMobileTerminals.values()) {
            terminal.destory();
        }
        BleEngine.INSTANCE.unregisterGattReceiver();
        BleEngine.INSTANCE.unbindService();
        mContext = null;
        mTerminalModel = null;
        mMobileTerminals.clear();
    }


    /**
     * Every lookup also writes the active reader's model, or null, into
     * SmartCardClient.mReaderModel. When no model is active, the lookup uses a null key and yields
     * null.
     */
    public static MobileReader getActiveReader() {
        MobileReader activeReader;
        MobileTerminal mobileTerminal = mMobileTerminals.get(mTerminalModel);
        if (mobileTerminal != null) {
            activeReader = mobileTerminal.getActiveReader();
        } else {
            activeReader = null;
        }
        SmartCardClient.mReaderModel = activeReader != null ? activeReader.mReaderModel : null;
        return activeReader;
    }

    public static TerminalModel getTerminalModel() {
        return mTerminalModel;
    }

    public static void setTerminalModel(TerminalModel terminalModel) {
        initMobileTerminal(terminalModel);
    }

    /**
     * Returns a new list, so callers may change it without touching the registry.
     */
    public static ArrayList<TerminalModel> getSupportTerminalModels() {
        return new ArrayList<>(mMobileTerminals.keySet());
    }

    /**
     * Joins each terminal's reader models in map order; the NFC terminal adds none.
     */
    public static ArrayList<ReaderModel> getSupportReaderModels() {
        ArrayList<ReaderModel> arrayList = new ArrayList<>();
        for (MobileTerminal terminal : mMobileTerminals.values()) {
            arrayList.addAll(terminal.getSupportReaderModels());
        }
        return arrayList;
    }

    public static void detectingAudioTerminal() {
        if (mTerminalModel == TerminalModel.AUDIO) {
            AudioTerminal audioTerminal = (AudioTerminal) mMobileTerminals.get(TerminalModel.AUDIO);
            if (audioTerminal != null) {
                audioTerminal.detectingTerminal();
            }
        }
    }

    public static void onResume(Activity activity) {
        for (Map.Entry<TerminalModel, MobileTerminal> next : mMobileTerminals.entrySet()) {
            if (mTerminalModel == next.getKey()) {
                Log.i(LOG_TAG, "onResume model: " + mTerminalModel + "supportModel: " + next.getKey());
                next.getValue().onResume(activity);
            }
        }
    }

    public static void onPause(Activity activity) {
        for (Map.Entry<TerminalModel, MobileTerminal> next : mMobileTerminals.entrySet()) {
            if (mTerminalModel == next.getKey()) {
                Log.i(LOG_TAG, "onPause model: " + mTerminalModel + "supportModel: " + next.getKey());
                next.getValue().onPause(activity);
            }
        }
    }

    /**
     * Keys are unique, so at most one terminal is asked. The result is true only if that terminal
     * consumed the intent.
     */
    public static boolean onNewIntent(Intent intent) {
        boolean bool = false;
        for (Map.Entry<TerminalModel, MobileTerminal> next : mMobileTerminals.entrySet()) {
            if (mTerminalModel == next.getKey()) {
                Log.i(LOG_TAG, "onNewIntent model: " + mTerminalModel + "supportModel: " + next.getKey());
                bool = next.getValue().onNewIntent(intent) || bool;
            }
        }
        return bool;
    }

    /**
     * The extras carry the terminal model, a status code, and the reader's model (null when no
     * reader is given). NfcReader sends status 0 on connect; UsbAcsReader sends 1 or 0 from its
     * state callback.
     */
    public static void onCardStateChange(TerminalModel terminalModel, MobileReader mobileReader, int status) {
        Intent intent = new Intent("com.rennobex.smartcard.ACTION_CARD_STATUS_CHANGE");
        intent.putExtra("mode", terminalModel);
        intent.putExtra("status", status);
        intent.putExtra("reader", mobileReader == null ? null : mobileReader.getReaderModel());
        mContext.sendBroadcast(intent);
    }

    /**
     * Carries the same extras as a card change, plus whether a reader is given and reports itself
     * available.
     */
    public static void onTerminalStateChange(TerminalModel terminalModel, MobileReader mobileReader, int status) {
        Intent intent = new Intent("com.rennobex.smartcard.ACTION_TERMINAL_STATUS_CHANGE");
        intent.putExtra("mode", terminalModel);
        intent.putExtra("status", status);
        intent.putExtra("reader", mobileReader == null ? null : mobileReader.getReaderModel());
        intent.putExtra("available", mobileReader != null && mobileReader.isAvailable());
        mContext.sendBroadcast(intent);
    }
}
