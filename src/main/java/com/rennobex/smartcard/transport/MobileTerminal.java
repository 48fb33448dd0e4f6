/*
 * One transport kind, such as NFC or USB, that owns at most one reader in mMobileReader. The
 * manager calls init on the selected terminal and destory on the others. It forwards activity
 * resume, pause and new-intent events only to the selected one, and reads the reader through
 * getActiveReader. The lifecycle hooks do nothing by default, and onNewIntent does not consume the
 * intent.
 */
package com.rennobex.smartcard.transport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.rennobex.smartcard.client.SmartCardConstants.ReaderModel;

import java.util.ArrayList;

public abstract class MobileTerminal {

    private static final String LOG_TAG = "MobileTerminal";

    protected Context mContext;

    protected MobileReader mMobileReader;

    public abstract void destory();

    public abstract ArrayList<ReaderModel> getSupportReaderModels();

    public abstract void init();

    /**
     * Returns null both when no reader exists and when the reader reports itself unavailable, so
     * callers cannot tell these two cases apart.
     */
    public MobileReader getActiveReader() {
        Log.i(LOG_TAG, "getActiveReader reader " + this.mMobileReader);
        MobileReader mobileReader = this.mMobileReader;
        if (mobileReader == null || !mobileReader.isAvailable()) {
            return null;
        }
        return this.mMobileReader;
    }

    public MobileTerminal(Context context) {
        this.mContext = context;
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public boolean onNewIntent(Intent intent) {
        return false;
    }
}
