package com.rennobex.smartcard.service;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rennobex.smartcard.callback.ResultCallback;
import com.rennobex.smartcard.callback.ScanDeviceResultCallBack;
import com.rennobex.smartcard.callback.StatisticsCallback;
import com.rennobex.smartcard.client.SmartCardClient;
import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartResponseHandle;
import com.rennobex.smartcard.client.entity.StatisticsInfo;
import com.rennobex.smartcard.transport.BluetoothAcsReader;
import com.rennobex.smartcard.transport.MoblieTerminalManager;
import com.rennobex.smartcard.util.BleEngine;
import com.rennobex.smartcard.util.BleScanUtil;
import com.rennobex.smartcard.util.BleSharedPreferUtil;
import com.rennobex.smartcard.util.Hex;

/**
 * Card and OBU operations for the screens. Each queues its request on SmartCardClient (so it runs
 * over the selected transport), answers the ResultCallback on the main thread, and then reports
 * the operation with the commands it sent to the registered StatisticsCallback.
 * The Bluetooth terminal is connected through BleEngine; the last one connected is remembered
 * in the SDK preferences (address, name and type).
 */
public class SuTongBleSDK {

    private static final String TAG = "SuTongBleSDK";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_DEVICE_TYPE = "deviceType";
    /**
     * SELECT of the master file 3F00: what every card and ESAM answers 9000 to once powered.
     */
    private static final String SELECT_MF = "00A40000023F00";
    /**
     * Byte of the OBU system information that holds the contract version.
     */
    private static final int OBU_VERSION_INDEX = 9;
    private static final long BATTERY_TIMEOUT = 10 * 1000;

    /**
     * While true, OBU reads go ahead without a card in the OBU; otherwise esamReset first checks
     * the card.
     */
    public boolean noCardReadOBU;

    private StatisticsCallback statisticsCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void registerStatisticsCallback(StatisticsCallback callback) {
        this.statisticsCallback = callback;
    }

    public void unregisterStatisticsCallback() {
        this.statisticsCallback = null;
    }

    protected void scanDevices(ScanDeviceResultCallBack scanListener) {
        BleScanUtil.getInstance().scanBle(scanListener);
    }

    /**
     * Connects the terminal, then tells an OBU from a card reader box by whether its ESAM channel
     * answers, and remembers the device before answering.
     */
    protected void connectDevcie(final BluetoothDevice device, final ResultCallback resultCallback) {
        BleEngine.INSTANCE.connect(device, result -> {
            if (result.getServiceCode() != SmartCardConstants.SUCCESS) {
                deliver("connect_device", resultCallback, result);
                return;
            }
            BleSharedPreferUtil.putString(KEY_DEVICE_ID, device.getAddress());
            BleSharedPreferUtil.putString(KEY_DEVICE_NAME, deviceName(device));
            new Thread(() -> {
                int sw = new BluetoothAcsReader(null, null).transceiveOBU(Hex.toByteArray(SELECT_MF)).getSW();
                BleSharedPreferUtil.putString(KEY_DEVICE_TYPE,
                        sw == 0x9000 ? SmartCardConstants.DEVICE_TYPE_OBU : SmartCardConstants.DEVICE_TYPE_BLE);
                mainHandler.post(() -> deliver("connect_device", resultCallback, result));
            }).start();
        });
    }

    private static String deviceName(BluetoothDevice device) {
        try {
            String name = device.getName();
            return name == null ? "" : name;
        } catch (SecurityException e) {
            Log.w(TAG, "device name not permitted.", e);
            return "";
        }
    }

    public void disconnectBle() {
        BleEngine.INSTANCE.unregisterGattReceiver();
        BleEngine.INSTANCE.unbindService();
        reportStatistics("disconnect_device");
    }

    /**
     * serviceObject is the battery level in percent.
     */
    protected void devBatteryCapacity(final ResultCallback resultCallback) {
        new Thread(() -> {
            int level = -1;
            try {
                level = BleEngine.INSTANCE.readBatteryLevel(BATTERY_TIMEOUT);
            } catch (InterruptedException e) {
                Log.w(TAG, "battery read interrupted.");
            }
            ServiceResult result = new ServiceResult(level < 0 ? SmartCardConstants.RW_CARD_ERROR : SmartCardConstants.SUCCESS);
            result.setServiceObject(level);
            mainHandler.post(() -> deliver("battery_capacity", resultCallback, result));
        }).start();
    }

    protected void ESAMReset(final ResultCallback resultCallback) {
        if (noCardReadOBU) {
            SmartCardClient.executeOBUCommand(SELECT_MF, handle("esam_reset", resultCallback));
            return;
        }
        SmartCardClient.executeCommand(SELECT_MF, new SmartResponseHandle() {
            @Override
            protected void onResult(ServiceResult result) {
                if (result.getServiceCode() == SmartCardConstants.SUCCESS) {
                    SmartCardClient.executeOBUCommand(SELECT_MF, handle("esam_reset", resultCallback));
                } else {
                    deliver("esam_reset", resultCallback, result);
                }
            }
        });
    }

    protected void PICCReset(ResultCallback resultCallback) {
        SmartCardClient.executeCommand(SELECT_MF, handle("picc_reset", resultCallback));
    }

    protected void checkHasCPU(ResultCallback resultCallback) {
        SmartCardClient.executeCommand(SELECT_MF, handle("check_has_card", resultCallback));
    }

    protected void getCardInformation(ResultCallback resultCallback) {
        SmartCardClient.readCardInfo(handle("read_card_info", resultCallback));
    }

    protected void readSysInfo(ResultCallback resultCallback) {
        SmartCardClient.readObuInfo(handle("read_obu_info", resultCallback));
    }

