/*
 * Base type for one card reader on a transport. Subclasses supply the protocol type, the
 * availability check and the APDU exchange. The base keeps the context and the reader model, which
 * the manager copies into its broadcasts. detect, start, close and destory do nothing by default.
 */
package com.rennobex.smartcard.transport;

import android.content.Context;

import com.rennobex.smartcard.client.SmartCardConstants.ReaderModel;
import com.rennobex.smartcard.protocal.ResponseAPDU;

public abstract class MobileReader {


    protected Context mContext;

    protected ReaderModel mReaderModel;

    public ReaderModel getReaderModel() {
        return this.mReaderModel;
    }

    public void setReaderModel(ReaderModel readerModel) {
        this.mReaderModel = readerModel;
    }


    public boolean detect() {
        return false;
    }

    public int start() {
        return 0;
    }

    public abstract int getProtocolType();

    public abstract boolean isAvailable();

    public abstract ResponseAPDU transceive(byte[] command);

    public abstract ResponseAPDU transceiveOBU(byte[] command);

    public void close() {
    }

    public void destory() {
    }

}
