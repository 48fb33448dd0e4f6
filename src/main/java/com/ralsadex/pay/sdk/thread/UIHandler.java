package com.ralsadex.pay.sdk.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.pay.sdk.impl.HandlerImpl;

/**
 * A handler whose messages go to the HandlerImpl set last; without one they are dropped.
 */
public class UIHandler extends Handler {
    private HandlerImpl handler;

    public UIHandler(Looper looper) {
        super(looper);
    }

    public void setHandler(HandlerImpl handler) {
        this.handler = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
