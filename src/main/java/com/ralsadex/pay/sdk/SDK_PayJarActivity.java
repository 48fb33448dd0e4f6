package com.ralsadex.pay.sdk;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.mr.http.util.LogManager;

/**
 * Hands an order to a pay channel's own client library ("jar") and reports its result text to
 * the handler as message 7, read with PayResult. Alipay is the channel served here; the UnionPay
 * control (UPOPPAY) is not part of this build, so such an order is only logged and nothing comes
 * back.
 */
public class SDK_PayJarActivity {
    public static final int MSG_PAY_RESULT = 7;

    /**
     * @param payType  the channel, e.g. "ALIPAY"
     * @param payInfo  the signed order the channel's server issued
     * @param mode     the channel's mode flag; Alipay takes none
     * @param handler  gets message 7 with the result text as obj
     */
    public void doInbokeJar(final Activity activity, String payType, final String payInfo, String mode, final Handler handler) {
        if ("ALIPAY".equals(payType)) {
            // PayTask.pay blocks until the Alipay client answers, so it runs off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = new PayTask(activity).pay(payInfo, true);
                    handler.sendMessage(handler.obtainMessage(MSG_PAY_RESULT, result));
                }
            }).start();
        } else {
            LogManager.e("no client library for pay type " + payType + ", mode", mode);
        }
    }
}
