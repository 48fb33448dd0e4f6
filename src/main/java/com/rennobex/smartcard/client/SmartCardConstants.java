/*
 * Shared constants for the client: intent actions and extra keys, card and terminal status values,
 * result and error codes with a lookup for their Chinese messages, and version bytes. It also
 * holds the TerminalModel and ReaderModel types.
 */
package com.rennobex.smartcard.client;

import java.io.Serializable;

public class SmartCardConstants {
    public static final String ACTION_CARD_STATUS_CHANGE = "com.rennobex.smartcard.ACTION_CARD_STATUS_CHANGE";
    public static final String ACTION_SCAN_BLUETOOTH_DEVICES = "com.rennobex.smartcard.ACTION_SCAN_BLUETOOTH_DEVICES";
    public static final String ACTION_TERMINAL_STATUS_CHANGE = "com.rennobex.smartcard.ACTION_TERMINAL_STATUS_CHANGE";
    /**
     * Result and error codes read by getErrorMsg. SUCCESS is 43520, and most error codes sit just
     * above it, CARD_ECPECTION being the exception.
     */
    public static final int BLE_DISCONNRECT = 43541;
    public static final int CARD_ECPECTION = 37635;
    public static final int CARD_STATUS_PULL_IN = 0;
    public static final int CARD_STATUS_PULL_OUT = 1;
    public static final String DEVICE_TYPE_BLE = "00";
    public static final String DEVICE_TYPE_OBU = "01";
    public static final int FAIL = -1;
    /**
     * Version bytes: goods-train card and OBU share 64, and single-wafer card and OBU share 72.
     * Passenger-train card and OBU differ, at 17 and 22.
     */
    public static final byte GOODS_TRAIN_CARD_VERSION = 64;
    public static final byte GOODS_TRAIN_OBU_VERSION = 64;
    public static final String KEY_CURRENT_STATUS = "status";
    public static final String KEY_TERMINAL_AVAILABLE = "available";
    public static final String KEY_TERMINAL_MODE = "mode";
    public static final String KEY_TERMINAL_READER = "reader";
    public static final int MOVE_CARD_ERROR = 43656;
    public static final int NO_CARD_ERROR = 43522;
    public static final int NO_OPEN_BLUETOOTH_ERROR = 43525;
    public static final int NO_OPEN_NFC_ERROR = 43521;
    public static final int NO_TERMINAL_ERROR = 43524;
    public static final byte PASSENGER_TRAIN_CARD_VERSION = 17;
    public static final byte PASSENGER_TRAIN_OBU_VERSION = 22;
    public static final int PROTOCOL_T0 = 0;
    public static final int PROTOCOL_T1 = 1;
    public static final int READER_START_LOW_BATTERY = 1;
    public static final int READER_START_SUCCESS = 0;
    public static final int READ_CARD_TIMEOUT = 43526;
    public static final int RW_CARD_ERROR = 43523;
    public static final byte SINGLE_WAFER_CARD_VERSION = 72;
    public static final byte SINGLE_WAFER_OBU_VERSION = 72;
    public static final int SUCCESS = 43520;
    /**
     * Terminal status values run consecutively from TERMINAL_STATUS_PLUGIN at 4096 to
     * TERMINAL_STATUS_PLUGOUT at 4103, apart from the error codes.
     */
    public static final int TERMINAL_STATUS_DETECTING = 4099;
    public static final int TERMINAL_STATUS_DETECTING_END = 4102;
    public static final int TERMINAL_STATUS_NO_PERMISSION = 4098;
    public static final int TERMINAL_STATUS_NO_POWER = 4097;
    public static final int TERMINAL_STATUS_PLUGIN = 4096;
    public static final int TERMINAL_STATUS_PLUGOUT = 4103;
    public static final int TERMINAL_STATUS_RECOGNIZED = 4100;
    public static final int TERMINAL_STATUS_UNRECOGNIZED = 4101;

    /**
     * Transport types passed to SmartCardClient.init and setTerminalModel; init without a model
     * passes null.
     */
    public enum TerminalModel {
        NFC,
        USB,
        AUDIO,
        BLUETOOTH
    }

    /**
     * NO_TERMINAL_ERROR and NO_CARD_ERROR return the same text, and any unlisted code falls to the
     * default read/write-card error. For example, RW_CARD_ERROR (43523) and NO_OPEN_NFC_ERROR
     * (43521) both get the default. TERMINAL_STATUS_UNRECOGNIZED is the only status value with its
     * own message.
     */
    public static String getErrorMsg(int errorCode) {
        switch (errorCode) {
            case FAIL:
                return "失败";
            case TERMINAL_STATUS_UNRECOGNIZED:
                return "设备未识别";
            case CARD_ECPECTION:
                return "卡异常";
            case NO_TERMINAL_ERROR /* 43524 */:
                return "没感应到卡";
            case NO_CARD_ERROR /* 43522 */:
                return "没感应到卡";
            case NO_OPEN_BLUETOOTH_ERROR /* 43525 */:
                return "没有打开蓝牙功能";
            case READ_CARD_TIMEOUT /* 43526 */:
                return "读卡超时";
            case MOVE_CARD_ERROR /* 43656 */:
                return "卡片被拔出";
            case SUCCESS /* 43520 */:
                return "成功";
            default:
                return "读写卡错误";
        }
    }

    /**
     * Plain serializable holder of reader names. Constructors leave unset fields null, so code
     * reading name, shortName or versionName must allow null.
     */
    public static class ReaderModel implements Serializable {
        private static final long serialVersionUID = 1;
        public String name;
        public String shortName;
        public String versionName;

        public ReaderModel() {
        }

        public ReaderModel(String name) {
            this.name = name;
        }

        public ReaderModel(String name, String shortName) {
            this.name = name;
            this.shortName = shortName;
        }

        public ReaderModel(String name, String shortName, String versionName) {
            this.name = name;
            this.shortName = shortName;
            this.versionName = versionName;
        }
    }
}
