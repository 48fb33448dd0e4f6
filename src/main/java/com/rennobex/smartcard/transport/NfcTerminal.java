/*
 * Singleton NFC terminal that drives NfcReader. init fetches the default adapter and creates the
 * reader. onResume and onPause turn foreground dispatch on and off for the given activity.
 * onNewIntent takes the tag from a dispatched intent and passes its IsoDep to the reader. isInit
 * makes init and destory idempotent and keeps the activity hooks silent while the terminal is
 * inactive.
 */
package com.rennobex.smartcard.transport;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants.ReaderModel;

import java.util.ArrayList;

public class NfcTerminal extends MobileTerminal {

    private static final String LOG_TAG = "NfcTerminal";

    private static volatile NfcTerminal mNfcTerminal;

    /**
     * Double-checked locking on the volatile field builds one instance; only the first caller's
     * context is used.
     */
    public static NfcTerminal getNfcTerminal(Context context) {
        if (mNfcTerminal == null) {
            synchronized (NfcTerminal.class) {
                if (mNfcTerminal == null) {
                    mNfcTerminal = new NfcTerminal(context);
                }
            }
        }
        return mNfcTerminal;
    }

    private NfcAdapter mNfcAdapter;

    private boolean isInit;

    private NfcTerminal(Context context) {
        super(context);
        this.mContext = context;
    }

    public synchronized void init() {
        if (isInit) {
            Log.i(LOG_TAG, "NfcTerminal has initializationed.");
            return;
        }
        isInit = true;
        Log.i(LOG_TAG, "NfcTerminal initialization.");
        // Assumes the NFC service exists; the manager registers this terminal only after finding a
        // default adapter.
        this.mNfcAdapter = ((NfcManager) this.mContext.getSystemService("nfc")).getDefaultAdapter();
        this.mMobileReader = new NfcReader(this.mContext, this.mNfcAdapter);
    }

    public synchronized void destory() {
        if (!isInit) {
            Log.i(LOG_TAG, "NfcTerminal has destoryed.");
            return;
        }
        isInit = false;
        Log.i(LOG_TAG, "NfcTerminal destory.");
        if (this.mMobileReader != null) {
            this.mMobileReader.destory();
            this.mMobileReader = null;
        }
        this.mNfcAdapter = null;
    }

    public ArrayList<ReaderModel> getSupportReaderModels() {
        return new ArrayList<>();
    }

    @Override
    public void onResume(Activity activity) {
        if (!isInit || this.mNfcAdapter == null) {
            return;
        }
        // Foreground dispatch sends discovered tags back to this same activity, which receives
        // them through onNewIntent. From API level S the PendingIntent must be mutable so the
        // system can add the tag extra.
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(536870912);

        PendingIntent pendingIntent;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){
            pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        }else {
            pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        }

        this.mNfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
    }

    @Override
    public void onPause(Activity activity) {
        if (!isInit || this.mNfcAdapter == null) {
            return;
        }
        this.mNfcAdapter.disableForegroundDispatch(activity);
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        if (!isInit) {
            return false;
        }
        Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        // Returns true whenever a tag is present, even if it has no IsoDep or no reader exists, so
        // the caller treats the intent as handled.
        if (tag != null) {
            IsoDep isoDep = IsoDep.get(tag);
            if (!(isoDep == null || this.mMobileReader == null)) {
                ((NfcReader) this.mMobileReader).setIsoDep(IsoDep.get(tag));
            }
            return true;
        }
        return false;
    }
}
