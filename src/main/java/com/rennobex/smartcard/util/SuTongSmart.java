/*
 * Facade over smart-card and Bluetooth terminal work. Activity lifecycle calls and intents go to
 * SmartCardClient, receiver registration and setup go to the BleEngine singleton, and terminal
 * model lists go to MoblieTerminalManager. The card, OBU, command and load operations call methods
 * inherited from SuTongBleSDK with the same arguments. Those operations report their results
 * through the supplied ResultCallback rather than through return values. SuTongSmart declares no
 * fields of its own, so any state lives in those shared classes.
 */
package com.rennobex.smartcard.util;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.rennobex.smartcard.callback.ResultCallback;
import com.rennobex.smartcard.callback.ScanDeviceResultCallBack;
import com.rennobex.smartcard.callback.SmartChangeCallback;
import com.rennobex.smartcard.client.SmartCardClient;
import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.service.SuTongBleSDK;
import com.rennobex.smartcard.transport.MoblieTerminalManager;
import com.rennobex.smartcard.transport.NfcReader;

import java.util.ArrayList;

public class SuTongSmart extends SuTongBleSDK {

    /**
     * Static, so SmartCardClient can be set up from any Context before an instance exists; the
     * constructor does not call it.
     */
    public static void init(Context context) {
        SmartCardClient.init(context);
    }

    public SuTongSmart(Activity activity) {
        // Sets up only the BleEngine singleton with this Activity; SmartCardClient setup is left
        // to the static init.
        BleEngine.INSTANCE.init(activity);
    }

    /**
     * activity resume
     */
    public void onResume(Activity activity) {
        SmartCardClient.onResume(activity);
    }

    /**
     * activity pause
     */
    public void onPause(Activity activity) {
        SmartCardClient.onPause(activity);
    }

    /**
     * activity receive intent
     *
     * @param intent
     * @return
     */
    public boolean onNewIntent(Intent intent) {
        // Returns SmartCardClient's result for the intent unchanged.
        return SmartCardClient.onNewIntent(intent);
    }

    /**
     * auto detecting audio terminal
     */
    public void detectingAudioTerminal() {
        SmartCardClient.detectingAudioTerminal();
    }

    /**
     * set terminal model
     *
     * @param terminalModel
     */
    public void setTerminalModel(SmartCardConstants.TerminalModel terminalModel) {
        SmartCardClient.setTerminalModel(terminalModel);
    }

    /**
     * get current terminal model
     *
     * @return
     */
    public SmartCardConstants.TerminalModel getTerminalModel() {
        return SmartCardClient.getTerminalModel();
    }

    /**
     * get all support terminal model
     *
     * @return
     */
    public ArrayList<SmartCardConstants.TerminalModel> getSupportTerminalModels() {
        // Static lookup; the result does not depend on this instance or on the model set through
        // setTerminalModel.
        return MoblieTerminalManager.getSupportTerminalModels();
    }

    public void registerSmartReceiver(SmartChangeCallback smartChangeCallback) {
        // unregisterSmartReceiver takes no argument, so it works on the same singleton without
        // naming this callback.
        BleEngine.INSTANCE.registerSmartReceiver(smartChangeCallback);
    }

    public void unregisterSmartReceiver() {
        BleEngine.INSTANCE.unregisterSmartReceiver();
    }

    public void scanBle(ScanDeviceResultCallBack scanListener) {
        // This and the methods below only rename calls to SuTongBleSDK, so their behaviour and
        // callback timing are defined there.
        scanDevices(scanListener);
    }

    public void connect(BluetoothDevice device, ResultCallback resultCallback) {
        connectDevcie(device, resultCallback);
    }

    /**
     * 取消连接蓝牙终端
     */
    public void disconnectDevice() {
        disconnectBle();
    }

    public void getDevBatteryCapacity(ResultCallback resultCallback) {
        devBatteryCapacity(resultCallback);
    }

    public void esamReset(ResultCallback resultCallback) {
        ESAMReset(resultCallback);
    }

    public void piccReset(ResultCallback resultCallback) {
        PICCReset(resultCallback);
    }

    public void getCardInfo(ResultCallback resultCallback) {
        getCardInformation(resultCallback);
    }

    public void getObuInfo(ResultCallback resultCallback) {
        readSysInfo( resultCallback);
    }

    public void getObuVersion(ResultCallback resultCallback) {
        readSysVersion( resultCallback);
    }

    public void getBalance(ResultCallback resultCallback) {
        readBalance( resultCallback);
    }

    public void getUserInfo(ResultCallback resultCallback) {
        readUserInfo( resultCallback);
    }

    public void getTransactionRecords(int num, ResultCallback resultCallback) {
        readTransactionRecords( num,  resultCallback);
    }

    public void getObuRandom(int size, ResultCallback resultCallback) {
        readObuRandom( size,  resultCallback);
    }

    public void getCardRandom(int size, ResultCallback resultCallback) {
        readCardRandom( size, resultCallback);
    }

    public void cardCommand(String commandData, ResultCallback resultCallback) {
        executeCommand( commandData,  resultCallback);
    }

    public void write0015Command(String commandData, ResultCallback resultCallback) {
        execute0015Command( commandData,  resultCallback);
    }

    public void write0016Command(String commandData, ResultCallback resultCallback) {
        execute0016Command( commandData, resultCallback);
    }

    public void obuCommand(String commandData, ResultCallback resultCallback) {
        executeOBUCommand( commandData,  resultCallback);
    }

    public void writeSystem(String commandData, ResultCallback resultCallback) {
        executeSystemCommand( commandData, resultCallback);
    }

    public void writeCarInfo(String commandData, ResultCallback resultCallback) {
        executeCarCommand( commandData, resultCallback);
    }

    public void getCreditGetMac1(byte keyIndex, ResultCallback resultCallback) {
        // Key index 0x48 or above selects load type 0x29, and anything lower selects 0x01. byte is
        // signed, so 0x80 to 0xFF are negative and take 0x01. Files and tac are passed as null.
        if (keyIndex >= (byte) 0x48) {
            initializeForLoad( 0x29, null, null,  resultCallback);
        } else {
            initializeForLoad( 0x01, null, null,  resultCallback);
        }
    }

    public void loadCreditGetMac1(Integer files, String tac, ResultCallback resultCallback) {
        // Always uses type 0x01 whatever the key, passing files and tac through.
        initializeForLoad( 0x01, files, tac,  resultCallback);
    }

    public void loadCreditWriteCard(byte[] files, byte[] mac, byte[] Mac2, ResultCallback resultCallback) {
        creditForLoad( files, mac, Mac2, resultCallback);
    }

    public void loadCreditWriteCard(byte[] files, byte[] mac, ResultCallback resultCallback) {
        // Without Mac2, this calls the three-argument creditForLoad overload instead.
        creditForLoad( files, mac, resultCallback);
    }

    public void getCarInfo(byte cardtype, String command, ResultCallback resultCallback) {
        readCarInfo( cardtype, command, resultCallback);
    }

    public void getTransactionProve(ResultCallback resultCallback) {
        readTransactionProve(resultCallback);
    }

    /**
     * check has cpu card
     *
     * @param resultCallback
     */
    public void checkHasCard(ResultCallback resultCallback) {
        checkHasCPU(resultCallback);
    }

    /**
     * whether is nfc and acs reader
     *
     * @return
     */
    public boolean isNfcAcsReader() {
        // True only when the active reader is an NfcReader or a subclass of it; a null reader
        // gives false.
        return MoblieTerminalManager.getActiveReader() instanceof NfcReader;
    }
}
