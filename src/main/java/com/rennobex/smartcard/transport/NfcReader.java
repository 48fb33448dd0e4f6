/*
 * Reader backed by a phone's NFC IsoDep connection. NfcTerminal hands it each discovered tag
 * through setIsoDep, which connects and broadcasts card status 0. transceive then exchanges APDUs
 * with that tag and turns every failure into a ResponseAPDU built from an error constant, rather
 * than throwing. destory closes the connection and forgets the tag, so later calls report no card
 * until a new tag arrives.
 */
package com.rennobex.smartcard.transport;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants;
import com.rennobex.smartcard.client.SmartCardConstants.ReaderModel;
import com.rennobex.smartcard.client.SmartCardConstants.TerminalModel;
import com.rennobex.smartcard.protocal.ResponseAPDU;
import com.rennobex.smartcard.util.BitConverter;
import com.rennobex.smartcard.util.Hex;

public class NfcReader extends MobileReader {
    private static final String LOG_TAG = "NfcReader";

    private static final TerminalModel MODEL = TerminalModel.NFC;
    private final NfcAdapter mAdapter;
    private final Context mContext;
    private IsoDep mIsoDep;

    public NfcReader(Context context, NfcAdapter nfcAdapter) {
        this.mContext = context;
        this.mAdapter = nfcAdapter;
        this.mReaderModel = new ReaderModel("手机NFC读卡器", "NFC");
    }

    /**
     * The tag is stored even when connect fails, which leaves transceive to retry. The broadcast
     * is sent only after a successful connect.
     */
    public void setIsoDep(IsoDep isoDep) {
        this.mIsoDep = isoDep;
        try {
            isoDep.connect();
            Log.i(LOG_TAG, "NfcReader isoDep connect " + isoDep.isConnected());
            MoblieTerminalManager.onCardStateChange(MODEL, this, 0);
        } catch (Exception e) {
            Log.e(LOG_TAG, "NfcReader isoDep connect error. " + e.getMessage(), e);
        }
    }

    /**
     * Always true, so MobileTerminal.getActiveReader returns this reader whenever the NFC terminal
     * is initialised, whether or not a card is present.
     */
    public boolean isAvailable() {
        return true;
    }

    public int getProtocolType() {
        return 1;
    }

    /**
     * Checks run in this order: NFC off, then no tag, then one reconnect attempt before sending. A
     * failed reconnect is only logged and falls through to NO_CARD_ERROR. An exception during the
     * exchange gives RW_CARD_ERROR.
     */
    public ResponseAPDU transceive(byte[] command) {
        ResponseAPDU responseAPDU;
        NfcAdapter nfcAdapter = this.mAdapter;
        if (nfcAdapter == null || !nfcAdapter.isEnabled()) {
            // NFC is off: open the system NFC settings.
            Intent intent = new Intent("android.settings.NFC_SETTINGS");
            intent.setFlags(268435456);
            this.mContext.startActivity(intent);
            return new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_OPEN_NFC_ERROR));
        }
        IsoDep isoDep = this.mIsoDep;
        if (isoDep == null) {
            return new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_CARD_ERROR));
        }
        if (!isoDep.isConnected()) {
            try {
                this.mIsoDep.connect();
                Log.i(LOG_TAG, "NfcReader isoDep connect retry.");
            } catch (Exception e) {
                Log.i(LOG_TAG, "NfcReader isoDep connect retry error.");
            }
        }
        if (this.mIsoDep.isConnected()) {
            try {
                Log.i(LOG_TAG, "NfcReader transceive cmd " + Hex.toHexString(command));
                responseAPDU = new ResponseAPDU(this.mIsoDep.transceive(command));
                Log.i(LOG_TAG, "NfcReader transceive responseAPDU: " + Hex.toHexString(responseAPDU.getBytes()));
            } catch (Exception e) {
                Log.e(LOG_TAG, "NfcReader transceive error. " + e.getMessage(), e);
                responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.RW_CARD_ERROR));
            }
        } else {
            responseAPDU = new ResponseAPDU(BitConverter.fromInt(SmartCardConstants.NO_CARD_ERROR));
        }
        return responseAPDU;
    }

    public ResponseAPDU transceiveOBU(byte[] command) {
        return null;
    }

    public void destory() {
        try {
            if (this.mIsoDep != null && this.mIsoDep.isConnected()) {
                this.mIsoDep.close();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "NfcReader destory error." + e.getMessage(), e);
        } finally {
            // Cleared even when close throws, so transceive then reports no card.
            this.mIsoDep = null;
        }
    }
}
