/*
 * Starts SDK_StartJarActivity with the payment content and type as the CONTENT and TYPE extras. It
 * then blocks the calling thread on the shared CenterEntity monitor until another thread notifies
 * it, and returns that entity's map.
 */
package com.ralsadex.pay.sdk.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsadex.pay.sdk.SDK_StartJarActivity;
import com.ralsadex.pay.sdk.entity.CenterEntity;

import java.util.Map;

/**
 * 统一支付处理
 */

public class SDK_PayTask {

    protected Activity activity;
    protected CenterEntity centerEntity = CenterEntity.getInstance();

    public SDK_PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, Object> pay(String payContent, String payType) {
        Map<String, Object> finalResult;
        finalResult = startIntent(payContent, payType);
        return finalResult;
    }

    private Map<String, Object> startIntent(String payContent, String payType) {
        Map<String, Object> finalResult;
        Intent it = new Intent(activity, SDK_StartJarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CONTENT", payContent);
        bundle.putString("TYPE", payType);
        it.putExtras(bundle);

        activity.startActivity(it);

        // The result arrives only through notify on this same CenterEntity instance. A notify
        // issued before this wait begins is not seen, and an interrupt ends the wait early,
        // returning whatever map the entity then holds. Because it blocks here, callers run pay
        // off the main thread.
        synchronized (centerEntity) {
            try {
                centerEntity.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        finalResult = centerEntity.getMap();
        return finalResult;
    }
}
