package com.rennobex.smartcard.service;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.util.Hex;

/**
 * Outcome of one card or OBU operation: serviceCode is 0xAA00 (43520) on success, otherwise a
 * status word passed through from the card or one of the 0xAAxx reader codes in
 * SmartCardConstants. serviceObject carries the payload, usually the full response bytes.
 */
public class ServiceResult {

    private final int serviceCode;
    private Object serviceObject;

    public ServiceResult(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getServiceCode() {
        return serviceCode;
    }

    public Object getServiceObject() {
        return serviceObject;
    }

    public void setServiceObject(Object serviceObject) {
        this.serviceObject = serviceObject;
    }

    /**
     * What the result means, in the words the screens show after a connect or a read.
     */
    public String getServiceInfo() {
        switch (serviceCode) {
            case SmartCardConstants.SUCCESS:
                return "操作成功";
            case SmartCardConstants.NO_OPEN_NFC_ERROR:
                return "请打开NFC开关！";
            case SmartCardConstants.NO_CARD_ERROR:
                return "读卡失败，请检查卡片是否放置正确！";
            case SmartCardConstants.NO_TERMINAL_ERROR:
                return "没有可用的读写卡工具！";
            case SmartCardConstants.NO_OPEN_BLUETOOTH_ERROR:
                return "请打开蓝牙开关！";
            case SmartCardConstants.READ_CARD_TIMEOUT:
                return "读卡超时！";
            case SmartCardConstants.BLE_DISCONNRECT:
                return "蓝牙连接已断开！";
            case SmartCardConstants.MOVE_CARD_ERROR:
                return "电子标签安装异常，请联系厂家重新安装设备。";
            case SmartCardConstants.CARD_ECPECTION:
                return "卡异常！";
            default:
                return "操作失败(" + Integer.toHexString(serviceCode).toUpperCase() + ")";
        }
    }

    @Override
    public String toString() {
        Object object = serviceObject instanceof byte[] ? Hex.toHexString((byte[]) serviceObject) : serviceObject;
        return "ServiceResult{serviceCode=" + Integer.toHexString(serviceCode) + ", serviceObject=" + object + '}';
    }
}