    /**
     * serviceObject is the OBU's contract version byte.
     */
    protected void readSysVersion(final ResultCallback resultCallback) {
        SmartCardClient.readObuInfo(new SmartResponseHandle() {
            @Override
            protected void onResult(ServiceResult result) {
                ServiceResult version = result;
                if (result.getServiceCode() == SmartCardConstants.SUCCESS) {
                    version = new ServiceResult(SmartCardConstants.SUCCESS);
                    version.setServiceObject(((byte[]) result.getServiceObject())[OBU_VERSION_INDEX]);
                }
                deliver("read_obu_version", resultCallback, version);
            }
        });
    }

    protected void readBalance(ResultCallback resultCallback) {
        SmartCardClient.readBalance(handle("read_balance", resultCallback));
    }

    protected void readUserInfo(ResultCallback resultCallback) {
        SmartCardClient.readUserInfo(handle("read_user_info", resultCallback));
    }

    protected void readTransactionRecords(int num, ResultCallback resultCallback) {
        SmartCardClient.readTransactionRecords(num, handle("read_transaction_records", resultCallback));
    }

    protected void readObuRandom(int type, ResultCallback resultCallback) {
        SmartCardClient.readObuRandom(type, handle("read_obu_random", resultCallback));
    }

    protected void readCardRandom(int type, ResultCallback resultCallback) {
        SmartCardClient.readCardRandom(type, handle("read_card_random", resultCallback));
    }

    public void executeCommand(String commandData, ResultCallback resultCallback) {
        SmartCardClient.executeCommand(commandData, handle("execute_command", resultCallback));
    }

    protected void execute0015Command(String commandData, ResultCallback resultCallback) {
        SmartCardClient.executeCommand(commandData, handle("write_0015", resultCallback));
    }

    protected void execute0016Command(String commandData, ResultCallback resultCallback) {
        SmartCardClient.executeCommand(commandData, handle("write_0016", resultCallback));
    }

    protected void executeOBUCommand(String commandData, ResultCallback resultCallback) {
        SmartCardClient.executeOBUCommand(commandData, handle("execute_obu_command", resultCallback));
    }

    protected void executeSystemCommand(String commandData, ResultCallback resultCallback) {
        SmartCardClient.executeOBUCommand(commandData, handle("write_system", resultCallback));
    }

    protected void executeCarCommand(String commandData, ResultCallback resultCallback) {
        SmartCardClient.executeOBUCommand(commandData, handle("write_car_info", resultCallback));
    }

    protected void initializeForLoad(int keyIndex, Integer money, String terminalNo, ResultCallback resultCallback) {
        SmartCardClient.initializeForLoad((byte) keyIndex, money, terminalNo, handle("initialize_for_load", resultCallback));
    }

    protected void creditForLoad(byte[] date, byte[] time, byte[] mac2, ResultCallback resultCallback) {
        SmartCardClient.creditForLoad(date, time, mac2, handle("credit_for_load", resultCallback));
    }

    protected void creditForLoad(byte[] dateTime, byte[] mac2, ResultCallback resultCallback) {
        SmartCardClient.creditForLoad(dateTime, mac2, handle("credit_for_load", resultCallback));
    }

    protected void readCarInfo(byte version, String random, ResultCallback resultCallback) {
        SmartCardClient.readCarInfo(version, random, handle("read_car_info", resultCallback));
    }

    protected void readTransactionProve(ResultCallback resultCallback) {
        SmartCardClient.readTransactionProve(handle("read_transaction_prove", resultCallback));
    }

    /**
     * Address of the last Bluetooth terminal connected, "" if none yet.
     */
    public String getDeviceId() {
        return BleSharedPreferUtil.getString(KEY_DEVICE_ID, "");
    }

    /**
     * Name of the last Bluetooth terminal connected: the ETC number it advertises.
     */
    public String getEtcNo() {
        return BleSharedPreferUtil.getString(KEY_DEVICE_NAME, "");
    }

    /**
     * DEVICE_TYPE_OBU ("01") or DEVICE_TYPE_BLE ("00") for the last terminal connected, "" if none.
     */
    public String getBluetoothDeviceType() {
        return BleSharedPreferUtil.getString(KEY_DEVICE_TYPE, "");
    }

    /**
     * The transport cards are read through: the selected terminal model's name.
     */
    public String getChannelType() {
        SmartCardConstants.TerminalModel model = MoblieTerminalManager.getTerminalModel();
        return model == null ? "" : model.name();
    }

    public boolean isBluetoothAcsReader() {
        return MoblieTerminalManager.getActiveReader() instanceof BluetoothAcsReader;
    }

    /**
     * Whether a Bluetooth terminal is connected: its GATT link is up and frames can be exchanged.
     */
    public boolean isOpenBle() {
        return BleEngine.INSTANCE.isReady();
    }

    private SmartResponseHandle handle(final String event, final ResultCallback resultCallback) {
        return new SmartResponseHandle() {
            @Override
            protected void onResult(ServiceResult result) {
                deliver(event, resultCallback, result);
            }
        };
    }

    private void deliver(String event, ResultCallback resultCallback, ServiceResult result) {
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
        reportStatistics(event);
    }

    /**
     * Hands the event and the commands gathered since the last report to the callback, which
     * clears them; without a callback they are dropped here.
     */
    private void reportStatistics(String event) {
        StatisticsInfo info = StatisticsInfo.getInstance();
        info.setEvent(event);
        if (statisticsCallback != null) {
            statisticsCallback.onStatistcsResult(info);
        } else {
            info.clear();
        }
    }
}
