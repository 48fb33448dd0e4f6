/*
 * Stand-in for the ACS USB smart card reader library (com.acs.smartcard.Reader), which drives
 * ACS CCID readers over USB. No such device is attached here: no USB device is supported, the
 * reader never opens, and card commands fail with ReaderException. Only the members
 * UsbAcsReader calls are present.
 */
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class Reader {

    /**
     * Slot state changes: a card inserted, powered, removed.
     */
    public interface OnStateChangeListener {
        void onStateChange(int slotNum, int previousState, int currentState);
    }

    public Reader(UsbManager manager) {
    }

    public boolean isSupported(UsbDevice device) {
        return false;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
    }

    public void open(UsbDevice device) {
        throw new IllegalArgumentException("no ACS reader: " + (device == null ? null : device.getDeviceName()));
    }

    public boolean isOpened() {
        return false;
    }

    public int getNumSlots() {
        return 0;
    }

    public byte[] power(int slotNum, int action) throws ReaderException {
        throw new ReaderException("reader not opened");
    }

    public int getProtocol(int slotNum) {
        return 0;
    }

    public int setProtocol(int slotNum, int preferredProtocols) throws ReaderException {
        throw new ReaderException("reader not opened");
    }

    public int transmit(int slotNum, byte[] sendBuffer, int sendBufferLength, byte[] recvBuffer, int recvBufferLength)
            throws ReaderException {
        throw new ReaderException("reader not opened");
    }

    public void close() {
    }
}
