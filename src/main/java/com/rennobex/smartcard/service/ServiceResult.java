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
     * What the result means, in the words the card library gives its codes.
     */
    public String getServiceInfo() {
        return SmartCardConstants.getErrorMsg(serviceCode);
    }

    @Override
    public String toString() {
        Object object = serviceObject instanceof byte[] ? Hex.toHexString((byte[]) serviceObject) : serviceObject;
        return "ServiceResult{serviceCode=" + Integer.toHexString(serviceCode) + ", serviceObject=" + object + '}';
    }
}
