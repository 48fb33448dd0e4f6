/*
 * Singleton reader for USB card readers, driven by the ACS smartcard library. init opens a Reader
 * on a given USB device and registers this object for its state callbacks. onStateChange records
 * the slot state and reports card changes through the manager; on state 2 it also resets the card
 * and negotiates its protocol. transceive sends APDUs only while the recorded state is 2, always
 * on the last slot, and turns every failure into an error ResponseAPDU.
 */
package com.rennobex.smartcard.transport;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.acs.smartcard.Reader;
import com.acs.smartcard.ReaderException;
import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardConstants.ReaderModel;
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel;
import com.rennobex.smartcard.protocal.ResponseAPDU;
import com.rennobex.smartcard.util.BitConverter;

import java.util.Arrays;

public class UsbAcsReader extends MobileReader implements Reader.OnStateChangeListener {

    private static final String LOG_TAG = "UsbAcsReader";

    private static final TerminalModel model = TerminalModel.USB;

    private static volatile UsbAcsReader usbAcsReader;


    private Reader mReader;
    private int protocolType;
    /**
     * Last state from onStateChange, clamped to the range 0 to 6; transceive requires 2.
     */
    private int currentStatue;

    /**
     * Builds a separate Reader only to ask whether the device is supported.
     */
    public static boolean isSupported(UsbManager manager, UsbDevice device) {
        return new Reader(manager).isSupported(device);
    }

    public static UsbAcsReader getUsbAcsReader(Context context) {
        if (usbAcsReader == null) {
            synchronized (UsbAcsReader.class) {
                if (usbAcsReader == null) {
                    usbAcsReader = new UsbAcsReader(context);
                }
            }
        }
        return usbAcsReader;
    }


    private UsbAcsReader(Context context) {
        this.mContext = context;
        this.mReaderModel = new ReaderModel("USB外接读卡器", "USB");
    }

    /**
     * Must run before transceive can succeed; until then isAvailable is false.
     */
    public void init(UsbDevice usbDevice) {
        this.mReader = new Reader((UsbManager) this.mContext.getSystemService("usb"));
        this.mReader.setOnStateChangeListener(this);
        this.mReader.open(usbDevice);
    }

    public boolean isAvailable() {
        Reader mReader = this.mReader;
        return mReader != null && mReader.isOpened();
    }

    public int getProtocolType() {
        return this.protocolType;
    }

    /**
     * Out-of-range states become 0. State 1 broadcasts card status 1. State 2 resets the card
     * first, so the protocol and reader model are updated before status 0 is broadcast. The state
     * is stored after any broadcast, for every value.
     */
    public void onStateChange(int slotNum, int previousState, int currentState) {
        if (currentState < 0 || currentState > 6) {
            currentState = 0;
        }
        if (currentState == 1) {
            MoblieTerminalManager.onCardStateChange(model, this, 1);
        } else if (currentState == 2) {
            resetCard();
            MoblieTerminalManager.onCardStateChange(model, this, 0);
        }
        this.currentStatue = currentState;
    }

    private void resetCard() {
        Reader reader = this.mReader;
        if (reader == null) {
            return;
        }
        try {
            // The last slot is used throughout, so a reader with one slot uses slot 0. Negotiation
            // runs only when power returns a non-null answer and the protocol still reads 0.
            if (reader.power(this.mReader.getNumSlots() - 1, 2) != null && this.mReader.getProtocol(this.mReader.getNumSlots() - 1) == 0) {
                setProtocolTask();
            }
        } catch (ReaderException e) {
            Log.i(LOG_TAG, "powerTask reader error.", e);
        }
    }

    private void setProtocolTask() {
        try {
            // A result of 1 is logged and labelled T0 with protocolType 0. Any other result is
            // treated as T1 with protocolType 1, and the reader model name changes to match. A
            // ReaderException leaves both unchanged.
            if (this.mReader.setProtocol(this.mReader.getNumSlots() - 1, 3) == 1) {
                Log.i(LOG_TAG, "setProtocolTask PROTOCOL_T0");
                this.protocolType = 0;
                this.mReaderModel = new ReaderModel("USB外接读卡器", "USB-T0");
                return;
            }
            Log.i(LOG_TAG, "setProtocolTask PROTOCOL_T1");
            this.protocolType = 1;
            this.mReaderModel = new ReaderModel("USB外接读卡器", "USB-T1");
        } catch (ReaderException e) {
            Log.i(LOG_TAG, "setProtocolTask reader error.", e);
        }
    }

    public ResponseAPDU transceive(byte[] command) {
        ResponseAPDU responseAPDU;

        if (this.currentStatue != 2) {
            return new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_CARD_ERROR));
        }
        try {
            Log.i(LOG_TAG, "transceive cmd " + Arrays.toString(command));
            byte[] response = new byte[258];
            // The 258-byte buffer is trimmed to the length transmit returns; a bare status-word
            // reply leaves 2 bytes.
            response = Arrays.copyOf(response, this.mReader.transmit(this.mReader.getNumSlots() - 1, command, command.length, response, response.length));
            Log.i(LOG_TAG, "transceive ret " + Arrays.toString(response));
            responseAPDU = new ResponseAPDU(response);
        } catch (Exception e) {
            Log.e(LOG_TAG, "transceive error.", e);
            responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
        }
        return responseAPDU;
    }

    public ResponseAPDU transceiveOBU(byte[] command) {
        return null;
    }

    /**
     * Closes and drops the Reader so isAvailable becomes false; the singleton instance itself
     * remains.
     */
    public void destory() {
        Reader reader = this.mReader;
        if (reader != null) {
            reader.close();
            this.mReader = null;
        }
    }
}
