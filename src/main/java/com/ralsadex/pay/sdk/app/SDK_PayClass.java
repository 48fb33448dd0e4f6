/*
 * Runs SDK_PayTask.pay on a new background thread, because pay blocks until the payment screen
 * reports back. It then posts the returned map to the caller's Handler.
 */
package com.ralsadex.pay.sdk.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

/**
 * 支付处理类
 */

public class SDK_PayClass {

    /**
     * @param payString 支付宝支付加签信息
     * @param payType   支付方式
     * @param handler   用于接收通知
     */

    public void start(final Activity activity, final String payString, final String payType, final Handler handler) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                SDK_PayTask task = new SDK_PayTask(activity);
                Map<String, Object> result = task.pay(payString, payType);
                Message msg = handler.obtainMessage();
                // Receivers tell this result apart by what == 8, and obj carries the map returned
                // from SDK_PayTask.
                msg.what = 8;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
