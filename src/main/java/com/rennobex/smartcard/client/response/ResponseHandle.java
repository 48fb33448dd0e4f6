package com.rennobex.smartcard.client.response;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennobex.smartcard.service.ServiceResult;

/**
 * Brings a request's result from the request thread to the main thread: message 1 carries a
 * ServiceResult, which is handed to onResult there.
 */
public abstract class ResponseHandle extends Handler {

    private static final int RESULT_MESSAGE = 1;

    public ResponseHandle() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RESULT_MESSAGE) {
            onResult((ServiceResult) msg.obj);
        }
    }

    protected abstract void onResult(ServiceResult result);
}
